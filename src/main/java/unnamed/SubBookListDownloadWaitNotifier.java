/*
 * Runnable that shows a progress dialog naming the book being downloaded and then wakes one thread
 * waiting on the given lock.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class SubBookListDownloadWaitNotifier
  implements Runnable
{
  private BookDownloadTask parent;
  private final int bookId;
  private final Object lock;

  SubBookListDownloadWaitNotifier(BookDownloadTask task, int bookId, Object lock)
  {
    this.parent = task;
    this.bookId = bookId;
    this.lock = lock;
  }

  @Override
  public final void run()
  {
    String wait = this.parent.parent.subBookList.getString(R.string.DownloadingBookWait);
    // Example: the wait text followed by " (" + the book title + ")".
    String message = wait + " (" + LibraryDatabase.getBookTitle(this.bookId) + ")";
    SubBookList.showProgressDialog(this.parent.parent.subBookList, message);
    // notify needs the lock's monitor held, otherwise it throws IllegalMonitorStateException. Any
    // exception here is swallowed.
    synchronized (this.lock)
    {
      try
      {
        // Wakes only one waiting thread.
        this.lock.notify();
      }
      catch (Exception localException)
      {
      }
    }
  }
}
