/*
 * Quick-action listener that posts the menu item id to the Search handler. onMenuItemSelected
 * therefore runs later through SearchMenuItemRunnable, not inside the click callback.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

final class SearchPostedPopupItemListener implements QuickActionMenu.OnActionItemClickListener
{
	final SearchMenuClickListener host;

	SearchPostedPopupItemListener(SearchMenuClickListener host)
	{
		this.host = host;
	}

	@Override
	public final void onItemClick(int position, int menuItemId)
	{
		Search.getHandler(host.search).post(new SearchMenuItemRunnable(this, menuItemId));
	}
}
