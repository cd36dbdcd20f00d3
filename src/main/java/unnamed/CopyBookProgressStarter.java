/*
 * Runnable that opens the copy progress dialog, titled with the CopyBook string and sized to the
 * number of paths. CopyBooksTask posts it to its handler before the copy loop starts.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class CopyBookProgressStarter implements Runnable {
	
	private CopyBooksTask task;
	private final Context context;
	private final ProgressDialog dialog;
	private final String[ ] paths;

	CopyBookProgressStarter(CopyBooksTask task, Context context, ProgressDialog dialog, String[ ] paths){
		this.task = task;
		this.context = context;
		this.dialog = dialog;
		this.paths = paths;
	}

	@Override
	public final void run() {
		// paths.length is passed as the dialog size, one unit per path that CopyBooksTask
		// processes.
		StorageUtils.showProgressDialog(context, context.getResources()
				.getString(R.string.CopyBook), dialog, paths.length);
	}

}
