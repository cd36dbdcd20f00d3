/*
 * Handles the search-mode choice dialog by opening the screen for the chosen item.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class FullTextSearchModeDialogListener
  implements DialogInterface.OnClickListener
{
  private FullTextSearch activity;

  public FullTextSearchModeDialogListener(FullTextSearch activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Item 0 opens the Search activity and item 1 opens a new FullTextSearch on top of the current
    // one. Any other index does nothing.
    switch (which)
    {
    case 0:
      Intent intent = new Intent(FullTextSearch.getActivity(this.activity), Search.class);
      activity.startActivity(intent);
      return;
    case 1:
      activity.startActivity(new Intent(FullTextSearch.getActivity(this.activity), FullTextSearch.class));
      break;
    default:
      break;
    }
  }
}
