package unnamed;

/**
 * Handler task that stops the owner's listener. The callback it holds is not used.
 */
final class PageLoadEndNotifier implements Runnable {
	private BookSearcher owner;
	private final BookSearcher.SearchParams callback;

	PageLoadEndNotifier(BookSearcher owner, BookSearcher.SearchParams callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		owner.listener.onEnd();
	}
}
