/*
 * Click handler that calls BookTOC.showBookmarks on the screen it was built with.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class TocShowBookmarksClickListener implements View.OnClickListener
{
  private BookTOC toc;

  public final void onClick(View view)
  {
    BookTOC.showBookmarks(this.toc);
  }

  public TocShowBookmarksClickListener(BookTOC toc)
  {
    this.toc = toc;
  }
}
