/*
 * Confirms leaving search: whichever button index arrives, it empties the shared BookDownloader
 * queue and then finishes the Search activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchExitDialogListener
  implements DialogInterface.OnClickListener
{
  private Search search;

  public final void onClick(DialogInterface dialog, int which)
  {
    BookDownloader.downloadQueue.clear();
    this.search.finish();
  }

  public SearchExitDialogListener(Search search)
  {
    this.search = search;
  }
}
