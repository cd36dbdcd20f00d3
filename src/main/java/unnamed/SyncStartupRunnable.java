/*
 * Startup check for Sync that posts exactly one result to the handler: a no-internet notifier when
 * BookFiles reports no network, otherwise SyncStartupReadyRunnable to load the list.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync}*/
public final class SyncStartupRunnable implements Runnable {

	final Sync sync;
	
	public SyncStartupRunnable(Sync sync){
		this.sync = sync;
	}
	
	@Override
	public final void run() {
		if (!BookFiles.isNetworkAvailable(Sync.getContext(sync))){
			Sync.getHandler().post(new SyncNoInternetNotifier(this));
			return;
		}
		
		Sync.getHandler().post(new SyncStartupReadyRunnable(this));
	}

}
