package unnamed;

/**
 * Holds a list position until run hands it to the host callback's update.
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
		this.listener.host.callback.update(this.position);
	}
}
