/*
 * Reacts to the not-on-device radio. When checked, it clears the search box, leaves queue mode and
 * filters the list to books whose ids are absent from LibraryDatabase.listBookIds. It then styles
 * itself as the selected radio, disables itself, unchecks and re-enables the other three, and
 * labels submit as Download. When unchecked, it only restores its plain look.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class SyncNotOnDeviceRadioListener implements CompoundButton.OnCheckedChangeListener
{  
	private Sync activity;

	public SyncNotOnDeviceRadioListener(Sync activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) 
	{
		if (isChecked)
		{
			Sync.getSearchField(activity).setText("");
			Sync.setShowingQueue(activity, false);

			// Shows books not yet on the device; unlike the click path this takes ids from
			// LibraryDatabase rather than from the activity.
			String queryFilter = "Books.Id NOT IN " + LibraryDatabase.listBookIds();
			Sync.applyFilter(activity, queryFilter);

			activity.radioNotIn.setTextColor(Color.BLUE);
			activity.radioNotIn.setBackgroundResource(R.drawable.btn_left_1);
			// The radio stays disabled while it is selected; the listeners for the other radios
			// re-enable it when they take over.
			activity.radioNotIn.setEnabled(false);
			activity.radioDownload.setChecked(false);
			activity.radioDownload.setEnabled(true);
			activity.radioAll.setChecked(false);
			activity.radioAll.setEnabled(true);
			activity.radioIn.setChecked(false);
			activity.radioIn.setEnabled(true);

			Sync.getSubmitButton(activity).setText(Sync.getContext(activity).getString(R.string.Download));
			Sync.getFooterView(activity).setVisibility(View.VISIBLE);
		}
		else
		{
			activity.radioNotIn.setBackgroundResource(R.drawable.btn_left);
			activity.radioNotIn.setTextColor(Color.BLACK);
		}
	}
}
