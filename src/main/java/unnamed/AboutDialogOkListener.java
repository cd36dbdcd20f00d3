/*
 * Cancels the clicked dialog, which also runs any cancel listener set on it.
 */
package unnamed;

import android.content.DialogInterface;

final class AboutDialogOkListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
