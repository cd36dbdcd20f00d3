package unnamed;

/**
 * Holds an index until run hands it to the page's handleMenuItem.
 */
final class BookPageMenuItemRunnable implements Runnable {
	private BookPagePostedPopupItemListener listener;
	private final int index;

	BookPageMenuItemRunnable(BookPagePostedPopupItemListener postListener, int index) {
		this.listener = postListener;
		this.index = index;
	}

	@Override
	public final void run() {
		this.listener.owner.page.handleMenuItem(this.index);
	}
}
