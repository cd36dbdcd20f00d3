package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

/**
 * Background job that either reports a problem on the UI thread or downloads the book behind a
 * progress dialog.
 */
final class BookDownloadTask
  implements Runnable
{
  final SubBookListItemClickListener parent;
  private final int bookId;
  private final ImageView imgIcon;
  private final TextView txtBookName;
  private final BookListItem bookItem;

  BookDownloadTask(SubBookListItemClickListener parent, int bookId, ImageView icon, TextView nameView, BookListItem item)
  {
    this.parent = parent;
    this.bookId = bookId;
    this.imgIcon = icon;
    this.txtBookName = nameView;
    this.bookItem = item;
  }

  @Override
  public final void run()
  {
    Object downloadLock = new Object();
    // With no network, or the book folder marked "Removed", the folder is prepared and the UI is
    // notified instead of downloading.
    if ((!BookFiles.isNetworkAvailable(SubBookList.getSelf(this.parent.subBookList)))
      || (LibraryDatabase.bookDirectory.equals("Removed")))
    {
      LibraryDatabase.ensureBookDirectory();
      SubBookList.getHandler(this.parent.subBookList).post(new SubBookListOpenTocRunnable(this, this.bookItem, this.bookId));
    }
    else
    {
      // The notifier shows the progress dialog and then notifies the lock, so the download can
      // pass the dialog on.
      // Wait until the progress dialog has been shown on the UI thread; posting under the lock
      // keeps the notify from coming before the wait.
      synchronized (downloadLock) {
        SubBookList.getHandler(this.parent.subBookList).post(new SubBookListDownloadWaitNotifier(this, bookId, downloadLock));
        try
        {
          downloadLock.wait();
        }
        catch (Exception ex)
        {
        }
      }
      // This blocks the thread until the download finishes; the dialog is dismissed afterwards
      // either way.
      BookDownloader.downloadBook(this.parent.subBookList, this.bookId, 
        SubBookList.getProgressDialog(this.parent.subBookList), 
        SubBookList.getHandler(this.parent.subBookList));
      SubBookList.getHandler(this.parent.subBookList).post(new DismissSubBookListProgressRunnable(this));
      // The book is marked done only if the downloaded file passes the integrity check.
      if (BookFiles.checkIntegrity(this.bookId))
        SubBookList.getHandler(this.parent.subBookList).post(new BookDownloadCompleteRunnable(this, this.imgIcon, this.bookId, this.txtBookName, this.bookItem));
    }
  }
}
