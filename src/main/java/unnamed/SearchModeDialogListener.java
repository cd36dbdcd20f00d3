/*
 * Maps the search mode dialog choice to a screen, started from Search: index 0 opens a Search
 * activity and 1 opens FullTextSearch. Any other index matches no case and starts nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchModeDialogListener
  implements DialogInterface.OnClickListener
{
  private Search search;

  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
      this.search.startActivity(new Intent(Search.getActivity(this.search), Search.class));
      break;
    case 1:
      this.search.startActivity(new Intent(Search.getActivity(this.search), FullTextSearch.class));
    }
  }

  public SearchModeDialogListener(Search search)
  {
    this.search = search;
  }
}
