package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

/**
 * Fills the TOC list with the pages named in the intent's SearchResult extra. It then posts
 * SetTocAdapterRunnable to show them.
 */
public final class LoadTocRunnable implements Runnable {
	public LoadTocRunnable(BookTOC toc) {
		this.toc = toc;
	}

	public final void run() {
		// Search results are fetched only while none are stored, so later runs reuse the stored
		// list.
		if (BookTOC.getSearchResults(toc) == null) {
			BookTOC.setSearchResults(toc, new ArrayList<TocEntry>());
	         // The intent must carry extras; Search and SearchResult are passed with the book id
	         // to getPagesByIds.
	         String searchQuery = toc.getIntent().getExtras().getString("Search");
	         String pageIds = toc.getIntent().getExtras().getString("SearchResult");
	         BookTOC.setSearchResults(toc, BookmarkStore.getPagesByIds(BookTOC.getBookId(toc), pageIds, searchQuery));
		}
		BookTOC.setTocEntries(toc, BookTOC.getSearchResults(toc));
		BookTOC.getHandler(toc).post(new SetTocAdapterRunnable(this));
	}

	final BookTOC toc;
}
