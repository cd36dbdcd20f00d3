package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class TocActionClickListener implements View.OnClickListener
{
	private BookTOC toc;

	public final void onClick(View view)
	{
		BookTOC.showTocTop(this.toc);
	}

	public TocActionClickListener(BookTOC toc)
	{
		this.toc = toc;
	}
}
