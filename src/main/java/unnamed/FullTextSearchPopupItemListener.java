package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

/**
 * Handles a menu selection at once, on the calling thread, unlike the posted listener.
 */
public final class FullTextSearchPopupItemListener	implements
	QuickActionMenu.OnActionItemClickListener {
	
	private FullTextSearch search;

	public FullTextSearchPopupItemListener(FullTextSearch f) {
		this.search = f;
	}

	@Override
	public final void onItemClick(int position, int actionId) {
		// Passes only the action id on; the position is ignored.
		this.search.onMenuItemSelected(actionId);
	}
}
