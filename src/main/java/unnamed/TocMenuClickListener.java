package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class TocMenuClickListener implements View.OnClickListener
{
  private BookTOC toc;

  public final void onClick(View view)
  {
    // Opens the bookmark list.
    BookTOC.showBookmarks(this.toc);
  }

  public TocMenuClickListener(BookTOC toc)
  {
    this.toc = toc;
  }
}
