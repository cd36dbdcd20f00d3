package unnamed;

/**
 * Holds a menu action id until run hands it to the page's handleMenuItem.
 */
final class BookPageMenuItemRunnable implements Runnable {
	private BookPagePostedPopupItemListener listener;
	private final int actionId;

	BookPageMenuItemRunnable(BookPagePostedPopupItemListener listener, int actionId) {
		this.listener = listener;
		this.actionId = actionId;
	}

	@Override
	public final void run() {
		// The page is reached through the posting listener's owner, the BookPageMenuClickListener.
		this.listener.owner.page.handleMenuItem(this.actionId);
	}
}
