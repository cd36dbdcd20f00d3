/*
 * Cancel button of the download dialog; the test shows that clearing BookFiles.isDownloadActive
 * during a download makes downloadBook return false and leave no book file.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class braneTorBooksCancelDownloadListener implements DialogInterface.OnClickListener {
	
	private braneTorBooks books;
	
	public braneTorBooksCancelDownloadListener(braneTorBooks book) {
		this.books = book;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Clears the shared download flag on dialog click.
		BookFiles.isDownloadActive = false;
	}
}
