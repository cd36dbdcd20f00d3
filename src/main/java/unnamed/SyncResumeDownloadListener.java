/*
 * Dialog button handler that closes the dialog with cancel, which also fires any cancel listener,
 * and then clears BookDownloader's static paused flag.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncResumeDownloadListener implements DialogInterface.OnClickListener
{
    private Sync sync;

    public SyncResumeDownloadListener(final Sync sync) {
        super();
        this.sync = sync;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
        BookDownloader.isPaused = false;
    }
}
