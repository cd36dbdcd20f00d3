package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class OpenBookClickListenerB implements View.OnClickListener {

	private braneTorBooks books;
	public OpenBookClickListenerB(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		// Opens the category with the fixed code "4784".
		braneTorBooks.openCategory(books, "4784");
	}
}
