package unnamed;

final class TocMenuItemRunnable implements Runnable {

	private TocPostedPopupItemListener	listener;
	private final int 		progress;

	TocMenuItemRunnable(TocPostedPopupItemListener listener, int progress) {
		this.listener = listener;
		this.progress = progress;
	}

	@Override
	public final void run() {
		// Runs on the BookTOC handler thread with the position chosen in the popup.
		listener.holder.toc.handleMenuItem(progress);
	}
}
