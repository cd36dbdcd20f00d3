package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

final class SubBookListOpenTocRunnable implements Runnable 
{
	private BookDownloadTask owner;
	private final BookListItem bookRef;
	private final int bookId;

	/**
	 * owner must have a non-null parent chain, because run follows owner.parent.subBookList
	 * without checks.
	 */
	SubBookListOpenTocRunnable(BookDownloadTask owner, BookListItem bookRef, int bookId) 
    {
		this.owner = owner;
		this.bookRef = bookRef;
		this.bookId = bookId;
	}
	
	@Override
		public void run()
		{
	    // Opens the table of contents for the book title and id captured when this task was made.
	    SubBookList.openBookTOC(owner.parent.subBookList, bookRef.title, bookId);
	}
}
