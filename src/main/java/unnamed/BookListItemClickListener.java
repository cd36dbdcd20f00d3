package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**
 * Opens the volumes of a set, opens a book that is already stored, or otherwise downloads it on a
 * background thread.
 */
public final class BookListItemClickListener
  implements AdapterView.OnItemClickListener
{
  BookList bookList;

  /**
   * The list page is kept here so download helpers can reach it as clickListener.bookList.
   */
  public BookListItemClickListener(BookList list)
  {
    this.bookList = list;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    BookListItem bookItem;
    int bookId;
    // Position 0 is the search header, so the books start at position 1.
    bookItem = BookList.getBooks(this.bookList).get(position - 1);
    bookId = bookItem.bookId;

    // A set lists its volumes in SubBookList, matched by title and author.
    if (bookItem.volumeCount > 1)
    {
      Intent intent = new Intent(BookList.getActivity(this.bookList), SubBookList.class);
      intent.putExtra("bookTitle", bookItem.title);
      intent.putExtra("bookAuthor", bookItem.author);
      this.bookList.startActivity(intent);
      return;
    }
    // Row views are looked up only for a single book, and are handed to the download runnable for
    // that row.
    ImageView imgIcon = (ImageView) view.findViewById(R.id.book_list_row_imgDownload);
    TextView txtTitle = (TextView) view.findViewById(R.id.book_list_row_txtBookName);

    // Books already on the device open directly; others are downloaded first.
    if (BookFiles.checkIntegrity(bookId) && !BookFiles.isBookFileOutdated(bookId))
    {
      // The book is opened directly here; BookListOpenTocRunnable does the same from the download
      // path.
      BookList.openTOC(this.bookList, bookItem.title, bookId);
      return;
    }
    // The download blocks while it waits and fetches data, so it must not run on the UI thread.
    (new Thread(new BookListDownloadRunnable(this, bookId, imgIcon, txtTitle, bookItem))).start();
  }
}
