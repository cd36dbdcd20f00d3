package unnamed;

/**
 * Handler task that stops the owner's listener. The request it holds is not used.
 */
final class PageLoadEndNotifier implements Runnable {
	private BookSearcher owner;
	private final BookSearcher.PageRequest request;

	PageLoadEndNotifier(BookSearcher owner, BookSearcher.PageRequest request)
	{
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run()
	{
		// Runs on the thread whose handler this task was posted to.
		owner.listener.onEnd();
	}
}
