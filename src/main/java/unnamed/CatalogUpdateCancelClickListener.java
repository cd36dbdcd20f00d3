package unnamed;

import android.content.DialogInterface;

/**
 * Clears LibraryDatabase.bookListDownloadRunning when the dialog button is pressed.
 */
final class CatalogUpdateCancelClickListener
  implements DialogInterface.OnClickListener
{
  /**
   * Same effect as CatalogUpdateCancelListener, but triggered by a button rather than a cancel.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    LibraryDatabase.bookListDownloadRunning = false;
  }
}
