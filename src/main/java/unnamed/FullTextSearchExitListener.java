/*
 * Handles the confirm button of the full-text search exit dialog by clearing the download queue
 * and then closing the activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

public final class FullTextSearchExitListener
  implements DialogInterface.OnClickListener
{
  private FullTextSearch activity;

  public FullTextSearchExitListener(FullTextSearch activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The queue is BookDownloader's shared static list. Emptying it ends DownloadQueueRunnable's
    // loop at its next size check.
    BookDownloader.downloadQueue.clear();
    activity.finish();
  }
}
