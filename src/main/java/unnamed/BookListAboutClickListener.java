/*
 * Opens the shared about dialog through LibraryDatabase.showAboutDialog for the BookList given at
 * construction; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListAboutClickListener
  implements View.OnClickListener
{
  private BookList bookList;

  public BookListAboutClickListener(BookList list)
  {
    this.bookList = list;
  }

  @Override
  public final void onClick(View view)
  {
    // The context passed in is whatever BookList.getActivity returns.
    LibraryDatabase.showAboutDialog(BookList.getActivity(this.bookList));
  }
}
