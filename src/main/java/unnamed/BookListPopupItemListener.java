package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList}*/
public final class BookListPopupItemListener implements QuickActionMenu.OnActionItemClickListener {
	
	private BookList bookList;
	
	/**
	 * Unlike BookListPostedPopupItemListener, this handles the action at once inside the popup
	 * callback rather than posting it.
	 */
	public BookListPopupItemListener(BookList bookList){
		this.bookList = bookList;
	}
	
	@Override
	public final void onItemClick(int index, int action) {
		// Only the action id reaches the page and the item index is ignored.
		bookList.handleMenuItem(action);
	}
	
}
