package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class braneTorBooksClickListener implements android.view.View.OnClickListener
{
    private braneTorBooks books;

    public braneTorBooksClickListener(final braneTorBooks books) {
        super();
        this.books = books;
    }

    @Override
    public final void onClick(final View view) {
        braneTorBooks.openCategory(this.books, "4783");
    }
}
