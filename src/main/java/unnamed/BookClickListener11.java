/*
 * On any click, forwards the stored braneTorBooks screen and the fixed code "4829" to
 * braneTorBooks.openCategory.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookClickListener11
  implements View.OnClickListener
{
  private braneTorBooks books;

  public final void onClick(View view)
  {
    braneTorBooks.openCategory(this.books, "4829");
  }

  public BookClickListener11(braneTorBooks books)
  {
    this.books = books;
  }
}
