/*
 * Quick-action menu listener that posts a BookPageMenuItemRunnable to the page's handler, so
 * handleMenuItem runs later on that handler's thread.
 */
package unnamed;

public final class BookPagePostedPopupItemListener implements QuickActionMenu.OnActionItemClickListener 
{
	BookPageMenuClickListener owner;
	
	BookPagePostedPopupItemListener(BookPageMenuClickListener owner)
	{
		this.owner = owner;
	}

	public BookPagePostedPopupItemListener()
	{
	}

	@Override
	public final void onItemClick(int position, int actionId)
	{
		owner.page.handler.post(new BookPageMenuItemRunnable(this, actionId));
	}
}
