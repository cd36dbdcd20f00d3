/*
 * Shows the book list's progress dialog with a waiting message and the book's title, then wakes
 * one thread waiting on the shared lock object.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class BookListDownloadWaitNotifier implements Runnable {

	private BookListDownloadRunnable	owner;
	private final int 	bookId;
	private final Object 		lock;
	
	BookListDownloadWaitNotifier(BookListDownloadRunnable owner, int bookId, Object lock) {
		this.owner = owner;
		this.bookId = bookId;
		this.lock = lock;
	}
	
	@Override
	public final void run() {
		BookList.showProgressDialog(owner.clickListener.bookList, owner.clickListener.bookList.getString(R.string.DownloadingBookWait) + " (" + LibraryDatabase.getBookTitle(bookId) + ")");
		synchronized (lock) {
			try {
				// Wakes a single waiter; notify requires the monitor that the enclosing
				// synchronized block holds.
				lock.notify();
			} catch (Exception e) {
			}
		}
	}
}
