/*
 * Receives quick-action item clicks from the menu built by FullTextSearchMenuClickListener. It
 * turns each click into a FullTextSearchMenuItemRunnable posted on the activity's handler.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

/*
 * Popup menu item listener
 */
final class FullTextSearchPostedPopupItemListener implements QuickActionMenu.OnActionItemClickListener {

	final FullTextSearchMenuClickListener parent;

	FullTextSearchPostedPopupItemListener(FullTextSearchMenuClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onItemClick(int pos, int actionId) {
		// Posting defers onMenuItemSelected until the current click handling returns. The handler
		// must already have been set by FullTextSearchMenuClickListener, or getHandler returns
		// whatever the activity holds.
		FullTextSearch.getHandler(parent.search).post(new FullTextSearchMenuItemRunnable(this, actionId));		
	}
}
