/*
 * Opens the shared About dialog from LibraryDatabase, using the full-text search activity as its
 * context.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

public final class FullTextSearchAboutClickListener implements View.OnClickListener
{
	private FullTextSearch search;

	public FullTextSearchAboutClickListener(FullTextSearch search)
	{
		this.search = search;
	}

	public final void onClick(View view)
	{
		LibraryDatabase.showAboutDialog(this.search);
	}
}
