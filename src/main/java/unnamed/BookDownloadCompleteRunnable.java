/*
 * Marks one book row as done: it sets the ok icon and stops the icon's animation, removes the book
 * from BookDownloader's queue, and turns the title black. It then opens the book's table of
 * contents in the owning task's SubBookList. It changes views, so it must run on the UI thread.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class BookDownloadCompleteRunnable implements Runnable {
	
	private BookDownloadTask	owner;
	private final BookListItem		item;
	private final int 		bookId;
	private final ImageView 	icon;
	private final TextView 		label;
	
	BookDownloadCompleteRunnable(BookDownloadTask owner, ImageView icon, int bookId, TextView label, BookListItem item) {
		this.owner = owner;
		this.icon = icon;
		this.bookId = bookId;
		this.label = label;
		this.item = item;
	}
	
	@Override
	public final void run() {		
		icon.setImageResource(R.drawable.ok);
		icon.clearAnimation();
		// Dequeued before opening the book so it no longer counts as pending.
		BookDownloader.dequeue(bookId);
		label.setTextColor(Color.BLACK);
		SubBookList.openBookTOC(owner.parent.subBookList, item.title, bookId);
	}
}
