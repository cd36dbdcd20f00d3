package unnamed;

/**
 * Handler task that stops the owner's listener. The callback it holds is not used.
 */
final class StopTask implements Runnable {
	private BookSearcher owner;
	private final BookSearcher.SearchParams callback;

	StopTask(BookSearcher owner, BookSearcher.SearchParams callback)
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
