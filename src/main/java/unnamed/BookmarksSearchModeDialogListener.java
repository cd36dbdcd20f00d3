/*
 * Dialog choice handler that opens a search screen from Bookmarks: item 0 starts Search and item 1
 * starts FullTextSearch.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class BookmarksSearchModeDialogListener implements DialogInterface.OnClickListener 
{ 
	private Bookmarks bookmarks;
	
	public BookmarksSearchModeDialogListener(Bookmarks activity)
	{
		this.bookmarks = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// which is the index of the chosen item; other values, such as negative button codes,
		// start nothing.
		switch (which)
		{
		case 0:
			bookmarks.startActivity(new Intent(Bookmarks.getActivity(bookmarks), Search.class));
			break;
		case 1:
			bookmarks.startActivity(new Intent(Bookmarks.getActivity(bookmarks), FullTextSearch.class));
			break;
		}
    }
}
