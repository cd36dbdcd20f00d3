/*
 * On any click, calls braneTorBooks.openCategory with the stored screen and the fixed string
 * "4740".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener10 implements View.OnClickListener
{
	private braneTorBooks books;

	public final void onClick(View view)
	{
		braneTorBooks.openCategory(this.books, "4740");
	}

	public BookClickListener10(braneTorBooks books)
	{
		this.books = books;
	}
}
