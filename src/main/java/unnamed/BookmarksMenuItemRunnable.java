package unnamed;

/**
 * Delivers the chosen menu action id to the Bookmarks screen's handleMenuItem when run.
 */
final class BookmarksMenuItemRunnable implements Runnable {

	BookmarksMenuItemRunnable(BookmarksPostedPopupItemListener listener, int actionId) {
		this.listener = listener;
		this.actionId = actionId;
	}
	private BookmarksPostedPopupItemListener listener;
	private final int actionId;
	@Override
	public final void run() {
		// Bookmarks is reached at run time through the posting listener's menuClickListener.
		this.listener.menuClickListener.bookmarks.handleMenuItem(this.actionId);
	}
}
