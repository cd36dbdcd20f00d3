package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

/**
 * Any dialog button clears the flag. Neither dialog nor id is read.
 */
public final class SubBookListCancelDownloadListener implements DialogInterface.OnClickListener {
	
	private SubBookList list;
	
	public SubBookListCancelDownloadListener(SubBookList subBookList) {
		this.list = subBookList;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Clears the shared download flag so another download can start.
		BookFiles.isDownloadActive = false;
	}
}
