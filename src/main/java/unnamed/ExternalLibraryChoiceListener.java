package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class ExternalLibraryChoiceListener implements android.content.DialogInterface.OnClickListener {
	public ExternalLibraryChoiceListener(braneTorBooks books, String path, String folder) {
		this.books = books;
		this.path = path;
		this.folder = folder;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
	    Settings.setProjectFolderPath(braneTorBooks.getContext(books), path);
		// The path must contain "Kanz alHaqaeqLibrary/Books/", otherwise indexOf gives -1 and
		// substring throws.
		StorageUtils.prepareBooksCopy(braneTorBooks.getContext(books), folder, path.substring(0, path.indexOf("Kanz alHaqaeqLibrary/Books/")));
		braneTorBooks.startLoadingTask(books);
	}

	private braneTorBooks books;
	private final String path;
	private final String folder;
}
