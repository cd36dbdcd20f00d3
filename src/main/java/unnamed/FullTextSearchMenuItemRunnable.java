package unnamed;

final class FullTextSearchMenuItemRunnable implements Runnable {
	
	private final int progress;
	private FullTextSearchPostedPopupItemListener parent;
	
	FullTextSearchMenuItemRunnable(final FullTextSearchPostedPopupItemListener wa, final int p) {
		parent = wa;
		progress = p;
	}
	
	@Override
	public final void run() {
		// actionId is forwarded as the selected menu item.
		parent.parent.search.onMenuItemSelected(progress);
	}
}
