/*
 * Moves book files into the target folder on whichever thread runs it and reports through handler
 * posts. It first posts a runnable that shows the dialog, then one progress update for each
 * handled path, then a finishing runnable given the source and target folders. A source file is
 * deleted only when StorageUtils.copyFile reports success. StorageUtils.copyCancelled is checked
 * before each path, so a cancel skips the remaining paths, but the finishing runnable is still
 * posted.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;

final class CopyBooksTask implements Runnable {

	private final Handler handler;
	private final String[] paths;
	private final String targetBooksFolderPath;
	private final ProgressDialog dialog;
	private final Context context;
	private final File sourceBooksFolder;
	private final File sourceLibraryFolder;
	
	CopyBooksTask(Handler handler, String[] paths, String targetBooksFolderPath, ProgressDialog dialog, Context context, File sourceBooksFolder, File sourceLibraryFolder){
		this.handler = handler;
		this.paths = paths;
		this.targetBooksFolderPath = targetBooksFolderPath;
		this.dialog = dialog;
		this.context = context;
		this.sourceBooksFolder = sourceBooksFolder;
		this.sourceLibraryFolder = sourceLibraryFolder;
	}
	
	@Override
	public final void run() {
		// This is posted rather than called, so the dialog is shown on the handler's thread while
		// copying goes on here.
		handler.post(new CopyBookProgressStarter(this, context, dialog, paths));
		
		for (int i = 0; i < paths.length; i++) {
			if (!StorageUtils.copyCancelled) {
				// Copy each file to targetBooksFolderPath + "Book-..." and delete the source once copied
				int index = paths[i].indexOf("Book-");
				// Keeps the name from "Book-" onward. For example, "/a/Book-7.db" with targetBooksFolderPath
				// "/b/" becomes "/b/Book-7.db".
				String target = paths[i].substring(index);
				target = targetBooksFolderPath + target;
				// If the copy fails, the source file stays in place, yet progress is still posted
				// for that index.
				if (StorageUtils.copyFile(paths[i], target))
					(new File(paths[i])).delete();
				//Set progress
				handler.post(new SetProgressRunnable(this, dialog, i));
				Log.e("BookCopy", paths[i]);
			}
		}
		
		handler.post(new FinishCopyRunnable(this, dialog, context, sourceBooksFolder, sourceLibraryFolder, targetBooksFolderPath));
	}

}
