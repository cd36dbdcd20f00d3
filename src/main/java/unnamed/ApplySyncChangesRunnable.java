package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

final class ApplySyncChangesRunnable implements Runnable {
	 ApplySyncChangesRunnable(SyncRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Each selected book is handled according to the checked radio button.
	 */
	public final void run() {
		for (BookItem2 bookItem2 : (ArrayList<BookItem2>) Sync.getBooks(owner.owner.sync))
			if (bookItem2.selected) {
				// Delete removes both the .db and the .search file of the book.
				if (owner.owner.sync.radioIn.isChecked()) {
					new File((new StringBuilder(String.valueOf(BookDatabase2.bookDirectory))).append("Book-").append(((BookItem2) (bookItem2)).bookId).append(".db").toString()).delete();
					(new File((new StringBuilder(String.valueOf(BookDatabase2.bookDirectory))).append("Book-").append(((BookItem2) (bookItem2)).bookId).append(".search").toString())).delete();
				} else if (owner.owner.sync.radioDownload.isChecked()) {
				    int i = Sync.getBooks(owner.owner.sync).size();
					for (int j = 0; j < i; j++) {
						BookItem2 currentBook = (BookItem2) Sync.getBooks(owner.owner.sync).get(j);
						if (currentBook.selected) 
							BookDownloader.dequeue(currentBook.bookId);
					}
				} else {
					// Any other mode queues the book for download.
					BookDownloader.enqueue(((BookItem2) (bookItem2)).bookId);
				}
			}

		// A new download run starts only when none is running and the queue is not empty.
		if (!BookDownloader.isDownloading && BookDownloader.downloadQueue.size() > 0) {
			BookDownloader.downloadState = BookDownloader.DownloadState.Downloading;
			BookDownloader.startDownloads(owner.owner.sync.getApplicationContext());
		}
		Sync.setBookIds(owner.owner.sync, BookDatabase2.listBookIds());

		// Both conditions are SQL built from the selected ids, so getSelectedIds must yield a
		// valid list such as (1,2).
		if (owner.owner.sync.radioNotIn.isChecked()) {
			String sql = (new StringBuilder("Books.Id NOT IN ")).append(Sync.getSelectedIds(owner.owner.sync)).toString();
			Sync.applyFilter(owner.owner.sync, sql);
		} else if (owner.owner.sync.radioAll.isChecked()) {
			Sync.showAllBooks(owner.owner.sync);
		} else if (owner.owner.sync.radioDownload.isChecked()) {
			Sync.applyDownload(owner.owner.sync);
		} else if (owner.owner.sync.radioIn.isChecked()) {
			String sql = (new StringBuilder("Books.Id IN ")).append(Sync.getSelectedIds(owner.owner.sync)).toString();
			Sync.applyFilter(owner.owner.sync, sql);
		}
		// The apply button is enabled again once all changes are handed off.
		Sync.getSubmitButton(owner.owner.sync).setEnabled(true);
	}

	private SyncRunnable owner;
}
