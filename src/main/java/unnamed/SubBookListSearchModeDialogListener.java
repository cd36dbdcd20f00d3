/*
 * Handles a choice in the search-mode dialog by starting one of two search screens from the
 * sub-book list.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList}*/
public final class SubBookListSearchModeDialogListener implements DialogInterface.OnClickListener {
	
	private SubBookList subBookList;
	
	public SubBookListSearchModeDialogListener(SubBookList subBookList){
		this.subBookList = subBookList;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 0 opens Search and index 1 opens FullTextSearch; any other index, such as a
		// negative dialog button constant, starts nothing.
		switch (which) {
		case 0:
			subBookList.startActivity(new Intent(SubBookList.getSelf(subBookList), Search.class));
			break;
		case 1:
			subBookList.startActivity(new Intent(SubBookList.getSelf(subBookList), FullTextSearch.class));
			break;
		}
	}
	
}
