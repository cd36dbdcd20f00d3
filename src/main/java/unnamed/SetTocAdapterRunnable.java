/*
 * Shows the loaded TOC entries in the list view, then hides the progress indicator that was shown
 * during loading.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

final class SetTocAdapterRunnable implements Runnable {

	SetTocAdapterRunnable(LoadTocRunnable loader) {
		this.loader = loader;
	}

	public final void run() {
		BookTOC.getTocListView(loader.toc).setAdapter(new TocListAdapter(BookTOC.getTocEntries(loader.toc), BookTOC.getActivity(loader.toc)));
		LibraryDatabase.hideProgress();
	}

	private LoadTocRunnable loader;
}
