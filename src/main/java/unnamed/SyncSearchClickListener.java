/*
 * Search button handler that hides the soft keyboard and then re-runs the filter of the checked
 * radio, testing them in the order on-device, queue, all, not-on-device.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncSearchClickListener
  implements View.OnClickListener
{
  private Sync sync;

  public SyncSearchClickListener(Sync sync)
  {
    this.sync = sync;
  }

  @Override
  public final void onClick(View view)
  {
    ((InputMethodManager)sync.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    // If no radio is checked, nothing is reloaded and only the keyboard is hidden.
    if (sync.radioIn.isChecked())
    {
      // The id list is appended verbatim after IN, so getLocalBookIds must return a
      // parenthesised SQL list.
      String queryFilter = "Books.Id IN " + Sync.getLocalBookIds(sync);
      Sync.applyFilter(sync, queryFilter);
    }
    else if (sync.radioDownload.isChecked())
    {
      Sync.applyDownload(sync);
    }
    else if (sync.radioAll.isChecked())
    {
      Sync.showAllBooks(sync);
    }
    else if (sync.radioNotIn.isChecked())
    {
      // Uses the same id list as the on-device branch, negated with NOT IN.
      String queryFilter = "Books.Id NOT IN " + Sync.getLocalBookIds(sync);
      Sync.applyFilter(sync, queryFilter);
    }
  }
}
