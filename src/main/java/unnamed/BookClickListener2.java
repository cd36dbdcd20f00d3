/*
 * Calls braneTorBooks.openCategory, not a book-opening method, with its stored screen and a fixed
 * string, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener2 implements View.OnClickListener {

	private braneTorBooks books;

	public BookClickListener2(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		// Opens the book with the fixed id "5001".
		braneTorBooks.openCategory(books, "5001");
	}
}
