package unnamed;

/**
 * Carries one menu action id. When the handler runs it, it calls onMenuItemSelected on the
 * activity reached through its listener chain.
 */
final class FullTextSearchMenuItemRunnable implements Runnable {
	
	private final int actionId;
	private FullTextSearchPostedPopupItemListener parent;
	
	FullTextSearchMenuItemRunnable(final FullTextSearchPostedPopupItemListener listener, final int actionId) {
		parent = listener;
		this.actionId = actionId;
	}
	
	@Override
	public final void run() {
		parent.parent.search.onMenuItemSelected(actionId);
	}
}
