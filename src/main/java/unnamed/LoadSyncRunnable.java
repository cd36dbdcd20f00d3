/*
 * Loads the filtered book list for the Sync screen. It then posts SetSyncAdapterRunnable to the
 * Sync handler, which shows the list.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class LoadSyncRunnable implements Runnable {
	public LoadSyncRunnable(Sync sync, String query, boolean flag, String searchText) {
		this.sync = sync;
		this.query = query;
		op1 = false;
		this.searchText = searchText;
	}

	public final void run() {
	    // The books are stored on the Sync activity before posting, because the follow-up runnable
	    // reads them from there.
	    Sync.setBooks(sync, LibraryDatabase.searchBooksFiltered(query, searchText));
		Sync.getHandler().post(new SetSyncAdapterRunnable(this));
	}

	final Sync sync;
	private final String query;
	private final boolean op1;
	private final String searchText;
}
