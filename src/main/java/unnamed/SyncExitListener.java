/*
 * Exit confirmation for the Sync screen: it empties the shared static download queue before
 * finishing, so any books still queued are dropped.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncExitListener implements DialogInterface.OnClickListener
{
    private Sync sync;

    public SyncExitListener(Sync sync)
    {
        this.sync = sync;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BookDownloader.downloadQueue.clear();
        sync.finish();
    }
}
