package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

final class SubBookListTask implements Runnable 
{
	private BookDownloadTask owner;
	private final BookItem2 bookRef;
	private final int position;

	SubBookListTask(BookDownloadTask owner, BookItem2 bookRef, int position2) 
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
