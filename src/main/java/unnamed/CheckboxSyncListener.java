package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**
 * Mirrors the sync checkbox onto the clear checkbox. It only acts while Sync reports syncing as
 * enabled.
 */
final class CheckboxSyncListener implements android.content.DialogInterface.OnClickListener
{
    private DownloadProgressListener listener = null;

    CheckboxSyncListener(DownloadProgressListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int j)
    {
        // Only ever ticks the clear checkbox. Nothing here unticks it.
        if(Sync.isSyncEnabled(this.listener.sync) && this.listener.sync.syncCheckbox.isChecked())
            this.listener.sync.clearCheckbox.setChecked(true);
    }
}
