/*
 * Handles the braneTorBooks search-mode dialog: item 0 starts the Search activity and item 1
 * starts FullTextSearch, each through an intent built from the page's context. Any other value of
 * which starts nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

/**Page: {@link braneTorBooks}*/
public final class braneTorBooksSearchModeDialogListener implements DialogInterface.OnClickListener {
	
	private braneTorBooks books;
	
	public braneTorBooksSearchModeDialogListener(braneTorBooks books){
		this.books = books;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			books.startActivity(new Intent(braneTorBooks.getContext(books), Search.class));
			break;
		case 1:
			books.startActivity(new Intent(braneTorBooks.getContext(books), FullTextSearch.class));
			break;
		}
	}
	
}
