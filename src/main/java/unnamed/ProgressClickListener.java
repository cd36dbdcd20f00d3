package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

public final class ProgressClickListener implements android.view.View.OnClickListener
{
    Bookmarks bookmarks;

    public ProgressClickListener(Bookmarks bookmarks)
    {
        this.bookmarks = bookmarks;
    }

    @Override
    public final void onClick(View view)
    {
        final QuickActionPopup2 dialog = new QuickActionPopup2(Bookmarks.getActivity(bookmarks), 1);
        // A new Handler is stored before the item listener is attached. BookmarksProgressListener
        // posts each chosen action through it.
        Bookmarks.setHandler(bookmarks, new Handler());
        dialog.itemClickListener = new BookmarksProgressListener(this);
        bookmarks.populateMenu(dialog);
        // Animation style and menu items must be set before show2 displays the popup.
        dialog.animationStyle = 4;
        dialog.show2(view);
    }
}
