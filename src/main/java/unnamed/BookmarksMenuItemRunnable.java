package unnamed;

/**
 * Delivers the index selection to the Bookmarks screen's handleMenuItem when run.
 */
final class BookmarksMenuItemRunnable implements Runnable {

	BookmarksMenuItemRunnable(BookmarksPostedPopupItemListener holder, int index) {
		this.holder = holder;
		this.index = index;
	}
	private BookmarksPostedPopupItemListener holder;
	private final int index;
	@Override
	public final void run() {
		this.holder.outer.bookmarks.handleMenuItem(this.index);
	}
}
