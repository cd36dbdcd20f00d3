/*
 * When the message dialog is cancelled rather than answered with a button, the Sync screen is
 * finished.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/*
 * Cancel dialog listener
 */
public final class SyncMessageCancelListener implements DialogInterface.OnCancelListener{
	private Sync sync;
	
	public SyncMessageCancelListener(Sync sync) { this.sync = sync; }
	
	@Override
	public final void onCancel(DialogInterface dialog) { sync.finish(); }
}
