package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Fetches the book list while the flag is set. On success it posts the update step with the stored
 * latest version.
 */
final class  CatalogDownloadTask implements Runnable{
	
	private final Context context;
	private final ProgressDialog dialog;
	private final float latestVersion;	
	
	CatalogDownloadTask(final Context context, final ProgressDialog dialog, 
			float latestVersion)
	{
		this.context = context;
		this.dialog = dialog;
		this.latestVersion = latestVersion;
	}
	
	@Override
	public final void run()
	{
		// Set before the download so the cancel listeners can clear it while downloadBookList
		// runs.
		LibraryDatabase.bookListDownloadRunning = true;		
		
        boolean result = LibraryDatabase.downloadBookList(context, dialog);
        
        // The dialog is dismissed whether the download succeeded or failed.
        dialog.dismiss();
        
        // Only a successful download posts UpdateFinishedRunnable; after a failure the task ends
        // once the dialog is dismissed.
        if (result)        
        	LibraryDatabase.handler.post(new UpdateFinishedRunnable(this, context, latestVersion));
	}
}
