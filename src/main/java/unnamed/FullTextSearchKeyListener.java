/*
 * Starts a full-text search with the search field's current text when Enter is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

public final class FullTextSearchKeyListener implements View.OnKeyListener {
	private FullTextSearch fullTextSearch;
	private final EditText searchField;

	public FullTextSearchKeyListener(FullTextSearch activity, EditText editText) {
		this.fullTextSearch = activity;
		this.searchField = editText;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down event of Enter triggers a search. The matching key-up, and every other
		// key, return false so the field still handles them normally.
		if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		fullTextSearch.startSearch(this.searchField.getText().toString());

		// Returning true consumes the Enter press, so the field does not also insert a line break.
		return true;
	}
}
