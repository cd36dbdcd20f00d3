package unnamed;

/**
 * Carries the chosen menu item id, despite the field name, to the search activity when run.
 */
final class SearchMenuItemRunnable implements Runnable
{
	private SearchPostedPopupItemListener parent;
	private final int progress;

	SearchMenuItemRunnable(SearchPostedPopupItemListener progressListener, int progress)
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
