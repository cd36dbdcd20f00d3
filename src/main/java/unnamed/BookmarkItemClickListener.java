/*
 * Opens the BookTOC activity for the bookmark tapped in a list. It passes that book's id, the
 * title returned by LibraryDatabase.getBookTitle, and a "Bookmarks" extra of 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

public final class BookmarkItemClickListener implements AdapterView.OnItemClickListener
{
    private Bookmarks bookmarks;
    /**
     * Items must be BookPages entries in the same order as the adapter rows.
     */
    private final ArrayList<BookPages> bookmarkList;

    public BookmarkItemClickListener(Bookmarks bookmarks, ArrayList<BookPages> bookmarkList)
    {
        this.bookmarks = bookmarks;
        this.bookmarkList = bookmarkList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The position indexes bookmarkList directly, so rows and list entries must line up; an
        // out-of-range position throws from ArrayList.get.
        int bookId = bookmarkList.get(position).bookNo;
        // The Bookmarks activity is both the launch context and the caller of startActivity.
        Intent intent = new Intent(bookmarks, BookTOC.class);
        intent.putExtra("bookTitle", LibraryDatabase.getBookTitle(bookId));
        intent.putExtra("bookID", bookId);
        intent.putExtra("Bookmarks", 1);
        bookmarks.startActivity(intent);
    }
}
