package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**
 * Moves from the download queue to the books on the device. It only acts while Sync reports
 * syncing as enabled.
 */
final class DownloadsFinishedOkListener implements DialogInterface.OnClickListener
{
    private DownloadProgressListener listener = null;

    /**
     * Keeps the progress listener so the Sync activity and its radio buttons can be reached from
     * it.
     */
    DownloadsFinishedOkListener(DownloadProgressListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Only ever checks the on-device radio. Nothing here unchecks it.
        if(Sync.isShowingQueue(this.listener.sync) && this.listener.sync.radioDownload.isChecked())
            this.listener.sync.radioIn.setChecked(true);
    }
}
