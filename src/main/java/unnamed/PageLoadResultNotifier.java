package unnamed;

/**
 * Handler task that resumes the owner's listener with the stored search parameters.
 */
final class PageLoadResultNotifier implements Runnable{
	private BookSearcher owner;
	private final BookSearcher.SearchParams callback;
	
	PageLoadResultNotifier(BookSearcher owner, BookSearcher.SearchParams callback)
	{
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override	
	public final void run()
	{
		owner.listener.onResult(callback);
	}	
}
