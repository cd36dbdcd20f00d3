/*
 * Menu exit confirmation for the main screen, with the same steps as the back exit listener: it
 * empties the BookDownloader queue, then finishes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

/**Page: {@link braneTorBooks}*/
public final class braneTorBooksMenuExitListener implements DialogInterface.OnClickListener {
	private braneTorBooks books;
	
	public braneTorBooksMenuExitListener(braneTorBooks books){
		this.books = books;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BookDownloader.downloadQueue.clear();
		books.finish();
	}
}
