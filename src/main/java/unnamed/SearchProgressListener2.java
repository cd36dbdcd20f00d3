package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

/*
 * Progress dialog listener
 */
final class SearchProgressListener2 implements QuickActionPopup2.OnActionItemClickListener {

	final FullTextSearchProgressClickListener parent;

	SearchProgressListener2(FullTextSearchProgressClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onItemClick(int pos, int actionId) {
		// Posted to the handler that the click listener set, so the selection is handled on that
		// handler's thread.
		FullTextSearch.getHandler(parent.search).post(new SearchProgressUpdateTask2(this, actionId));		
	}
}
