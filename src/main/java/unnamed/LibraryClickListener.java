/*
 * Opens category "00" on the main braneTorBooks screen when its view is clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class LibraryClickListener implements View.OnClickListener {

	private braneTorBooks books;

	public LibraryClickListener(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		// "00" opens the full book list.
		braneTorBooks.openCategory(books, "00");
	}
}
