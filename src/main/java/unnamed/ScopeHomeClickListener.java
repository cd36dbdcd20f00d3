/*
 * Home button of the scope screen: starts the main braneTorBooks activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class ScopeHomeClickListener implements View.OnClickListener {
	private FullTextSearchScope scope;

	public ScopeHomeClickListener(final FullTextSearchScope scope) {
		this.scope = scope;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(scope, braneTorBooks.class);
		// CLEAR_TOP finishes the activities above an existing main activity instead of stacking a
		// new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The receiver must read this exact key, spelled as written, and gets the string "false".
		intent.putExtra("FirsRun", "false");
		scope.startActivity(intent);
	}
}
