package unnamed;

import android.app.ProgressDialog;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/*
 * Search progress dialog task
 */
final class SearchProgressDialogTask implements Runnable{
	
	private final ArrayList searchedBooks;
	private final FullTextSearch search;
	
	SearchProgressDialogTask(final FullTextSearch f, final ArrayList ids){
		search = f;
		searchedBooks = ids;
	}
	
	@Override
	public final void run() {
		// The dialog is stored in the static BookDatabase.progressDialog so that later update and
		// dismiss tasks can reach it; this run must happen before them.
		BookDatabase.progressDialog = new ProgressDialog(search); // activity
		BookDatabase.progressDialog.setMessage(search.getString(R.string.Searching));
		BookDatabase.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // horizontal bar
		BookDatabase.progressDialog.setButton(search.getString(R.string.Cancel), new SearchCancelListener(this));
		// Closing only through the Cancel button keeps cancellation going through
		// SearchCancelListener.
		BookDatabase.progressDialog.setCancelable(false);
		// One progress step per searched book, so progress values should range from 0 to the list
		// size.
		BookDatabase.progressDialog.setMax(searchedBooks.size());
		BookDatabase.progressDialog.show();
	}
}
