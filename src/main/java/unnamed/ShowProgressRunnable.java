/*
 * Shows the progress dialog, titled with the book's name, on the handler thread and then wakes the
 * download thread waiting on the shared lock.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class ShowProgressRunnable implements Runnable{

      private BookDownloadRunnable parent;
    	
	private final Object lock;
	
		private final int bookId;
	  
		ShowProgressRunnable(BookDownloadRunnable owner, int bookId, Object lock)
		{
			parent = owner;
			this.bookId = bookId;
			this.lock = lock;
		}
	
		@Override
		public final void run()
		{								
			braneTorBooks.showProgressDialog(parent.activity,
					parent.activity.getString(R.string.DownloadingBookWait)          
							 
          + " (" + LibraryDatabase.getBookTitle(bookId)  +")");
			
			// notify needs the lock's monitor. Because the poster holds the lock until it waits,
			// this notify cannot come before that wait.
			synchronized (lock)
			{
				try
				{
					lock.notify();
				}
				catch (Exception ex)
				{
				}
			}
		}
}
