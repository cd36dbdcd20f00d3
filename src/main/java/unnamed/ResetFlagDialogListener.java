package unnamed;

import android.content.DialogInterface;

/**
 * Clears BookDatabase2.running when the dialog button is pressed.
 */
final class ResetFlagDialogListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    BookDatabase2.running = false;
  }
}
