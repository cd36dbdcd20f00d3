/*
 * Editor-action handler for the scope search box. It hides the soft keyboard, clears the shared
 * selection, switches select-all off and refreshes the book list.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;

public final class ScopeEditorActionListener implements TextView.OnEditorActionListener {
	private FullTextSearchScope scope;
	private final EditText searchBox;

	public ScopeEditorActionListener(FullTextSearchScope scope, EditText searchEditor) {
		this.scope = scope;
		searchBox = searchEditor;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
		InputMethodManager mgr = (InputMethodManager) scope.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The search box's window token identifies which window's keyboard to hide.
		mgr.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		FullTextSearchScope.selectedBookIds.clear();
		FullTextSearchScope.setSelectAll(this.scope, false);
		FullTextSearchScope.refreshList(this.scope); 
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
}
