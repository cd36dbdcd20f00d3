/*
 * Posted to the Sync handler once startup has found a network: it ensures the book directory
 * exists, reloads the book list, then calls dismissProgress.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
final class SyncStartupReadyRunnable implements Runnable {
	
	private SyncStartupRunnable syncTask;
	
	SyncStartupReadyRunnable(SyncStartupRunnable syncTask){
		this.syncTask = syncTask;
	}

	@Override
	public final void run() {
		LibraryDatabase.ensureBookDirectory();
		
		Sync.refreshBookList(syncTask.sync);
		Sync.dismissProgress(syncTask.sync);
	}
	
}
