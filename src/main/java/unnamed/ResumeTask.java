package unnamed;

/**
 * Handler task that resumes the owner's listener with the stored search parameters.
 */
final class ResumeTask implements Runnable{
	private BookSearcher owner;
	private final BookSearcher.SearchParams callback;
	
	ResumeTask(BookSearcher owner, BookSearcher.SearchParams callback)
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
