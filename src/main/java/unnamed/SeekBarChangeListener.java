package unnamed;

import android.widget.SeekBar;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

/*
 * Handle the SeekBar: load the chosen page when the bar is released
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener{
	private BookPage page;
	
	public SeekBarChangeListener(BookPage page) { 
		this.page = page;
	}
	
	/**
	 * Left empty so that dragging the bar loads no pages; only releasing it does.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	/**
	 * Example: with 300 pages, progress 1 gives page 300 and progress 300 gives page 1.
	 */
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// The bar runs in reverse (BookPageLoadListener sets pageCount - pageId + 1), so progress p is
		// page pageCount - p + 1. Progress 0 would point past the last page and counts as 1.
		page.pageId = BookPage.getPageCount(page) - Math.max(seekBar.getProgress(), 1) + 1;
		BookPage.loadPage(page, page.bookId, page.pageId);
	}
}
