package unnamed;

/**
 * Carries the chosen menu item id, despite the field name, to the search activity when run.
 */
final class ProgressRunnable implements Runnable
{
	private SearchProgressListener3 parent;
	private final int progress;

	ProgressRunnable(SearchProgressListener3 progressListener, int progress)
	{
		this.parent = progressListener;
		this.progress = progress;
	}

	@Override
	public final void run()
	{
		this.parent.host.search.onMenuItemSelected(this.progress);
	}
}
