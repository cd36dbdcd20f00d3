package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

public final class SubBookListCancelDownloadListener implements DialogInterface.OnClickListener {
	
	private SubBookList list;
	
	public SubBookListCancelDownloadListener(SubBookList sub) {
		this.list = sub;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Clears the shared download flag so another download can start; the list field is never
		// read.
		BookFiles.isDownloadActive = false;
	}
}
