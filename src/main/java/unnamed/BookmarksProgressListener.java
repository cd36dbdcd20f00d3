package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

final class BookmarksProgressListener implements QuickActionPopup2.OnActionItemClickListener
{
    final ProgressClickListener outer;

    BookmarksProgressListener(ProgressClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onItemClick(int i, int j)
    {
        // The action runs later on the stored Handler, not inside the popup's click callback.
        Bookmarks.getHandler(outer.bookmarks).post(new ActionItemRunnable(this, j));
    }
}
