/*
 * Background part of submit, started on its own thread: it posts a no-internet notice, or ensures
 * the book directory exists and posts ApplySyncChangesRunnable to the Sync handler.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

final class SyncSubmitRunnable implements Runnable {
	 SyncSubmitRunnable(SyncSubmitClickListener task) {
		this.owner = task;
	}

	public final void run() {
		if (!BookFiles.isNetworkAvailable(Sync.getContext(owner.sync)))
			Sync.getHandler().post(new NoInternetRunnable(this));
		else {
			LibraryDatabase.ensureBookDirectory();
			Sync.getHandler().post(new ApplySyncChangesRunnable(this));
		}
	}

	final SyncSubmitClickListener owner;
}
