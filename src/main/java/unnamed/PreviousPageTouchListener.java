/*
 * Touch listener that moves a BookPage back one page and reloads it when a touch is released.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

public final class PreviousPageTouchListener
  implements View.OnTouchListener
{
  private BookPage page;

  public PreviousPageTouchListener(BookPage page)
  {
    this.page = page;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    // A page turns once per tap rather than on every move.
    if (motionevent.getAction() == MotionEvent.ACTION_UP)
    {
      page.pageId -= 1;
      BookPage.loadPage(page, page.bookId, page.pageId);
    }
    // Returns false, so the touch is not consumed and the view's own handling still runs.
    return false;
  }
}
