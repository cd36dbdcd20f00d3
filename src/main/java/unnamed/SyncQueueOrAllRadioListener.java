/*
 * One checked-change listener shared by the download-queue radio and the all-books radio; it tells
 * them apart by comparing the firing button with sync.radioDownload.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncQueueOrAllRadioListener implements CompoundButton.OnCheckedChangeListener {

	private Sync sync;

	public SyncQueueOrAllRadioListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Any button other than radioDownload, radioAll included, takes the all-books path.
		boolean queue = button == sync.radioDownload;
		if (isChecked) {
			Sync.getSearchField(sync).setText("");
			Sync.setShowingQueue(sync, queue);
			if (queue)
				Sync.applyDownload(sync);
			else
				Sync.showAllBooks(sync);
			// Unchecks and re-enables each radio except the one that fired, so the fired radio
			// alone stays checked and disabled.
			for (CompoundButton other : new CompoundButton[] { sync.radioIn, sync.radioNotIn, sync.radioDownload, sync.radioAll })
				if (other != button) {
					other.setChecked(false);
					other.setEnabled(true);
				}
			button.setTextColor(Color.BLUE);
			button.setBackgroundResource(R.drawable.btn_left_1);
			button.setEnabled(false);
			// The queue radio labels submit as Cancel; the all-books radio labels it as Download.
			Sync.getSubmitButton(sync).setText(Sync.getContext(sync).getString(queue ? R.string.Cancel : R.string.Download));
			Sync.getFooterView(sync).setVisibility(View.VISIBLE);
		} else {
			button.setBackgroundResource(R.drawable.btn_left);
			button.setTextColor(Color.BLACK);
		}
	}
}
