package unnamed;

/**
 * Carries one popup action id through the TOC menu listener to BookTOC.handleMenuItem.
 */
final class TocMenuItemRunnable implements Runnable {

	private TocPostedPopupItemListener	listener;
	private final int 		actionId;

	TocMenuItemRunnable(TocPostedPopupItemListener listener, int actionId) {
		this.listener = listener;
		this.actionId = actionId;
	}

	@Override
	public final void run() {
		// Runs on the BookTOC handler thread with the action chosen in the popup.
		listener.holder.toc.handleMenuItem(actionId);
	}
}
