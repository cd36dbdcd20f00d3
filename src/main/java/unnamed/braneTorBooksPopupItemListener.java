/*
 * Routes a main-screen popup choice to braneTorBooks.handleMenuItem with only the action id;
 * braneTorBooksMenuClickListener installs it on each popup it builds.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

/**Page: {@link braneTorBooks}*/
public final class braneTorBooksPopupItemListener implements QuickActionMenu.OnActionItemClickListener {
	
	private braneTorBooks books;
	
	public braneTorBooksPopupItemListener(braneTorBooks books){
		this.books = books;
	}

	@Override
	public final void onItemClick(int position, int actionId) {
		books.handleMenuItem(actionId);
	}
	
}
