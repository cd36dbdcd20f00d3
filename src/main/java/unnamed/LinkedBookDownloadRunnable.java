/*
 * Ensures a linked book is present, then opens the referenced page. When online and the book
 * directory is not "Removed", it posts a wait message, waits on a lock passed to that task,
 * downloads the book and dismisses progress, then opens the page only if the integrity check
 * passes; otherwise it ensures the directory and opens the page directly.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

public final class LinkedBookDownloadRunnable implements Runnable {
	public LinkedBookDownloadRunnable(BookPage page, int bookId, String pageReference) {
		this.page = page;
		this.bookId = bookId;
		this.pageReference = pageReference;
	}

	public final void run() {
		// Run this off the handler's thread, or the wait below blocks the posted task.
		Object lock = new Object();
		if (BookFiles.isNetworkAvailable(page) && !LibraryDatabase.bookDirectory.equals("Removed")) {
			synchronized (lock) {
				page.handler.post(new ShowWaitMessageRunnable(this, bookId, lock));
				try {
					// Posted under the lock, so the notify cannot come before this wait; any
					// interrupt is ignored.
					lock.wait();
				} catch (Exception e) {
				}
			}
			BookDownloader.downloadBook(page, bookId, BookPage.getProgressDialog(page), page.handler);
			page.handler.post(new DismissBookPageProgressRunnable(this));
			if (BookFiles.checkIntegrity(bookId))
				page.handler.post(new OpenLinkedPageRunnable(this, bookId, pageReference));
		} else {
			LibraryDatabase.ensureBookDirectory();
			page.handler.post(new OpenLinkedPageRunnable(this, bookId, pageReference));
		}
	}

	final BookPage page;
	private final int bookId;
	private final String pageReference;
}
