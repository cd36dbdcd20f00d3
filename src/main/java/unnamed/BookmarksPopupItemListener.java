/*
 * Quick-action menu listener that hands the chosen item id straight to the Bookmarks screen's
 * handleMenuItem, ignoring the position.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

public final class BookmarksPopupItemListener implements QuickActionMenu.OnActionItemClickListener 
{
	private Bookmarks bookmarks;
	
	public BookmarksPopupItemListener(Bookmarks activity)
	{
		this.bookmarks = activity;
	}

	@Override
	public final void onItemClick(int position, int menuItemId) 
	{
		bookmarks.handleMenuItem(menuItemId);
	}
}
