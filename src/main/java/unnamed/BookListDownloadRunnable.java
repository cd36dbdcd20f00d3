package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

/**
 * Downloads the book at one list position on a worker thread and posts the UI updates to the
 * list's handler.
 */
final class BookListDownloadRunnable implements Runnable {
	final BookListItemClickListener outer;
	private final int position;
	private final ImageView imageView;
	private final TextView textView;
	private final BookListItem viewHolder;

	BookListDownloadRunnable(BookListItemClickListener outerClass, int pos, ImageView icon,
			TextView title, BookListItem holder) {
		outer = outerClass;
		position = pos;
		imageView = icon;
		textView = title;
		viewHolder = holder;		
	}

	@Override
	public final void run() {
		// A fresh lock pairs with BookListDownloadWaitNotifier. This thread blocks until that task signals
		// it, so the progress UI exists before the download starts.
		final Object lock = new Object();
		if (BookFiles.isNetworkAvailable(BookList
				.getActivity(outer.bookList)) 
				&& !LibraryDatabase.bookDirectory.equals("Removed")
				)
		{
			// wait until the posted task has run; the lock is held from the post on, so the task's
			// notify cannot come before this wait
			synchronized (lock)
			{
				BookList.getHandler(outer.bookList).post(new BookListDownloadWaitNotifier(this, position, lock));      
				try
				{
					lock.wait();
				} catch (Exception ex)
				{
				}
			}
			
			BookDownloader.downloadBook(
					BookList.getActivity(outer.bookList), position,
					BookList.progressDialog, BookList.getHandler(outer.bookList));

			BookList.getHandler(outer.bookList).post(new DismissBookListProgressRunnable(this));

			// update the row only if the downloaded book checks out
			if (BookFiles.checkIntegrity(position))
				BookList.getHandler(outer.bookList).post(
						new UpdateRowTask(this, imageView, position, textView,
								viewHolder));
		}		
		else
		{
			// With no network or a "Removed" directory, the code skips the download and only posts
			// a row refresh.
			outer.bookList.getApplicationContext();
			LibraryDatabase
					.ensureBookDirectory();
			BookList.getHandler(outer.bookList).post(
					new BookListOpenTocRunnable(this, viewHolder, position));
		}
	}

}
