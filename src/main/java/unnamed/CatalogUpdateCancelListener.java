/*
 * Clears LibraryDatabase.bookListDownloadRunning when the dialog is cancelled, for example by the
 * back key.
 */
package unnamed;

import android.content.DialogInterface;

final class CatalogUpdateCancelListener implements
		DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {
		LibraryDatabase.bookListDownloadRunning = false;
		
	}
}
