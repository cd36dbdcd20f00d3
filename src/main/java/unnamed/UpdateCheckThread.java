/*
 * Thread that posts RefreshBooksRunnable to the braneTorBooks handler only when a network is
 * available; when offline it simply ends.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class UpdateCheckThread extends Thread {
	public UpdateCheckThread(braneTorBooks books) {
		this.books = books;
	}

	public final void run() {
		if (BookFiles.isNetworkAvailable(braneTorBooks.getContext(books)))
			braneTorBooks.getHandler().post(new RefreshBooksRunnable(this));
	}

	final braneTorBooks books;
}
