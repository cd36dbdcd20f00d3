package unnamed;

/**
 * Carries the chosen menu item id to the search activity when run.
 */
final class SearchMenuItemRunnable implements Runnable
{
	private SearchPostedPopupItemListener parent;
	private final int menuItemId;

	SearchMenuItemRunnable(SearchPostedPopupItemListener listener, int menuItemId)
	{
		this.parent = listener;
		this.menuItemId = menuItemId;
	}

	@Override
	public final void run()
	{
		// The search screen is reached through the listener's host, so it is looked up at run
		// time.
		this.parent.host.search.onMenuItemSelected(this.menuItemId);
	}
}
