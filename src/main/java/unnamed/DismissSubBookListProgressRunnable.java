/*
 * Runnable that dismisses the progress dialog of the SubBookList reached through the task's
 * parent.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

final class DismissSubBookListProgressRunnable
  implements Runnable
{
  private BookDownloadTask parent;

  DismissSubBookListProgressRunnable(BookDownloadTask task)
  {
    this.parent = task;
  }

  @Override
  public final void run()
  {
    SubBookList.getProgressDialog(this.parent.parent.subBookList).dismiss();
  }
}
