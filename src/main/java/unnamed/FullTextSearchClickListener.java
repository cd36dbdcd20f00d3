/*
 * On click, starts a full-text search with whatever the EditText holds at that moment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

public final class FullTextSearchClickListener implements View.OnClickListener
{
    private final EditText searchText;
    private FullTextSearch search;

    public FullTextSearchClickListener(final FullTextSearch search, final EditText searchText) {
        super();
        this.search = search;
        this.searchText = searchText;
    }

    @Override
    public final void onClick(final View view) {
        // The text is read at click time, not at construction, so it reflects the latest typing;
        // empty input is passed on as "".
        this.search.startSearch(this.searchText.getText().toString());
    }
}
