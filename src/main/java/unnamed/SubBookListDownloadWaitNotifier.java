package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**
 * Runs on the UI thread: shows the download dialog, then releases the waiting download thread.
 */
final class SubBookListDownloadWaitNotifier
  implements Runnable
{
  private BookDownloadTask parent;
  private final int size;
  private final Object lock;

  SubBookListDownloadWaitNotifier(BookDownloadTask task, int size, Object lock)
  {
    this.parent = task;
    this.size = size;
    this.lock = lock;
  }

  @Override
  public final void run()
  {
    String wait = this.parent.parent.subBookList.getString(R.string.DownloadingBookWait);
    // The size field holds the book ID, which is used here to look up the title.
    String message = wait + " (" + LibraryDatabase.getBookTitle(this.size) + ")";
    SubBookList.showProgressDialog(this.parent.parent.subBookList, message);
    synchronized (this.lock)
    {
      try
      {
        // The notify must come after the dialog is shown so the download thread gets a dialog that
        // exists.
        this.lock.notify();
      }
      catch (Exception localException)
      {
      }
    }
  }
}
