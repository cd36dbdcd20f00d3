/*
 * Runs a full-text search for the query over the books selected in FullTextSearch, then hands the
 * results to the handler's thread. run() hides the soft keyboard, calls BookFiles.searchFullText
 * and posts a SearchResultsUpdater that fills the result list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class FullTextSearchRunner implements Runnable
{
  final FullTextSearch activity;
  private final String query;
  private final Handler handler;

  public FullTextSearchRunner(FullTextSearch activity, String query, Handler handler)
  {
    this.activity = activity;
    this.query = query;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    ListView resultListView = (ListView) this.activity.findViewById(R.id.lstResult);
    InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(((EditText) this.activity.findViewById(R.id.txtSearch)).getWindowToken(), 0);

    ArrayList results = BookFiles.searchFullText(query, FullTextSearch.selectedBookIds, this.activity, handler);
    // The list view is looked up here and passed along with the results, so the updater can set
    // its adapter without looking it up again.
    handler.post(new SearchResultsUpdater(this, results, resultListView, query));
  }
}
