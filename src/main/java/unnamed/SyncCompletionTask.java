package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
final class SyncCompletionTask implements Runnable {
	
	private SyncTask2 syncTask;
	
	SyncCompletionTask(SyncTask2 syncTask){
		this.syncTask = syncTask;
	}

	@Override
	public final void run() {
		Sync.getContext(syncTask.sync);
		// The book directory is ensured before the list refreshes, and progress is dismissed only
		// after the refresh.
		BookDatabase2.ensureBookDirectory();
		
		Sync.refreshBookList(syncTask.sync);
		Sync.dismissProgress(syncTask.sync);
	}
	
}
