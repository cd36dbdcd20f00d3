package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

final class BookListOpenTocRunnable implements Runnable {

	private BookListDownloadRunnable owner;
	private final BookListItem 	item;
	private final int position;
	
	BookListOpenTocRunnable(BookListDownloadRunnable owner, BookListItem item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public final void run() {
		// Opens the table of contents for an already available book without touching the row's
		// views.
		BookList.openTOC(owner.outer.bookList, item.title, position);
	}
}
