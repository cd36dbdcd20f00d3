/*
 * Dialog click handler that stops a copy: it clears the download flag, marks the StorageUtils copy
 * as cancelled and records a failed copy in Settings for the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;

final class CancelCopyClickListener implements DialogInterface.OnClickListener {
	 CancelCopyClickListener(Context context) {
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		BookFiles.isDownloadActive = false;
		StorageUtils.copyCancelled = true;
		Settings.setCopyFail(context, true);
	}

	private final Context context;
}
