/*
 * Dialog click handler that empties BookDownloader's shared download queue and then finishes the
 * Bookmarks activity, ignoring the button id.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;

public final class BookmarksExitListener implements DialogInterface.OnClickListener 
{  
	private Bookmarks bookmarks;
	
	public BookmarksExitListener(Bookmarks activity)
	{
		this.bookmarks = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		BookDownloader.downloadQueue.clear();
		bookmarks.finish();
	}
}
