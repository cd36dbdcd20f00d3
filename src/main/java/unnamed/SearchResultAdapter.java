package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Full-text search results adapter: one row per book, where bookNo holds the book id and count its
 * number of hits.
 */
public final class SearchResultAdapter extends BookmarkListAdapter {
	public SearchResultAdapter(Context context, int resource,
			int textViewResourceId, ArrayList<BookPages> objects) {
		// Nothing is overridden, so rows render exactly as in BookmarkListAdapter.
		super(context, resource, textViewResourceId, objects);
	}
}
