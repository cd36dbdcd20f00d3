package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class LogoCheckUpdatesClickListener implements View.OnClickListener {

	/**
	 * Set only by the constructor; every click checks updates on this activity.
	 */
	private braneTorBooks books;

	public LogoCheckUpdatesClickListener(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View v) {
		// The activity itself is passed, not the clicked view's context.
		LibraryDatabase.checkForUpdates(books);
	}

}
