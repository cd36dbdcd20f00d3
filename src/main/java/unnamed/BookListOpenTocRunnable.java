/*
 * Runnable that opens the table of contents for one book on the book list page, reaching the page
 * through the owning download runnable's click listener.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

final class BookListOpenTocRunnable implements Runnable {

	private BookListDownloadRunnable owner;
	private final BookListItem 	item;
	private final int bookId;
	
	BookListOpenTocRunnable(BookListDownloadRunnable owner, BookListItem item, int bookId) {
		this.owner = owner;
		this.item = item;
		this.bookId = bookId;
	}
	
	@Override
	public final void run() {
		BookList.openTOC(owner.clickListener.bookList, item.title, bookId);
	}
}
