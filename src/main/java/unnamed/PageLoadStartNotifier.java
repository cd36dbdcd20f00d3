package unnamed;

/**
 * Handler task that starts the owner's listener. The callback it holds is not used.
 */
final class PageLoadStartNotifier implements Runnable{
	private BookSearcher owner;
	private final BookSearcher.SearchParams callback;
	
	PageLoadStartNotifier(BookSearcher owner, BookSearcher.SearchParams callback)
	{
		this.owner = owner;
		this.callback = callback;
	}
	@Override	
	public final void run()
	{
		owner.listener.onStart();
	}
}
