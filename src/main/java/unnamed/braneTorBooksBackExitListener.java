/*
 * Exit confirmation for the main screen: it clears the static download queue in BookDownloader,
 * then finishes the screen, dropping any books still waiting.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

/**Page: {@link braneTorBooks}*/
public final class braneTorBooksBackExitListener implements DialogInterface.OnClickListener {
	
	private braneTorBooks books;
	
	public braneTorBooksBackExitListener(braneTorBooks books){
		this.books = books;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BookDownloader.downloadQueue.clear();
		books.finish();
	}
	
}
