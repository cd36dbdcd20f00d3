/*
 * Runs on the handler that SubBookListPostedPopupItemListener posts to, and hands the saved popup
 * action id to the sub-book list's handleMenuItem.
 */
package unnamed;

final class SubBookListMenuItemRunnable implements Runnable {
	
	private final int actionId;
	private SubBookListPostedPopupItemListener parent;
	
	SubBookListMenuItemRunnable(final SubBookListPostedPopupItemListener listener, final int actionId) {
		parent = listener;
		this.actionId = actionId;
	}
	
	@Override
	public final void run() {
		parent.owner.subBookList.handleMenuItem(actionId);
	}
}
