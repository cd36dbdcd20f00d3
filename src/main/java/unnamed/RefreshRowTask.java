package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

final class RefreshRowTask implements Runnable {

	private DownloadRunnable owner;
	private final BookItem2 	item;
	private final int position;
	
	RefreshRowTask(DownloadRunnable owner, BookItem2 item, int position) {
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
