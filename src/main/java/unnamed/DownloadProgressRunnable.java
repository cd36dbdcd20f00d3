/*
 * Carries one snapshot of bytes read and total bytes; when run, it sets the dialog's progress as a
 * percentage.
 */
package unnamed;

import android.app.ProgressDialog;

final class DownloadProgressRunnable implements Runnable
{
    private final ProgressDialog dialog;
    private final int max;
    private final int progress;

    DownloadProgressRunnable(final ProgressDialog dialog, final int progress, final int max) {
        super();
        this.dialog = dialog;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final void run() {
        // For example, 750 of 3,000 bytes gives 25. The long product avoids overflow, and max must
        // not be zero.
        this.dialog.setProgress((int) (this.progress * 100L / this.max));
    }
}
