/*
 * Flips the Sync page's select-all flag and applies the new value to every book, shading each
 * visible row to match. Rows are looked up at the book index plus one, the same offset
 * SyncItemClickListener uses.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncSelectAllListener implements View.OnClickListener {
	
	private Sync sync;
	
	public SyncSelectAllListener(Sync sync){
		this.sync = sync;
	}
	
	@Override
	public final void onClick(View v) {
		Sync.setSelectAll(sync, !Sync.isSelectAll(sync));
		int size = Sync.getBooks(sync).size();
		for (int i = 0; i < size; i++) {
			Sync.getBooks(sync).get(i).selected = Sync.isSelectAll(sync);
			// getChildAt returns null for rows not currently laid out, and those are skipped. For
			// example, book 0 is child 1.
			View view = Sync.getListView(sync).getChildAt(i + 1);
			if (view != null)
				view.setBackgroundColor(Sync.isSelectAll(sync) ? Color.rgb(0xE0, 0xEE, 0xE0) : Color.TRANSPARENT);
		}
	}
	
}
