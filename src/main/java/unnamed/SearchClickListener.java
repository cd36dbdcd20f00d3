package unnamed;

import android.content.Context;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchClickListener implements android.view.View.OnClickListener 
{
	private Search search;
	
	
	public SearchClickListener(Search activity)
	{
		search = activity;
	}
	
	@Override
	public final void onClick(View view) 
	{    
		// Opens the about dialog on any click, whatever view was tapped.
		BookDatabase2.showAboutDialog((Context) Search.getActivity(search));
	}
}
