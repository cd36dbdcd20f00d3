/*
 * Posted only when checkIntegrity passes after a download. It opens BookTOC with the book's title
 * and id as extras and does no integrity check of its own.
 */
package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

final class OpenTocRunnable implements Runnable{
	private BookDownloadRunnable parent;
	private final int bookId;
	OpenTocRunnable(BookDownloadRunnable owner, final int bookId) {
		   this.parent = owner;
		   this.bookId = bookId;
	   }
		
		@Override
		public final void run()
		{
			Intent intent = new Intent(braneTorBooks
					.getContext(parent.activity), BookTOC.class);
			intent.putExtra("bookTitle",
					LibraryDatabase.getBookTitle(bookId));
			intent.putExtra("bookID", bookId);
			parent.activity.startActivity(intent);		
		}
	}
