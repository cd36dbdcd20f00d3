package unnamed;

final class SubBookListMenuItemRunnable implements Runnable {
	
	private final int progress;
	private SubBookListPostedPopupItemListener parent;
	
	SubBookListMenuItemRunnable(final SubBookListPostedPopupItemListener wa, final int p) {
		parent = wa;
		progress = p;
	}
	
	@Override
	public final void run() {
		// Must run on the UI thread, which is why it is posted through a handler.
		parent.owner.subBookList.handleMenuItem(progress);
	}
}
