/*
 * Sets the volatile BookFiles.isDownloadActive to false when its dialog button is pressed; the
 * dialog, the button id and the stored list are not read.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListCancelDownloadListener implements DialogInterface.OnClickListener {
	
	private BookList list;
	
	public BookListCancelDownloadListener(BookList b) {
		list = b;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Clears the shared download flag.
		BookFiles.isDownloadActive = false;
	}
}
