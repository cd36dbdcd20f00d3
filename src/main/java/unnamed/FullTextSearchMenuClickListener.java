/*
 * Builds and shows the full-text search quick-action menu, anchored to the clicked view. Item
 * clicks are not run directly: they go through a fresh Handler stored on the activity, which later
 * calls the activity's onMenuItemSelected.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

/*
 * Shows the quick action menu anchored to the clicked view
 */
public final class FullTextSearchMenuClickListener implements View.OnClickListener {

	FullTextSearch search;

	public FullTextSearchMenuClickListener(FullTextSearch search) {
		this.search = search;
	}

	@Override
	public final void onClick(View v) {
		final QuickActionMenu popup = new QuickActionMenu(FullTextSearch.getActivity(search), 1);
		// The handler must be stored before any item can be clicked, because
		// FullTextSearchPostedPopupItemListener looks it up with FullTextSearch.getHandler.
		FullTextSearch.setHandler(search, new Handler());
		popup.itemClickListener = new FullTextSearchPostedPopupItemListener(this);
		search.addMenuItems(popup);

		popup.animationStyle = 4;
		popup.show(v);
	}
}
