/*
 * Runnable that dismisses BookList's static progress dialog and does nothing while that dialog is
 * null.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

final class DismissBookListProgressRunnable implements Runnable{

	private BookListDownloadRunnable	owner;

	DismissBookListProgressRunnable(BookListDownloadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (BookList.progressDialog != null)
			BookList.progressDialog.dismiss();
	}
}
