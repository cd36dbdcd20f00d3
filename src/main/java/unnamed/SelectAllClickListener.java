/*
 * Flips the scope's select-all flag and copies the new value into every book item, repainting the
 * background of each row view that exists.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class SelectAllClickListener implements View.OnClickListener {
	
	private FullTextSearchScope scope;
	public SelectAllClickListener(FullTextSearchScope s) {
		this.scope = s;
	}

	@Override
	public final void onClick(View v) {
		FullTextSearchScope.setSelectAll(scope, !FullTextSearchScope.isSelectAll(scope));// toggle isSelectAll
		int rowCount = FullTextSearchScope.getBooks(scope).size();
		
		for (int i = 0; i < rowCount; i++) {
			BookListItem bookItem = (BookListItem) FullTextSearchScope.getBooks(scope).get(i);
			bookItem.selected = FullTextSearchScope.isSelectAll(scope);

			// refresh visible items only
			View refreshedView = FullTextSearchScope.getListView(scope).getChildAt(i + 1);
			if (refreshedView == null)
				continue;
			if (bookItem.selected) {
				LinearLayout r = (LinearLayout) refreshedView.findViewById(R.id.book_list_row_Layout);
				r.setBackgroundColor(Color.rgb(224, 238, 224));
			} else {
				LinearLayout r = (LinearLayout) refreshedView.findViewById(R.id.book_list_row_Layout);
				r.setBackgroundColor(Color.TRANSPARENT);
			}
		}	
	}
}
