/*
 * Dialog choice handler that opens a search screen from the book list: item 0 starts Search and
 * item 1 starts FullTextSearch.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class BookListSearchModeDialogListener implements DialogInterface.OnClickListener {
	private BookList list;

	public BookListSearchModeDialogListener(BookList bookList) {
		this.list = bookList;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the index of the chosen item; any other value, such as a negative button code,
		// starts nothing.
		switch (which) {
		case 0:
			list.startActivity(new Intent(
					BookList.getActivity(list), Search.class));
			break;
		case 1:
			list.startActivity(new Intent(
					BookList.getActivity(list), FullTextSearch.class));
			break;
		}
	}
}
