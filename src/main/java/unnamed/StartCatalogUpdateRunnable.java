package unnamed;

import android.content.Context;

/**
 * Starts the book list update with the context and version it was given.
 */
final class StartCatalogUpdateRunnable
  implements Runnable
{
  private CatalogUpdateYesListener owner;
  private final Context context;
  private final float textSize;

  StartCatalogUpdateRunnable(CatalogUpdateYesListener owner, Context context, float size)
  {
    this.owner = owner;
    this.context = context;
    this.textSize = size;
  }

  @Override
  public final void run()
  {
    LibraryDatabase.showUpdateProgress(this.context, this.textSize);
  }
}
