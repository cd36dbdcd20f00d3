package unnamed;

import android.content.DialogInterface;

/**
 * Clears LibraryDatabase.running when the dialog button is pressed.
 */
final class CatalogUpdateCancelClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    LibraryDatabase.running = false;
  }
}
