/*
 * On an editor action, hides the soft keyboard for the search field and refilters the sync list by
 * the checked radio button: books in the local id set, all books, or books not in it.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncEditorActionListener implements TextView.OnEditorActionListener {
    private Sync sync;

    public SyncEditorActionListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        ((InputMethodManager)sync.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Sync.getSearchField(sync).getWindowToken(), 0);
        // The buttons are tested in order, so only the first checked one applies; with none
        // checked the filter does not change.
        if (sync.radioIn.isChecked()) {
            Sync.applyFilter(this.sync, "Books.Id IN " + Sync.getLocalBookIds(this.sync));
        } else if (sync.radioAll.isChecked()) {
            Sync.showAllBooks(sync);
        } else if (sync.radioNotIn.isChecked()) {
            Sync.applyFilter(this.sync, "Books.Id NOT IN " + Sync.getLocalBookIds(this.sync));
        }
        // Returning false leaves the action unconsumed, so its default handling still runs.
        return false;
    }
}
