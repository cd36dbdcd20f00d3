package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

final class SubBookListOpenTocRunnable implements Runnable 
{
	private BookDownloadTask owner;
	private final BookListItem bookRef;
	private final int position;

	SubBookListOpenTocRunnable(BookDownloadTask owner, BookListItem bookRef, int position2) 
    {
		this.owner = owner;
		this.bookRef = bookRef;
		this.position = position2;
	}
	
	@Override
		public void run()
		{
	    // Opens the table of contents for the stored book title at the position captured when this
	    // task was made.
	    SubBookList.openBookTOC(owner.parent.subBookList, bookRef.title, position);
	}
}
