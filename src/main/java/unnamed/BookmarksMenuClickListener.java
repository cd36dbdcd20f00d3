package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

public final class BookmarksMenuClickListener implements View.OnClickListener
{
    Bookmarks bookmarks;

    public BookmarksMenuClickListener(Bookmarks bookmarks)
    {
        this.bookmarks = bookmarks;
    }

    @Override
    public final void onClick(View view)
    {
        // Each click builds a new popup, so menu items from an earlier click never remain.
        final QuickActionMenu popup = new QuickActionMenu(Bookmarks.getActivity(bookmarks), 1);
        // A new Handler is stored before the item listener is attached. BookmarksPostedPopupItemListener
        // posts each chosen action through it.
        Bookmarks.setHandler(bookmarks, new Handler());
        // The listener fetches the Handler through Bookmarks.getHandler when an item is clicked,
        // so it gets the one stored above.
        popup.itemClickListener = new BookmarksPostedPopupItemListener(this);
        bookmarks.populateMenu(popup);
        // Animation style and menu items must be set before show displays the popup.
        popup.animationStyle = 4;
        popup.show(view);
    }
}
