/*
 * Quick-action menu listener that defers each chosen action: it posts a BookListMenuItemRunnable
 * to the book list's handler, which later calls handleMenuItem with the action id.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListPostedPopupItemListener
  implements QuickActionMenu.OnActionItemClickListener
{
  BookListMenuClickListener host;

  BookListPostedPopupItemListener(BookListMenuClickListener menuListener)
  {
    this.host = menuListener;
  }

  public BookListPostedPopupItemListener()
  {
  }

  public final void onItemClick(int position, int actionId)
  {
    BookList.getHandler(this.host.list).post(new BookListMenuItemRunnable(this, actionId));
  }
}
