/*
 * Runnable that shows a confirmation dialog offering an app update. Only the Yes button has a
 * listener, an AppUpdateYesListener given the same context; the No-later button just closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class AppUpdateDialogTask implements Runnable{
	
	private final Context context;
	AppUpdateDialogTask(braneTorBooks books){ context = books; }
	@Override
	public final void run() {
		//Confirm downloading updated version of app
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.AppUpdateMsg);
		builder.setTitle(R.string.AppUpdateTitle);
		// The back key and outside taps cannot close the dialog, so the user must press one of its
		// buttons.
		builder.setCancelable(false);
		builder.setNegativeButton(R.string.NoLater, null);
		builder.setPositiveButton(R.string.Yes, new AppUpdateYesListener(this, context));
		
		builder.show();
		
	}
}
