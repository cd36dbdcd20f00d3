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
  private final float latestVersion;

  StartCatalogUpdateRunnable(CatalogUpdateYesListener owner, Context context, float latestVersion)
  {
    this.owner = owner;
    this.context = context;
    this.latestVersion = latestVersion;
  }

  @Override
  public final void run()
  {
    // The version is fixed when the task is built, not read when it runs.
    LibraryDatabase.showUpdateProgress(this.context, this.latestVersion);
  }
}
