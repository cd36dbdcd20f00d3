/*
 * Click listener that toggles the current page's bookmark in BookmarkStore, hides the
 * active-bookmark button and plays the in or out animation chosen by the toggle's result.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/*
 * Bookmark button listener - hide the bookmark icon
 */
public final class BookmarkHideListener implements View.OnClickListener{
	
	private BookPage page;
	
	public BookmarkHideListener(final BookPage page) { 
		this.page = page; 
	}
	
	@Override
	public final void onClick(final View v) {
		// The returned flag picks the animation: true plays bookmark_in, false plays bookmark_out.
		final boolean add = BookmarkStore.toggleBookmark(page.bookId, page.pageId, true);

		BookPage.getBookmarkActiveButton(page).setVisibility(View.INVISIBLE); // Hide button (not gone)
		
		if(add) {
			final Animation anim = AnimationUtils.loadAnimation(page, R.anim.bookmark_in);
			// Resetting, then clearing any running animation, makes each click start from the
			// first frame.
			anim.reset(); 
			BookPage.getBookmarkActiveButton(page).clearAnimation();
			BookPage.getBookmarkActiveButton(page).startAnimation(anim); 
		} else {
			final Animation anim = AnimationUtils.loadAnimation(page, R.anim.bookmark_out);
			anim.reset(); 
			BookPage.getBookmarkActiveButton(page).clearAnimation();
			BookPage.getBookmarkActiveButton(page).startAnimation(anim); 
		}
	}
}
