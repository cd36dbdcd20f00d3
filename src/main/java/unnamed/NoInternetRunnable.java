/*
 * Shows the Sync activity's message for an update that cannot proceed without an internet
 * connection.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

final class NoInternetRunnable implements Runnable {

	NoInternetRunnable(SyncSubmitRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		Sync.showMessage(owner.owner.sync, owner.owner.sync.getString(R.string.CantUpdateNoInternet));
	}

	private SyncSubmitRunnable owner;
}
