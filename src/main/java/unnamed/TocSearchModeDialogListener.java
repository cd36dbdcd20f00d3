/*
 * Maps the search mode dialog choice to a screen, started from the table of contents, using
 * BookTOC.getActivity as the Intent context: index 0 opens Search and 1 opens FullTextSearch.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class TocSearchModeDialogListener
  implements DialogInterface.OnClickListener
{
  private BookTOC toc;

  public final void onClick(DialogInterface dialog, int which)
  {
    // With no default branch, any index other than 0 or 1 starts no activity.
    switch (which)
    {
    case 0:
      this.toc.startActivity(new Intent(BookTOC.getActivity(this.toc), Search.class));
      break;
    case 1:
      this.toc.startActivity(new Intent(BookTOC.getActivity(this.toc), FullTextSearch.class));
    }
  }

  public TocSearchModeDialogListener(BookTOC toc)
  {
    this.toc = toc;
  }
}
