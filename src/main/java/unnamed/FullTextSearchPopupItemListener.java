package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

public final class FullTextSearchPopupItemListener	implements
	QuickActionMenu.OnActionItemClickListener {
	
	private FullTextSearch search;

	public FullTextSearchPopupItemListener(FullTextSearch f) {
		this.search = f;
	}

	@Override
	public final void onItemClick(int menuId, int pos) {
		// Passes only the position on; the menu id is ignored.
		this.search.onMenuItemSelected(pos);
	}
}
