/*
 * Dialog click handler that, whichever button is pressed, empties BookDownloader.downloadQueue and
 * then finishes the SubBookList page it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList}*/
public final class SubBookListExitListener implements DialogInterface.OnClickListener {
	
	private SubBookList subBookList;
	
	public SubBookListExitListener(SubBookList subBookList){
		this.subBookList = subBookList;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The queue is reached through the class, so clearing it affects every user of
		// BookDownloader, not just this page.
		BookDownloader.downloadQueue.clear();
		subBookList.finish();
	}
	
}
