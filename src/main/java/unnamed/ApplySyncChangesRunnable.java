package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

final class ApplySyncChangesRunnable implements Runnable {
	 ApplySyncChangesRunnable(SyncSubmitRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Each selected book is handled according to the checked radio button.
	 */
	public final void run() {
		for (BookListItem bookItem2 : (ArrayList<BookListItem>) Sync.getBooks(owner.owner.sync))
			if (bookItem2.selected) {
				// Delete removes both the .db and the .search file of the book.
				if (owner.owner.sync.radioIn.isChecked()) {
					new File((new StringBuilder(String.valueOf(LibraryDatabase.bookDirectory))).append("Book-").append(((BookListItem) (bookItem2)).bookId).append(".db").toString()).delete();
					(new File((new StringBuilder(String.valueOf(LibraryDatabase.bookDirectory))).append("Book-").append(((BookListItem) (bookItem2)).bookId).append(".search").toString())).delete();
				} else if (owner.owner.sync.radioDownload.isChecked()) {
				    int i = Sync.getBooks(owner.owner.sync).size();
					for (int j = 0; j < i; j++) {
						BookListItem currentBook = (BookListItem) Sync.getBooks(owner.owner.sync).get(j);
						if (currentBook.selected) 
							BookDownloader.dequeue(currentBook.bookId);
					}
				} else {
					// Any other mode queues the book for download.
					BookDownloader.enqueue(((BookListItem) (bookItem2)).bookId);
				}
			}

		// A new download run starts only when none is running and the queue is not empty.
		if (!BookDownloader.isDownloading && BookDownloader.downloadQueue.size() > 0) {
			BookDownloader.downloadState = BookDownloader.DownloadState.Downloading;
			BookDownloader.startDownloads(owner.owner.sync.getApplicationContext());
		}
		Sync.setLocalBookIds(owner.owner.sync, LibraryDatabase.listBookIds());

		// Both conditions are SQL built from the selected ids, so getLocalBookIds must yield a
		// valid list such as (1,2).
		if (owner.owner.sync.radioNotIn.isChecked()) {
			String sql = (new StringBuilder("Books.Id NOT IN ")).append(Sync.getLocalBookIds(owner.owner.sync)).toString();
			Sync.applyFilter(owner.owner.sync, sql);
		} else if (owner.owner.sync.radioAll.isChecked()) {
			Sync.showAllBooks(owner.owner.sync);
		} else if (owner.owner.sync.radioDownload.isChecked()) {
			Sync.applyDownload(owner.owner.sync);
		} else if (owner.owner.sync.radioIn.isChecked()) {
			String sql = (new StringBuilder("Books.Id IN ")).append(Sync.getLocalBookIds(owner.owner.sync)).toString();
			Sync.applyFilter(owner.owner.sync, sql);
		}
		// The apply button is enabled again once all changes are handed off.
		Sync.getSubmitButton(owner.owner.sync).setEnabled(true);
	}

	private SyncSubmitRunnable owner;
}
