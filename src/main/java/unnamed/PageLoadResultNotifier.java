package unnamed;

/**
 * Handler task that hands the loaded request to the owner's listener.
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
		// owner.listener is read when this runs and must be non-null by then, or run throws
		// NullPointerException.
		owner.listener.onResult(request);
	}	
}
