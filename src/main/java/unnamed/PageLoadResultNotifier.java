package unnamed;

/**
 * Handler task that resumes the owner's listener with the stored search parameters.
 */
final class PageLoadResultNotifier implements Runnable{
	private BookSearcher owner;
	private final BookSearcher.PageRequest request;
	
	PageLoadResultNotifier(BookSearcher owner, BookSearcher.PageRequest request)
	{
		this.owner = owner;
		this.request = request;
	}
	
	@Override	
	public final void run()
	{
		owner.listener.onResult(request);
	}	
}
