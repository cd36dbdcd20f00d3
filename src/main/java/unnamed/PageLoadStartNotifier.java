package unnamed;

/**
 * Handler task that starts the owner's listener. The request it holds is not used.
 */
final class PageLoadStartNotifier implements Runnable{
	private BookSearcher owner;
	private final BookSearcher.PageRequest request;
	
	PageLoadStartNotifier(BookSearcher owner, BookSearcher.PageRequest request)
	{
		this.owner = owner;
		this.request = request;
	}
	@Override	
	public final void run()
	{
		// The listener is read when the task runs, not when it is constructed.
		owner.listener.onStart();
	}
}
