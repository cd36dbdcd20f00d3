package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class OpenBookClickListener implements View.OnClickListener {

	private braneTorBooks books;
	
	public OpenBookClickListener(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		// Opens the category with the fixed code "4738".
		braneTorBooks.openCategory(books, "4738");
	}
}
