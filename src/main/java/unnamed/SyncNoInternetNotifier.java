package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
final class SyncNoInternetNotifier implements Runnable {
	
	private SyncStartupRunnable syncTask;
	
	SyncNoInternetNotifier(SyncStartupRunnable syncTask){
		this.syncTask = syncTask;
	}
	
	@Override
	public final void run() {
		// Runs on Sync's handler, where SyncStartupRunnable posts it when no network is available.
		Sync.showMessage(syncTask.sync, syncTask.sync.getString(R.string.CantUpdateNoInternet));
	}

}
