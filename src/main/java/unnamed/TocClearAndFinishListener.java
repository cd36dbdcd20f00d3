/*
 * Dialog button listener that empties the static BookDownloader download queue and then closes the
 * TOC activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class TocClearAndFinishListener implements DialogInterface.OnClickListener {

	private BookTOC toc;
	
	public TocClearAndFinishListener(BookTOC toc) {
		this.toc = toc;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BookDownloader.downloadQueue.clear();
		toc.finish();
	}

}
