/*
 * Closes a dialog by cancelling it when its button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class MessageDialogOkListener implements DialogInterface.OnClickListener{
	@Override
	public final void onClick(final DialogInterface dialog, final int which){
		dialog.cancel();
	}
}
