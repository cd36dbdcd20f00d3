package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

final class DismissProgressTask implements Runnable{

	private DownloadRunnable	owner;

	DismissProgressTask(DownloadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The dialog may never have been shown, so a null check guards dismiss.
		if (BookList.progressDialog != null)
			BookList.progressDialog.dismiss();
	}
}
