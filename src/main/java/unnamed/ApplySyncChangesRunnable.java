/*
 * Applies the choices made on the Sync screen. For each selected book, the checked radio button
 * decides the action: delete its local files, remove books from the download queue, or add it to
 * the queue. The downloader starts only if there is queued work. The on-device id list is then
 * refreshed, the book list is reloaded with a matching filter, and the submit button is
 * re-enabled.
 */
package unnamed;

import java.io.File;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

final class ApplySyncChangesRunnable implements Runnable {
	 ApplySyncChangesRunnable(SyncSubmitRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		// With radioIn checked, a selected book with id 7 loses Book-7.db and Book-7.search under
		// bookDirectory.
		for (BookListItem book : Sync.getBooks(owner.owner.sync))
			if (book.selected) {
				if (owner.owner.sync.radioIn.isChecked()) {
					new File(LibraryDatabase.bookDirectory + "Book-" + book.bookId + ".db").delete();
					new File(LibraryDatabase.bookDirectory + "Book-" + book.bookId + ".search").delete();
				} else if (owner.owner.sync.radioDownload.isChecked()) {
				    int i = Sync.getBooks(owner.owner.sync).size();
					// For each selected book, this inner loop dequeues every selected book in the
					// list, not only the current one.
					for (int j = 0; j < i; j++) {
						BookListItem currentBook = Sync.getBooks(owner.owner.sync).get(j);
						if (currentBook.selected) 
							BookDownloader.dequeue(currentBook.bookId);
					}
				} else {
					BookDownloader.enqueue(book.bookId);
				}
			}

		// The state is set to Downloading before startDownloads, and only when no download is
		// running and the queue is non-empty.
		if (!BookDownloader.isDownloading && BookDownloader.downloadQueue.size() > 0) {
			BookDownloader.downloadState = BookDownloader.DownloadState.Downloading;
			BookDownloader.startDownloads(owner.owner.sync.getApplicationContext());
		}
		// The ids are reread after the deletions above, so the IN and NOT IN filters use the
		// current files.
		Sync.setLocalBookIds(owner.owner.sync, LibraryDatabase.listBookIds());

		// Both conditions are SQL built from the on-device ids, so getLocalBookIds must yield a
		// valid list such as (1,2).
		if (owner.owner.sync.radioNotIn.isChecked()) {
			String sql = "Books.Id NOT IN " + Sync.getLocalBookIds(owner.owner.sync);
			Sync.applyFilter(owner.owner.sync, sql);
		} else if (owner.owner.sync.radioAll.isChecked()) {
			Sync.showAllBooks(owner.owner.sync);
		} else if (owner.owner.sync.radioDownload.isChecked()) {
			Sync.applyDownload(owner.owner.sync);
		} else if (owner.owner.sync.radioIn.isChecked()) {
			String sql = "Books.Id IN " + Sync.getLocalBookIds(owner.owner.sync);
			Sync.applyFilter(owner.owner.sync, sql);
		}
		// Submit is enabled again only after the list has been reloaded.
		Sync.getSubmitButton(owner.owner.sync).setEnabled(true);
	}

	private SyncSubmitRunnable owner;
}
