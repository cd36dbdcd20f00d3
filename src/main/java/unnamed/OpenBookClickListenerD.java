package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class OpenBookClickListenerD implements View.OnClickListener {
	private braneTorBooks books;
	public OpenBookClickListenerD(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		// Opens the category with the fixed code "4834".
		braneTorBooks.openCategory(books, "4834");
	}
}
