/*
 * On any click, calls braneTorBooks.openCategory with the stored screen and the fixed string
 * "4710".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener8 implements View.OnClickListener {

	private braneTorBooks books;
	
	public BookClickListener8(braneTorBooks books) {
		this.books = books;
	}
	@Override
	public final void onClick(View v) {
		
		braneTorBooks.openCategory(books, "4710");
	}
}
