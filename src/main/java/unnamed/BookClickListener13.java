/*
 * Each click, whichever view fires it, calls braneTorBooks.openCategory with the stored screen and
 * the code "4731".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener13
  implements View.OnClickListener
{
  private braneTorBooks books;

  public BookClickListener13(braneTorBooks books)
  {
    this.books = books;
  }

  @Override
  public final void onClick(View view)
  {
    braneTorBooks.openCategory(this.books, "4731");
  }
}
