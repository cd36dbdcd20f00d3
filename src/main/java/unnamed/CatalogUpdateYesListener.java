package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

/**
 * On a button press, schedules the book list update on LibraryDatabase's handler with the stored
 * version.
 */
final class CatalogUpdateYesListener
  implements DialogInterface.OnClickListener
{
  private final Context context;
  private final float latestVersion;

  /**
   * The braneTorBooks activity is kept only as the Context for the update.
   */
  CatalogUpdateYesListener(braneTorBooks books, float latestVersion)
  {
    this.context = books;
    this.latestVersion = latestVersion;
  }

  /**
   * which is ignored, so any button of this dialog starts the update.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The update is posted rather than run directly, so it runs after this click has been handled.
    LibraryDatabase.handler.post(new StartCatalogUpdateRunnable(this, this.context, this.latestVersion));
  }
}
