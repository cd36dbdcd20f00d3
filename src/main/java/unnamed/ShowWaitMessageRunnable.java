/*
 * Shows a wait message for the download of a linked book on the BookPage. It then wakes the thread
 * waiting on the shared lock.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class ShowWaitMessageRunnable implements Runnable {
	 ShowWaitMessageRunnable(LinkedBookDownloadRunnable owner, int bookId, Object lock) {
		this.owner = owner;
		this.bookId = bookId;
		this.lock = lock;
	}

	public final void run() {
		StringBuilder stringbuilder = new StringBuilder(owner.page.getString(R.string.DownloadingBookWait));
		// The message reads as the DownloadingBookWait string followed by the book title in
		// parentheses.
		stringbuilder.append(" (").append(LibraryDatabase.getBookTitle(bookId)).append(")");
		BookPage.showProgress(owner.page, stringbuilder.toString());
		// notify wakes one thread waiting on the same lock, so that thread resumes only after the
		// progress message is showing.
		synchronized (lock) {
			try {
				lock.notify();
			} catch (Exception exception) {
			}
		}
	}

	private LinkedBookDownloadRunnable owner;
	private final int bookId;
	private final Object lock;
}
