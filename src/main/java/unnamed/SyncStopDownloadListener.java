/*
 * Stop-download dialog handler: it resets BookDownloader's shared state, then checks radioDownload
 * so that the screen returns to the queue radio.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncStopDownloadListener implements DialogInterface.OnClickListener
{
    private Sync sync;

    public SyncStopDownloadListener(final Sync sync) {
        super();
        this.sync = sync;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        BookDownloader.reset();
        this.sync.radioDownload.setChecked(true);
    }
}
