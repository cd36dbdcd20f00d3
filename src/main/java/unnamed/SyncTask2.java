package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncTask2 implements Runnable {

	final Sync sync;
	
	public SyncTask2(Sync sync){
		this.sync = sync;
	}
	
	@Override
	public final void run() {
		// Exactly one runnable is posted to Sync's handler: either the no-internet notice or the
		// completion task.
		if (!BookDatabase.isNetworkAvailable(Sync.getContext(sync))){
			Sync.getHandler().post(new SyncNoInternetNotifier(this));
			return;
		}
		
		Sync.getHandler().post(new SyncCompletionTask(this));
	}

}
