package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncClickListener implements View.OnClickListener 
{  
	private Sync activity;

	public SyncClickListener(Sync activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) 
	{
		((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		// Only the first checked radio is acted on; with none checked the click does nothing
		// beyond hiding the keyboard.
		if (activity.radioIn.isChecked())
		{
			// The id list is appended verbatim after IN, so buildBookIdList must return a
			// parenthesised SQL list.
			String queryFilter = "Books.Id IN " + Sync.buildBookIdList(activity);
			Sync.applyFilter(activity, queryFilter);
		}
		else if (activity.radioDownload.isChecked())
		{
			Sync.startDownload(activity);
		}
		else if (activity.radioRemove.isChecked())
		{
			Sync.startRemove(activity);
		}
		else if (activity.radioNotIn.isChecked())
		{
			String queryFilter = "Books.Id NOT IN " + Sync.buildBookIdList(activity);
			Sync.applyFilter(activity, queryFilter);
		}
	}
}
