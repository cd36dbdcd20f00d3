/*
 * Marks a downloaded book's row as done with the ok icon, a stopped animation and a black label,
 * then removes the book from the download queue and opens its table of contents in the book list.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class UpdateRowTask implements Runnable {
	
	private BookListDownloadRunnable	owner;
	private final BookListItem		item;
	private final int 		bookId;
	private final ImageView 	icon;
	private final TextView 		label;
	
	UpdateRowTask(BookListDownloadRunnable owner, ImageView icon, int bookId, TextView label, BookListItem item) {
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
		// Dequeued before opening the book so the book no longer counts as pending.
		BookDownloader.dequeue(bookId);
		label.setTextColor(Color.BLACK);
		// The book list is reached through the owner's click listener.
		BookList.openTOC(owner.clickListener.bookList, item.title, bookId);
	}
}
