package unnamed;

final class ProgressUpdateTask implements Runnable {
	
	private final int progress;
	private SubBookListProgressListener parent;
	
	ProgressUpdateTask(final SubBookListProgressListener wa, final int p) {
		parent = wa;
		progress = p;
	}
	
	@Override
	public final void run() {
		// Must run on the UI thread, which is why it is posted through a handler.
		parent.owner.subBookList.handleMenuItem(progress);
	}
}
