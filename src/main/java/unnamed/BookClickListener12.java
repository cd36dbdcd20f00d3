/*
 * Holds the braneTorBooks screen given at construction; each click calls
 * braneTorBooks.openCategory with it and the fixed string "4783".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener12 implements View.OnClickListener
{
    private braneTorBooks books;

    public BookClickListener12(final braneTorBooks books) {
        super();
        this.books = books;
    }

    @Override
    public final void onClick(final View view) {
        braneTorBooks.openCategory(this.books, "4783");
    }
}
