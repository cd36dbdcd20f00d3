package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

/*
 * Shows the quick action menu anchored to the clicked view
 */
public final class FullTextSearchMenuClickListener implements View.OnClickListener {

	FullTextSearch search;

	public FullTextSearchMenuClickListener(FullTextSearch f) {
		search = f;
	}

	@Override
	public final void onClick(View v) {
		// A new handler is set on every click, so it belongs to the thread that handles the click,
		// normally the UI thread.
		final QuickActionMenu qa = new QuickActionMenu(FullTextSearch.getActivity(search), 1);
		FullTextSearch.setHandler(search, new Handler());
		qa.itemClickListener = new FullTextSearchPostedPopupItemListener(this);
		search.addMenuItems(qa);

		qa.animationStyle = 4;
		qa.show(v);
	}
}
