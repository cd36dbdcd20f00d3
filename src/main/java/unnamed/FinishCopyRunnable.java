/*
 * Runs after a books-folder copy to close the progress dialog. If the copy was not cancelled, it
 * deletes the old source folders, stores the target path as the project folder and recomputes
 * LibraryDatabase.bookDirectory. It also updates the copy flags.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.io.File;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class FinishCopyRunnable implements Runnable {
	FinishCopyRunnable(CopyBooksTask owner, ProgressDialog dialog, Context context, File sourceBooksFolder, File sourceLibraryFolder, String targetBooksFolderPath) {
		this.owner = owner;
		this.dialog = dialog;
		this.context = context;
		this.sourceBooksFolder = sourceBooksFolder;
		this.sourceLibraryFolder = sourceLibraryFolder;
		this.targetBooksFolderPath = targetBooksFolderPath;
	}

	/**
	 * A set StorageUtils.copyCancelled means the copy was cancelled, and the old folders and
	 * settings are then kept.
	 */
	public final void run() {
		dialog.dismiss();
		if (!StorageUtils.copyCancelled) {
			Toast.makeText(context, context.getString(R.string.DoneCopy), Toast.LENGTH_LONG).show();

			// Only plain files are removed; if listFiles returns null or a subfolder remains,
			// deleting sourceBooksFolder fails.
			for (File file : sourceBooksFolder.listFiles())
				file.delete();

			sourceBooksFolder.delete();
			sourceLibraryFolder.delete();
			// The new folder path is saved before bookDirectory is recomputed from the context.
			Settings.setProjectFolderPath(context, targetBooksFolderPath);
			try {
				LibraryDatabase.bookDirectory = StorageUtils.getBooksPath(context);
			} catch (StorageUtils.StorageException e) {
				Toast.makeText(context, R.string.unsuccess, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			Settings.setCopyFail(context, false);
			Settings.setCopyAvailable(context, 2);
		}
		// The cancel flag is cleared on both paths, so the next copy starts uncancelled.
		StorageUtils.copyCancelled = false;
	}

	private CopyBooksTask owner;
	private final ProgressDialog dialog;
	private final Context context;
	private final File sourceBooksFolder;
	private final File sourceLibraryFolder;
	private final String targetBooksFolderPath;
}
