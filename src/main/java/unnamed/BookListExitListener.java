/*
 * Dialog click handler that empties BookDownloader's shared download queue and then finishes the
 * book list activity, ignoring which button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList}*/
public final class BookListExitListener implements DialogInterface.OnClickListener {
	
	private BookList bookList;
	
	public BookListExitListener(BookList bookList){
		this.bookList = bookList;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BookDownloader.downloadQueue.clear();
		bookList.finish();
	}
	
}
