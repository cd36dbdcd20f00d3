package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

/*
 * Handle the screen area tap: load the next page when the touch is released
 */
public final class NextPageTouchListener implements View.OnTouchListener{
	private BookPage page;
	
	public NextPageTouchListener(BookPage page) { 
		this.page = page;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Fires on every release, including the end of a drag, and moves forward exactly one page.
		if(e.getAction() == MotionEvent.ACTION_UP ){
			// The stored id advances first, so loadPage gets the new id and the field matches the
			// shown page.
			page.pageId +=1;
			BookPage.loadPage(page, page.bookId, page.pageId);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
