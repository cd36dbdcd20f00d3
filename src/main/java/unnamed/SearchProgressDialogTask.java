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
		// The dialog is stored in the static BookFiles.progressDialog so that later update and
		// dismiss tasks can reach it; this run must happen before them.
		BookFiles.progressDialog = new ProgressDialog(search); // activity
		BookFiles.progressDialog.setMessage(search.getString(R.string.Searching));
		BookFiles.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // horizontal bar
		BookFiles.progressDialog.setButton(search.getString(R.string.Cancel), new SearchCancelListener(this));
		// Closing only through the Cancel button keeps cancellation going through
		// SearchCancelListener.
		BookFiles.progressDialog.setCancelable(false);
		// One progress step per searched book, so progress values should range from 0 to the list
		// size.
		BookFiles.progressDialog.setMax(searchedBooks.size());
		BookFiles.progressDialog.show();
	}
}
