package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListProgressListener
  implements QuickActionPopup2.OnActionItemClickListener
{
  BookListMenuClickListener host;

  BookListProgressListener(BookListMenuClickListener menuListener)
  {
    this.host = menuListener;
  }

  public BookListProgressListener()
  {
  }

  /**
   * The action is handed to the list's handler instead of running inside the popup callback.
   */
  public final void onItemClick(int position, int actionId)
  {
    BookList.getHandler(this.host.list).post(new BookListUpdateRunnable(this, actionId));
  }
}
