package unnamed;

/**
 * Holds a list position until run hands it to the list's handleMenuItem.
 */
final class BookListMenuItemRunnable implements Runnable {
	private BookListPostedPopupItemListener listener;
	private final int position;

	BookListMenuItemRunnable(BookListPostedPopupItemListener obj, int pos) {
		this.listener = obj;
		this.position = pos;
	}

	@Override
	public final void run() {
		this.listener.host.list.handleMenuItem(this.position);
	}
}
