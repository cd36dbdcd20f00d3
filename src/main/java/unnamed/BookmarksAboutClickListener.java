/*
 * Click handler on the Bookmarks screen that shows LibraryDatabase's about dialog, with the
 * Bookmarks activity as its host.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

public final class BookmarksAboutClickListener implements View.OnClickListener
{
    private Bookmarks bookmarks;

    public BookmarksAboutClickListener(Bookmarks bookmarks)
    {
        this.bookmarks = bookmarks;
    }

    @Override
    public final void onClick(View view)
    {
        LibraryDatabase.showAboutDialog(bookmarks);
    }
}
