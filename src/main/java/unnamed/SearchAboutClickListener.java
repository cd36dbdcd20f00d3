/*
 * Click listener that opens the about dialog for the Search activity, which it obtains through
 * Search.getActivity.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchAboutClickListener implements View.OnClickListener 
{
	private Search search;
	
	
	public SearchAboutClickListener(Search activity)
	{
		search = activity;
	}
	
	@Override
	public final void onClick(View view) 
	{    
		LibraryDatabase.showAboutDialog(Search.getActivity(search));
	}
}
