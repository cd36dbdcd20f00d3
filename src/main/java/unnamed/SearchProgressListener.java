package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchProgressListener implements QuickActionPopup2.OnActionItemClickListener
{
	private Search search;

	/**
	 * Popup actions are routed to the search screen's menu handling.
	 */
	public final void onItemClick(int position, int actionId)
	{
		this.search.onMenuItemSelected(actionId);
	}

	public SearchProgressListener(Search search)
	{
		this.search = search;
	}
}
