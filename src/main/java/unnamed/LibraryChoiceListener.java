/*
 * Applies the user's choice of book library location from a dialog. It saves the target books path
 * in Settings first, then asks StorageUtils to prepare a copy from the source path into the base
 * folder derived from the target. Finally it starts the main activity's loading task, so loading
 * sees both the new path and the prepared copy.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class LibraryChoiceListener implements DialogInterface.OnClickListener {
	public LibraryChoiceListener(braneTorBooks books, String targetBooksPath, String sourceBooksPath) {
		this.books = books;
		this.targetBooksPath = targetBooksPath;
		this.sourceBooksPath = sourceBooksPath;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The base folder passed on is the prefix before the marker. For example, "/sdcard/Kanz
		// alHaqaeqLibrary/Books/" gives "/sdcard/".
		Settings.setProjectFolderPath(braneTorBooks.getContext(books), targetBooksPath);
		// The targetBooksPath must contain "Kanz alHaqaeqLibrary/Books/", otherwise indexOf gives -1 and
		// substring throws.
		StorageUtils.prepareBooksCopy(braneTorBooks.getContext(books), sourceBooksPath, targetBooksPath.substring(0, targetBooksPath.indexOf("Kanz alHaqaeqLibrary/Books/")));
		braneTorBooks.startLoadingTask(books);
	}

	private braneTorBooks books;
	private final String targetBooksPath;
	private final String sourceBooksPath;
}
