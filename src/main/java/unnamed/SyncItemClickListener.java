/*
 * Toggles one book's selection on the Sync page when a list row is tapped. It clears the page's
 * select-all flag and shades the tapped row to match. Row positions run one ahead of book indexes.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncItemClickListener implements AdapterView.OnItemClickListener {
	
	private Sync sync;
	
	public SyncItemClickListener(Sync sync){
		this.sync = sync;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Sync.setSelectAll(sync, false);
		// The list's first position is not a book, so position 1 maps to book 0, and position 0
		// would give index -1.
		int i = position - 1;
		BookListItem book = Sync.getBooks(sync).get(i);
		book.selected = !book.selected;
		Sync.getBooks(sync).set(i, book);
		// Selected rows get a light green background, and unselected rows become transparent.
		view.setBackgroundColor(book.selected ? Color.rgb(0xE0, 0xEE, 0xE0) : Color.TRANSPARENT);
	}
	
}
