/*
 * On click, returns from the book list to the braneTorBooks activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookListHomeClickListener implements View.OnClickListener
{
    private BookList bookList;

    public BookListHomeClickListener(final BookList bookList) {
        super();
        this.bookList = bookList;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(BookList.getActivity(this.bookList), braneTorBooks.class);
        // With CLEAR_TOP, an existing braneTorBooks instance in the task is brought forward and
        // the activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The key is used exactly as spelled, and the value is the string "false", so the receiver
        // must read it as a string extra.
        intent.putExtra("FirsRun", "false");
        this.bookList.startActivity(intent);
    }
}
