/*
 * Click listener that hands the current book selection to the search scope activity and opens that
 * activity from the search activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;

/*
 Open the full text search scope activity
 */
public final class FullTextScopeOpenListener implements View.OnClickListener{

	private FullTextSearch search;

	public FullTextScopeOpenListener(final FullTextSearch search){
		this.search = search; 
	}

	@Override
	public final void onClick(View v) {
		// Only the reference is copied, so both static fields then point to one shared selection.
		FullTextSearchScope.selectedBookIds = FullTextSearch.selectedBookIds;

		// Go to search scope
		final Intent i = new Intent(search, FullTextSearchScope.class);
		search.startActivity(i);

	}
}
