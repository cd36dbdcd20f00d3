/*
 * On any click, forwards the stored braneTorBooks screen and the fixed code "4788" to
 * braneTorBooks.openCategory.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener19
  implements View.OnClickListener
{
  private braneTorBooks books;

  public BookClickListener19(braneTorBooks books)
  {
    this.books = books;
  }

  @Override
  public final void onClick(View view)
  {
    braneTorBooks.openCategory(books, "4788");
  }
}
