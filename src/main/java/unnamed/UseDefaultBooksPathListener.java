/*
 * Dialog handler that stores StorageUtils' default books path as the project folder through
 * Settings. It does this whichever button was pressed, because which is never read.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class UseDefaultBooksPathListener implements DialogInterface.OnClickListener {
	public UseDefaultBooksPathListener(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context context = braneTorBooks.getContext(books);
		Settings.setProjectFolderPath(context, StorageUtils.getDefaultBooksPath());
	}

	private braneTorBooks books;
}
