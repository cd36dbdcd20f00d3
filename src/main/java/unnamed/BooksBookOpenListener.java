package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BooksBookOpenListener implements View.OnClickListener
{
	private braneTorBooks books;

	public final void onClick(View view)
	{
		// Opens the fixed category "4740".
		braneTorBooks.openCategory(this.books, "4740");
	}

	public BooksBookOpenListener(braneTorBooks books)
	{
		this.books = books;
	}
}
