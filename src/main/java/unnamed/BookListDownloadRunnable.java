package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

/**
 * Downloads one book of the list on a worker thread and posts the UI updates to the
 * list's handler.
 */
final class BookListDownloadRunnable implements Runnable {
	final BookListItemClickListener clickListener;
	private final int bookId;
	private final ImageView imageView;
	private final TextView textView;
	private final BookListItem viewHolder;

	BookListDownloadRunnable(BookListItemClickListener clickListener, int bookId, ImageView icon,
			TextView title, BookListItem holder) {
		this.clickListener = clickListener;
		this.bookId = bookId;
		imageView = icon;
		textView = title;
		viewHolder = holder;		
	}

	@Override
	public final void run() {
		// A fresh lock pairs with BookListDownloadWaitNotifier. This thread blocks until that task signals
		// it, so the progress UI exists before the download starts.
		final Object lock = new Object();
		// Downloads only with a network and a book directory other than "Removed".
		if (BookFiles.isNetworkAvailable(BookList
				.getActivity(clickListener.bookList)) 
				&& !LibraryDatabase.bookDirectory.equals("Removed")
				)
		{
			// wait until the posted task has run; the lock is held from the post on, so the task's
			// notify cannot come before this wait
			synchronized (lock)
			{
				BookList.getHandler(clickListener.bookList).post(new BookListDownloadWaitNotifier(this, bookId, lock));      
				try
				{
					lock.wait();
				} catch (Exception ex)
				{
				}
			}
			
			// Runs synchronously on this worker thread, after the notifier has run on the handler.
			BookDownloader.downloadBook(
					BookList.getActivity(clickListener.bookList), bookId,
					BookList.progressDialog, BookList.getHandler(clickListener.bookList));

			// Dismissed whether or not the download worked; checkIntegrity deletes a damaged file,
			// so only a sound book updates the row.
			BookList.getHandler(clickListener.bookList).post(new DismissBookListProgressRunnable(this));

			// update the row only if the downloaded book checks out
			if (BookFiles.checkIntegrity(bookId))
				BookList.getHandler(clickListener.bookList).post(
						new UpdateRowTask(this, imageView, bookId, textView,
								viewHolder));
		}		
		else
		{
			// With no network or a "Removed" directory, the code skips the download and only opens
			// the book's table of contents.
			LibraryDatabase.ensureBookDirectory();
			// ensureBookDirectory runs first so that the book folder exists when the contents
			// open.
			BookList.getHandler(clickListener.bookList).post(
					new BookListOpenTocRunnable(this, viewHolder, bookId));
		}
	}

}
