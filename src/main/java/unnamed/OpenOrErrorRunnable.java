/*
 * Runs on the handler after the no-download branch. It opens the book's table of contents if the
 * book's files pass checkIntegrity, and otherwise shows the no-internet message dialog.
 */
package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class OpenOrErrorRunnable implements Runnable{
	private BookDownloadRunnable parent;
    
	private final int bookId;
    OpenOrErrorRunnable(BookDownloadRunnable owner, int bookId){
	   this.parent = owner;
	   this.bookId = bookId;
    }
	
	@Override
	public final void run()
	{
		if (BookFiles.checkIntegrity(bookId)) {
			Intent intent = new Intent(braneTorBooks
					.getContext(parent.activity), BookTOC.class);
			// The extras use the keys bookTitle and bookID, as OpenTocRunnable does; keep both
			// classes matching.
			intent.putExtra("bookTitle",
					LibraryDatabase.getBookTitle(bookId));
			intent.putExtra("bookID", bookId);
			parent.activity.startActivity(intent);
		} else {
			LibraryDatabase.showMessageDialog(braneTorBooks
					.getContext(parent.activity), 
					parent.activity.getString(R.string.CantUpdateNoInternet));						
		}		
		
	}
}
