package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	private Sync sync;
	
	public SyncModeCheckedListener(Sync sync){
		this.sync = sync;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			final boolean isChecked) {
		// When checked, this clears search and selection, filters to listBookIds, and resets the
		// checkboxes. It also disables the action button and relabels submit as Delete.
		if (isChecked) {
			Sync.getSearchField(sync).setText("");
			Sync.setSelectAll(sync, false);
			// listBookIds must return a parenthesised SQL list such as "(1,2,3)", because it
			// follows IN.
			String filter = "Books.Id IN " + BookDatabase2.listBookIds();
			Sync.applyFilter(sync, filter);
			sync.booksCheck.setChecked(false);
			sync.booksCheck.setEnabled(true);
			sync.authorCheck.setChecked(false);
			sync.authorCheck.setEnabled(true);
			sync.titleCheck.setChecked(false);
			sync.titleCheck.setEnabled(true);
			sync.actionButton.setTextColor(Color.BLUE);
			sync.actionButton.setBackgroundResource(R.drawable.btn_right_1);
			sync.actionButton.setEnabled(false);
			Sync.getSubmitButton(sync).setText(Sync.getContext(sync).getString(R.string.Delete));
			Sync.getFooterView(sync).setVisibility(View.VISIBLE);
		} else {
			// Unchecking only restores the action button's look; the filter, checkboxes and footer
			// stay as they were.
			sync.actionButton.setBackgroundResource(R.drawable.btn_right);
			sync.actionButton.setTextColor(Color.BLACK);
		}
	}
	
}
