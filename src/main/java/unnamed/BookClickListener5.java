/*
 * On any click, calls braneTorBooks.openCategory with the stored screen and the fixed string
 * "4784".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener5 implements View.OnClickListener {

	private braneTorBooks books;
	public BookClickListener5(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		braneTorBooks.openCategory(books, "4784");
	}
}
