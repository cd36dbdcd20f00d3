/*
 * Handles taps on the sub-book list: the tapped row's BookListItem is found by position in
 * SubBookList's book list. If the book file passes the integrity check and is not outdated, its
 * table of contents opens at once; otherwise a BookDownloadTask runs on a new thread, given the
 * row's icon and title views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class SubBookListItemClickListener
  implements AdapterView.OnItemClickListener
{
  SubBookList subBookList;

  public SubBookListItemClickListener(SubBookList list)
  {
    this.subBookList = list;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    BookListItem bookItem = (BookListItem) SubBookList.getBooks(this.subBookList).get(position);
    int bookId = bookItem.bookId;
    ImageView imgIcon = (ImageView) view.findViewById(R.id.book_list_row_imgDownload);
    TextView txtTitle = (TextView) view.findViewById(R.id.book_list_row_txtBookName);

    // Books already on the device open directly; others are downloaded first.
    if (BookFiles.checkIntegrity(bookId) && !BookFiles.isBookFileOutdated(bookId))
    {
      SubBookList.openBookTOC(this.subBookList, bookItem.title, bookId);
      return;
    }
    // The download runs off the tapping thread, and the task posts its UI work back through
    // SubBookList's handler.
    new Thread(new BookDownloadTask(this, bookId, imgIcon, txtTitle, bookItem)).start();
  }
}
