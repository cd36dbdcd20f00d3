/*
 * Finishes a catalog update: it drops the cached book file names, stores the new version under
 * "LocalVer" in the default preferences, shows a completion toast and refreshes the version label.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class UpdateFinishedRunnable implements Runnable{
	
	private CatalogDownloadTask		owner;
	private final Context 		context; 
	private final float 		version;
	
	UpdateFinishedRunnable(CatalogDownloadTask owner, Context context, float version) {
		this.owner = owner;
		this.context = context;
		this.version = version;
	}
	
	@Override
	public final void run() {
		// Drops the cached book file names so the next reader reloads them after the book list
		// update.
		LibraryDatabase.bookFileNames = null;		
		PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("LocalVer", this.version).commit();

		Toast.makeText(context, context.getString(R.string.BookListUpdateCompleted), Toast.LENGTH_SHORT).show();
		
		// The label is refreshed only when the context is a braneTorBooks that is not finishing;
		// any exception here, such as a failed cast to Activity, is ignored.
		try {
			if (!((Activity) context).isFinishing()) {
				if (context instanceof braneTorBooks) {
					((braneTorBooks) context).updateVersionLabel();
				}
			}
		} catch (Exception e) {
		}
	}
}
