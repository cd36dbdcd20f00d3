/*
 * Click handler that moves the book list view back to its first row.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListScrollToTopListener implements View.OnClickListener {
	
	private BookList list;

	public BookListScrollToTopListener(BookList b) {
		this.list = b;
	}

	@Override
	public final void onClick(View v) {
		// Row 0 is placed 1 pixel below the list's top edge.
		BookList.getBookListView(list).setSelectionFromTop(0, 1);
	}
}
