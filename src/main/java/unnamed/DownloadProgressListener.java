/*
 * Reports BookDownloader progress to the Sync screen. onProgress sets the shared progress bar.
 * onQueueChanged posts run to Sync's handler, which redraws the book list and shows a finished
 * dialog once downloading is on and the queue is empty.
 */
package unnamed;

import android.app.AlertDialog;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public class DownloadProgressListener implements Runnable {
	final Sync sync;
	private boolean finished;

	public DownloadProgressListener(Sync sync) {
		this.sync = sync;
	}

	public void onQueueChanged() {
		if (BookDownloader.isDownloading && BookDownloader.downloadQueue.isEmpty())
			finished = true;
		Sync.getHandler().post(this);
	}

	public void onProgress(int percent, int bookNo, BookDownloader.DownloadState state, int total, int done) {
		BookDownloader.progressBar.setProgress(percent);
	}

	public final void run() {
		BookDownloader.bookListView.invalidateViews();
		// The flag is reset before the dialog is shown, so the dialog appears once per completion.
		if (finished && !sync.isFinishing()) {
			finished = false;
			Sync.setLocalBookIds(sync, LibraryDatabase.listBookIds());
			new AlertDialog.Builder(sync).setTitle(R.string.dlg_dlFinishedTitle).setMessage(R.string.DownloadsFinished)
					.setPositiveButton(R.string.OK, new DownloadsFinishedOkListener(this)).show();
		}
	}
}
