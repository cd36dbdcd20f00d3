/*
 * Version click handler that starts LibraryDatabase.checkForUpdates for the main screen; the view
 * is never read, so the test can pass null.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class VersionClickListener implements View.OnClickListener {

	private braneTorBooks books;

	public VersionClickListener(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		// Asks the server for the latest versions.
		LibraryDatabase.checkForUpdates(books);
	}
}
