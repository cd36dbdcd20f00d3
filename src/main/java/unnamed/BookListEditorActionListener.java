/*
 * When the search box's editor action fires, hides the soft keyboard linked to the BookList search
 * box and reloads the book list.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListEditorActionListener implements TextView.OnEditorActionListener
{
    private BookList bookList;

    public BookListEditorActionListener(final BookList bookList) {
        super();
        this.bookList = bookList;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        ((InputMethodManager)this.bookList.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(BookList.getSearchBox(this.bookList).getWindowToken(), 0);
        BookList.reloadBooks(this.bookList);
        // Returning false leaves the action unconsumed, so the default handling for it still runs.
        return false;
    }
}
