/*
 * Click handler that calls BookTOC.showTocTop on its screen; it is the contents counterpart of the
 * bookmarks listener.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class TocShowContentsClickListener implements View.OnClickListener
{
	private BookTOC toc;

	public final void onClick(View view)
	{
		BookTOC.showTocTop(this.toc);
	}

	public TocShowContentsClickListener(BookTOC toc)
	{
		this.toc = toc;
	}
}
