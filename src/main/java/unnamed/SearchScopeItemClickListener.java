/*
 * Toggles the selection of a tapped book in the search-scope list and colors its row light green
 * when selected or transparent when not. Any single tap also clears the select-all flag.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class SearchScopeItemClickListener implements AdapterView.OnItemClickListener{
	
	private FullTextSearchScope scope;
	
	public SearchScopeItemClickListener(FullTextSearchScope ftss) {
		this.scope = ftss;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FullTextSearchScope.setSelectAll(scope, false);
		// List position is one ahead of the books index: position 1 maps to index 0, and position
		// 0 would give index -1.
		BookListItem book = (BookListItem) FullTextSearchScope.getBooks(scope).get(position-1);
		book.selected = !book.selected;

		FullTextSearchScope.getBooks(scope).set(position-1, book);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.book_list_row_Layout);
		if (book.selected) {			
			layout.setBackgroundColor(Color.rgb(224, 238, 224)); 
			
		}
		else{
			layout.setBackgroundColor(Color.TRANSPARENT);
		}
		
	}

}
