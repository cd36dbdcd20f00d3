/*
 * Runnable that dismisses the download dialog returned by braneTorBooks.getDownloadDialog.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

final class DismissDownloadDialogRunnable implements Runnable {
	private BookDownloadRunnable parent;
	
	DismissDownloadDialogRunnable(BookDownloadRunnable owner)
	{
		parent = owner;
	}

	
	@Override
	public final void run() {
		braneTorBooks.getDownloadDialog().dismiss();
	}
}
