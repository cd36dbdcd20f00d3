/*
 * Dialog button listener whose onClick ignores every click.
 */
package unnamed;

import android.content.DialogInterface;

final class NegativeButtonListener implements DialogInterface.OnClickListener{

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
