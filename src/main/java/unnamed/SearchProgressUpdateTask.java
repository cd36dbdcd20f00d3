package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/*
 * Search progress update task
 */
final class SearchProgressUpdateTask implements Runnable{

	private final FullTextSearch search;
	private final Integer searchBookId;
	private final int progress;
	
	SearchProgressUpdateTask(final FullTextSearch search, final Integer searchBookId, final int progress) {
		this.search = search;
		this.searchBookId = searchBookId;
		this.progress = progress;
	}

	@Override
	public final void run() {
		// book title indicator
		BookFiles.progressDialog.setMessage(search.getString(R.string.Searching)
				+ " (" + LibraryDatabase.getBookTitle(searchBookId.intValue()) + ")");
		// Expects BookFiles.progressDialog to be set already by SearchProgressDialogTask, or
		// this throws a NullPointerException. searchBookId must be non-null because it is unboxed.
		BookFiles.progressDialog.setProgress(progress);
	}
}
