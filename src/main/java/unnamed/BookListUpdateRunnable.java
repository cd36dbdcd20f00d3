package unnamed;

/**
 * Holds a list position until run hands it to the list's handleMenuItem.
 */
final class BookListUpdateRunnable implements Runnable {
	private BookListProgressListener listener;
	private final int position;

	BookListUpdateRunnable(BookListProgressListener obj, int pos) {
		this.listener = obj;
		this.position = pos;
	}

	@Override
	public final void run() {
		this.listener.host.list.handleMenuItem(this.position);
	}
}
