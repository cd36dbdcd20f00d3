/*
 * Quick-action menu listener that posts a BookmarksMenuItemRunnable to the handler stored on the
 * Bookmarks screen, so handleMenuItem runs later; BookmarksMenuClickListener sets that handler
 * before attaching this listener.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

final class BookmarksPostedPopupItemListener implements QuickActionMenu.OnActionItemClickListener
{
    final BookmarksMenuClickListener menuClickListener;

    BookmarksPostedPopupItemListener(BookmarksMenuClickListener menuClickListener)
    {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public final void onItemClick(int position, int actionId)
    {
        Bookmarks.getHandler(menuClickListener.bookmarks).post(new BookmarksMenuItemRunnable(this, actionId));
    }
}
