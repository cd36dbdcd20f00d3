/*
 * Passes the chosen BookTOC popup action id to toc.handleMenuItem at once, on the caller's thread;
 * the position is unused.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class TocPopupItemListener implements QuickActionMenu.OnActionItemClickListener 
{
	private BookTOC toc;
	
	public TocPopupItemListener(BookTOC toc)
	{
		this.toc = toc;
	}

	@Override
	public final void onItemClick(int position, int menuItemId) 
	{
		toc.handleMenuItem(menuItemId);
	}
}
