package unnamed;

import android.content.Context;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

public final class BookmarksActionListener implements android.view.View.OnClickListener
{
    private Bookmarks bookmarks;

    public BookmarksActionListener(Bookmarks bookmarks)
    {
        this.bookmarks = bookmarks;
    }

    @Override
    public final void onClick(View view)
    {
        // Every click shows the about dialog, with the Bookmarks activity as the Context.
        BookDatabase2.showAboutDialog((Context) bookmarks);
    }
}
