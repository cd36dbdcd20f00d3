package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

final class RefreshBooksRunnable implements Runnable {

	 RefreshBooksRunnable(UpdateCheckThread owner) {
		this.owner = owner;
	}

	/**
	 * Runs on braneTorBooks' handler thread after the network check.
	 */
	public final void run() {
		braneTorBooks.refreshLibrary(owner.books);
	}

	private UpdateCheckThread owner;
}
