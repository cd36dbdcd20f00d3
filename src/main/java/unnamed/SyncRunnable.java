package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

final class SyncRunnable implements Runnable {
	 SyncRunnable(SyncTask task) {
		this.owner = task;
	}

	/**
	 * Runs on a worker; both outcomes are posted back to Sync's handler.
	 */
	public final void run() {
		if (!BookDatabase.isNetworkAvailable(Sync.getContext(owner.sync)))
			Sync.getHandler().post(new NoInternetRunnable(this));
		else {
			owner.sync.getApplicationContext();
			BookDatabase2.ensureBookDirectory();
			Sync.getHandler().post(new ApplySyncChangesRunnable(this));
		}
	}

	final SyncTask owner;
}
