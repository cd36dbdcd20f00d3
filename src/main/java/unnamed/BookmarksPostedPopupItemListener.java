package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

final class BookmarksPostedPopupItemListener implements QuickActionMenu.OnActionItemClickListener
{
    final BookmarksMenuClickListener outer;

    BookmarksPostedPopupItemListener(BookmarksMenuClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onItemClick(int i, int j)
    {
        // The action runs later on the stored Handler, not inside the popup's click callback.
        Bookmarks.getHandler(outer.bookmarks).post(new BookmarksMenuItemRunnable(this, j));
    }
}
