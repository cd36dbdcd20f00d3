package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncOnDeviceRadioListener implements CompoundButton.OnCheckedChangeListener {
	
	private Sync sync;
	
	/**
	 * Holds the Sync screen whose radios, search field, filter and footer this listener drives.
	 */
	public SyncOnDeviceRadioListener(Sync sync){
		this.sync = sync;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			final boolean isChecked) {
		// When checked, this clears search and selection, filters to listBookIds, and resets the
		// other radios. It also disables this radio and relabels submit as Delete.
		if (isChecked) {
			Sync.getSearchField(sync).setText("");
			// Select-all is cleared, but showing-queue is left untouched, unlike the other radio
			// listeners.
			Sync.setSelectAll(sync, false);
			// listBookIds must return a parenthesised SQL list such as "(1,2,3)", because it
			// follows IN.
			String filter = "Books.Id IN " + LibraryDatabase.listBookIds();
			Sync.applyFilter(sync, filter);
			// Unchecking a radio that was checked fires its own change listener, if one is
			// attached.
			sync.radioNotIn.setChecked(false);
			sync.radioNotIn.setEnabled(true);
			sync.radioDownload.setChecked(false);
			sync.radioDownload.setEnabled(true);
			sync.radioAll.setChecked(false);
			sync.radioAll.setEnabled(true);
			// The _1 right-side background marks this radio as selected; the else branch restores
			// btn_right.
			sync.radioIn.setTextColor(Color.BLUE);
			sync.radioIn.setBackgroundResource(R.drawable.btn_right_1);
			sync.radioIn.setEnabled(false);
			Sync.getSubmitButton(sync).setText(Sync.getContext(sync).getString(R.string.Delete));
			Sync.getFooterView(sync).setVisibility(View.VISIBLE);
		} else {
			// Unchecking only restores the radio's look; the filter, other radios and footer
			// stay as they were.
			sync.radioIn.setBackgroundResource(R.drawable.btn_right);
			sync.radioIn.setTextColor(Color.BLACK);
		}
	}
	
}
