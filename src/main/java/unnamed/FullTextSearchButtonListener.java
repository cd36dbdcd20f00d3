package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

public final class FullTextSearchButtonListener implements View.OnClickListener
{
	private FullTextSearch search;

	public FullTextSearchButtonListener(FullTextSearch search)
	{
		this.search = search;
	}

	public final void onClick(View view)
	{
		// This button opens the about dialog.
		BookDatabase2.showAboutDialog(this.search);
	}
}
