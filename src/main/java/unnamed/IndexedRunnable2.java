package unnamed;

/**
 * Holds an index until run hands it to the page's handleMenuItem.
 */
final class IndexedRunnable2 implements Runnable {
	private ProgressPostListener listener;
	private final int index;

	IndexedRunnable2(ProgressPostListener postListener, int index) {
		this.listener = postListener;
		this.index = index;
	}

	@Override
	public final void run() {
		this.listener.owner.page.handleMenuItem(this.index);
	}
}
