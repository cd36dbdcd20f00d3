/*
 * Forwards a quick-action item click straight to Search.onMenuItemSelected with the action id; the
 * position is not used.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchPopupItemListener implements QuickActionMenu.OnActionItemClickListener
{
	private Search search;

	public final void onItemClick(int position, int actionId)
	{
		this.search.onMenuItemSelected(actionId);
	}

	public SearchPopupItemListener(Search search)
	{
		this.search = search;
	}
}
