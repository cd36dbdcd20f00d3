/*
 * Sets a progress dialog to a value captured at construction, so a later update does not change
 * it.
 */
package unnamed;

import android.app.ProgressDialog;

final class SetProgressRunnable implements Runnable {
	SetProgressRunnable(CopyBooksTask owner, ProgressDialog dialog, int progress) {
		this.owner = owner;
		this.dialog = dialog;
		this.progress = progress;
	}

	public final void run() {
		dialog.setProgress(progress);
	}

	private CopyBooksTask owner;
	private final ProgressDialog dialog;
	private final int progress;
}
