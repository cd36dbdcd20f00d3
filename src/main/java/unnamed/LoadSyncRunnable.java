package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class LoadSyncRunnable implements Runnable {
	/**
	 * The flag argument is ignored and op1 is always false.
	 */
	public LoadSyncRunnable(Sync sync, String s, boolean flag, String s1) {
		this.sync = sync;
		term1 = s;
		op1 = false;
		term2 = s1;
	}

	public final void run() {
	    Sync.getContext(sync);
	    // The query runs on this worker thread and its result is posted to the UI.
	    Sync.setBooks(sync, LibraryDatabase.searchBooksFiltered(term1, term2));
		Sync.getHandler().post(new SetSyncAdapterRunnable(this));
	}

	final Sync sync;
	private final String term1;
	private final boolean op1;
	private final String term2;
}
