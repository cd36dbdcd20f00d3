/*
 * Binds the loaded books to the Sync list view. It shows the result count in Arabic digits and
 * hides the progress indicator.
 */
package unnamed;

import java.util.Locale;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class SetSyncAdapterRunnable implements Runnable {
	SetSyncAdapterRunnable(LoadSyncRunnable loader) {
		this.loader = loader;
	}

	public final void run() {
		Sync.getListView(loader.sync).setAdapter(new BookListAdapter(Sync.getBooks(loader.sync), Sync.getContext(loader.sync), false));
		// The count is converted to Arabic digits as a string before it is inserted into the
		// ResultCount template.
		String count = BookSearcher.toArabicDigits(Integer.toString(Sync.getBooks(loader.sync).size()));
		// The format locale is fixed to English, so the device locale does not change how the
		// template is filled.
		Sync.getResultView(loader.sync).setText(String.format(Locale.ENGLISH, Sync.getContext(loader.sync).getString(R.string.ResultCount), count));
		LibraryDatabase.hideProgress();
	}

	private LoadSyncRunnable loader;
}
