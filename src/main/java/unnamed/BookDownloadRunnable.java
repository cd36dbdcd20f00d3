package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

/**
 * Runs one book download off the UI thread and then opens the book's contents if the file checks
 * out.
 */
public final class BookDownloadRunnable implements Runnable {
	final braneTorBooks activity;
	private final int bookId;
		
	public BookDownloadRunnable(braneTorBooks activity, int bookId) {
		this.activity = activity;
		this.bookId = bookId;
	}
		
	@Override
	public final void run() {
		// The lock is shared with ShowProgressRunnable so the download waits for the dialog to be
		// shown.
		final Object lock = new Object();

		if (BookFiles.isNetworkAvailable(braneTorBooks.getContext(activity))
				&& !LibraryDatabase.bookDirectory.equals("Removed")
				)
		{
	        // wait until the progress dialog is shown; posting under the lock keeps the notify
	        // from coming before the wait
	        synchronized (lock)
	        {
	            braneTorBooks.getHandler().post(new ShowProgressRunnable(this, bookId, lock));
	            try
	            {
	                lock.wait();
	            } catch (Exception ex)
	            {
	            }
	        }			
	        
			BookDownloader.downloadBook(braneTorBooks.getContext(activity),
					bookId, braneTorBooks.getDownloadDialog(), 
					braneTorBooks.getHandler());

			braneTorBooks.getHandler().post(new DismissDownloadDialogRunnable(this));

			// open the book only if the download checks out
			if (BookFiles.checkIntegrity(bookId)) {
				braneTorBooks.getHandler().post(new OpenTocRunnable(this, bookId));
			}

		}
		else
		{
			// When offline or the directory is "Removed", no download happens and
			// OpenOrErrorRunnable decides what to show.
			LibraryDatabase.ensureBookDirectory();
			braneTorBooks.getHandler().post(new OpenOrErrorRunnable(this, bookId));
		}
	}		
}
