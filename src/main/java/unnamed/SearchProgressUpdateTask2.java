package unnamed;

final class SearchProgressUpdateTask2 implements Runnable {
	
	private final int progress;
	private SearchProgressListener2 parent;
	
	SearchProgressUpdateTask2(final SearchProgressListener2 wa, final int p) {
		parent = wa;
		progress = p;
	}
	
	@Override
	public final void run() {
		// actionId is forwarded as the selected menu item.
		parent.parent.search.onMenuItemSelected(progress);
	}
}
