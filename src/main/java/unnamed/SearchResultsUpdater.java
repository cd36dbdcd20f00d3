/*
 * Runnable posted by FullTextSearchRunner that shows a finished search: it writes the result
 * count, binds the results to the list through a SearchResultAdapter, and sets a click listener
 * carrying the same results and query.
 */
package unnamed;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class SearchResultsUpdater
  implements Runnable
{
  final FullTextSearchRunner parent;
  private final ArrayList results;
  private final ListView listView;
  private final String query;

  SearchResultsUpdater(FullTextSearchRunner parent, ArrayList results, ListView listView, String query)
  {
    this.parent = parent;
    this.results = results;
    this.listView = listView;
    this.query = query;
  }

  @Override
  public final void run()
  {
    // The count becomes a string, passes through BookSearcher.toArabicDigits and fills the
    // ResultCount format; Locale.ENGLISH fixes the locale used for formatting.
    FullTextSearch.getResultCountView(this.parent.activity)
      .setText(String.format(Locale.ENGLISH, this.parent.activity.getString(R.string.ResultCount), BookSearcher.toArabicDigits(Integer.toString(this.results.size()))));

    this.listView.setAdapter(new SearchResultAdapter(this.parent.activity, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, this.results));

    this.listView.setOnItemClickListener(new SearchResultClickListener(this, this.results, this.query));
  }
}
