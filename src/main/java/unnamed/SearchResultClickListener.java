package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

/**
 * Opens the table of contents for the clicked result, passing the query and the matching indices.
 */
final class SearchResultClickListener
  implements AdapterView.OnItemClickListener
{
  private SearchResultsUpdater parent;
  private final ArrayList results;
  private final String query;

  SearchResultClickListener(SearchResultsUpdater parent, ArrayList results, String query)
  {
    this.parent = parent;
    this.results = results;
    this.query = query;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    BookPages range = (BookPages) this.results.get(position);
    String numbers = "";
    for (Integer number : range.pages)
    {
      // Joins the page ids with commas; for ids 3, 7 and 12 this gives "3,7,12".
      numbers = numbers + (numbers.isEmpty() ? "" : ",") + number;
    }

    Intent intent = new Intent(this.parent.parent.activity, BookTOC.class);
    intent.putExtra("bookTitle", LibraryDatabase.getBookTitle(range.bookNo));
    // range.bookNo is passed as the book ID and is also used to look up the title.
    intent.putExtra("bookID", range.bookNo);
    intent.putExtra("Search", this.query);
    intent.putExtra("SearchResult", numbers);
    this.parent.parent.activity.startActivity(intent);
  }
}
