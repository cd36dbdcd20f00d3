/*
 * Done button of the search scope screen: rebuilds the shared list of selected book ids from the
 * checked books, hands it to FullTextSearch and closes the scope activity.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;

public final class ScopeDoneClickListener implements View.OnClickListener {

	private FullTextSearchScope scope;
	
	public ScopeDoneClickListener(FullTextSearchScope scope) {
		this.scope = scope;
	}
	@Override
	public final void onClick(View v) {
		
		FullTextSearchScope.selectedBookIds.clear();

		for (BookListItem item : (ArrayList<BookListItem>) FullTextSearchScope.getBooks(scope)) {
			if (item.selected) {
				if (item.volumeCount == 1) {

					FullTextSearchScope.selectedBookIds.add(item.bookId);

				} else {
					// A multi-volume book adds its own id and the ids directly below it, one per
					// volume; bookId 50 with 3 volumes adds 50, 49 and 48. A count of 0 or less
					// adds nothing.
					for (int i = 0; i < item.volumeCount; i++) {

						FullTextSearchScope.selectedBookIds.add(item.bookId - i);
					}
				}
			}
		}

		// Assigns the same list object, so both classes then share one list.
		FullTextSearch.selectedBookIds = FullTextSearchScope.selectedBookIds;
		scope.finish();
	}
}
