/*
 * Runnable that dismisses the progress dialog of the book page held by the given
 * LinkedBookDownloadRunnable.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

final class DismissBookPageProgressRunnable
  implements Runnable
{
  private LinkedBookDownloadRunnable holder;

  DismissBookPageProgressRunnable(LinkedBookDownloadRunnable holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    BookPage.getProgressDialog(this.holder.page).dismiss();
  }
}
