package unnamed;

final class PostProgressTask implements Runnable {

	private ProgressListener	listener;
	private final int 		progress;

	PostProgressTask(ProgressListener listener, int progress) {
		this.listener = listener;
		this.progress = progress;
	}

	@Override
	public final void run() {
		// Runs on the BookTOC handler thread with the position chosen in the popup.
		listener.holder.toc.handleMenuItem(progress);
	}
}
