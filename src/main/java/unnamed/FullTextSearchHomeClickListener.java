/*
 * Returns from full-text search to the main braneTorBooks screen. It reuses the existing instance
 * of that screen rather than stacking a new one on top.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class FullTextSearchHomeClickListener implements View.OnClickListener {
	private FullTextSearch search;

	public FullTextSearchHomeClickListener(final FullTextSearch search) {
		this.search = search;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(FullTextSearch.getActivity(search),
				braneTorBooks.class);
		// CLEAR_TOP finishes the activities above an existing braneTorBooks in the task, including
		// this search screen, so the user lands back on it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The key is spelled "FirsRun", and the receiving activity must read exactly that key.
		intent.putExtra("FirsRun", "false");
		search.startActivity(intent);
	}
}
