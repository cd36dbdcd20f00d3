/*
 * Click listener that toggles the page's bookmark in BookmarkStore, makes the active-bookmark
 * button visible and animates it in or out according to the toggle's result.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/*
 * Bookmark button listener - show the bookmark icon
 */
public final class BookmarkShowListener implements View.OnClickListener{
	private BookPage page;
	
	public BookmarkShowListener(BookPage page) { 
		this.page = page; 
	}

	@Override
	public final void onClick(final View v) {
		// The third argument is true here as in BookmarkHideListener; only the visibility set
		// below differs between the two listeners.
		final boolean add = BookmarkStore.toggleBookmark(page.bookId, page.pageId, true);

		BookPage.getBookmarkActiveButton(page).setVisibility(View.VISIBLE); //show
		
		if(add) {
			final Animation anim = AnimationUtils.loadAnimation(page, R.anim.bookmark_in);
			// Calling reset and clearAnimation before startAnimation restarts the effect even if
			// an earlier one is still running.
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
