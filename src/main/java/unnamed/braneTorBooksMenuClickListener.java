package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

/**
 * Builds and shows the main screen's popup menu, anchored to the clicked view.
 */
public final class braneTorBooksMenuClickListener implements View.OnClickListener {

	private braneTorBooks books;

	public braneTorBooksMenuClickListener(braneTorBooks b) {
		this.books = b;
	}

	@Override
	public final void onClick(View v) {
		QuickActionMenu popup = new QuickActionMenu(braneTorBooks.getContext(books), 1);
		// The listener is attached before populateMenu, and items go directly to
		// braneTorBooks.handleMenuItem without posting.
		popup.itemClickListener = new braneTorBooksPopupItemListener(books);
		books.populateMenu(popup);
		// Style 4 is the reflect animation on both sides.
		popup.animationStyle = 4;
		popup.show(v);
	}
}
