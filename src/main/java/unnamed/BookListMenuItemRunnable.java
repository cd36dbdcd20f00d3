package unnamed;

/**
 * Holds a menu action id until run hands it to the list's handleMenuItem.
 */
final class BookListMenuItemRunnable implements Runnable {
	private BookListPostedPopupItemListener listener;
	private final int actionId;

	BookListMenuItemRunnable(BookListPostedPopupItemListener listener, int actionId) {
		this.listener = listener;
		this.actionId = actionId;
	}

	@Override
	public final void run() {
		// BookListPostedPopupItemListener posts this on the list's handler, so the action runs
		// after the popup callback.
		this.listener.host.list.handleMenuItem(this.actionId);
	}
}
