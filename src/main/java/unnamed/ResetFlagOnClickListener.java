package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

public final class ResetFlagOnClickListener implements DialogInterface.OnClickListener {
	
	private SubBookList list;
	
	public ResetFlagOnClickListener(SubBookList sub) {
		this.list = sub;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Clears the shared download flag so another download can start; the list field is never
		// read.
		BookDatabase.isDownloadActive = false;
	}
}
