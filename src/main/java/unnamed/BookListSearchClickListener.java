/*
 * Click handler for the book list search: it hides the soft keyboard for the clicked view's window
 * and then reloads the books.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListSearchClickListener implements View.OnClickListener
{
    private BookList bookList;

    public BookListSearchClickListener(final BookList bookList) {
        super();
        this.bookList = bookList;
    }

    /**
     * The flag 0 passed to hideSoftInputFromWindow asks for no special hide behaviour.
     */
    @Override
    public final void onClick(final View view) {
        ((InputMethodManager) this.bookList.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        BookList.reloadBooks(this.bookList);
    }
}
