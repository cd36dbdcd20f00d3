package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public class DownloadProgressListener {
	final Sync sync;

	public DownloadProgressListener(Sync sync) {
		this.sync = sync;
	}

	public void onQueueChanged() {
	}

	public void onProgress(int percent, int bookNo, BookDownloader.DownloadState state, int total, int done) {
	}
}
