package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class DismissFlagOnClickListenerB implements DialogInterface.OnClickListener {
	
	private BookList list;
	
	public DismissFlagOnClickListenerB(BookList b) {
		list = b;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Clears the shared download flag; the list field is unused.
		BookDatabase.isDownloadActive = false;
	}
}
