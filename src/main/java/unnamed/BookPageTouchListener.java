/*
 * Forwards every touch on a page view to the BookPage gesture helper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

public final class BookPageTouchListener implements View.OnTouchListener
{
    private BookPage bookPage;

    public BookPageTouchListener(final BookPage bookPage) {
        super();
        this.bookPage = bookPage;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        BookPage.getGestureHelper(this.bookPage).onTouchEvent(motionEvent);
        // Returning true consumes each touch, so the view's own touch handling and click listeners
        // never see it.
        return true;
    }
}
