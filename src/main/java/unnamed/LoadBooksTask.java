package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class LoadBooksTask implements Runnable {
	
	final BookList list;
	
	public LoadBooksTask(BookList activity) {
		this.list = activity;
	}

	@Override
	public final void run() {
		// The category code from the extras becomes a SQL condition; code "00" selects every
		// listed book id.
		BookList.setCategoryTitle(list, BookList.getExtras2(list).getString("CatCode"));
		if (!BookList.isShowNewBooksOnly(list)) {
			if (BookList.getCategoryTitle(list).equals("00")) {
				BookList.setCategoryTitle(list, "Books.Id IN " + LibraryDatabase.listBookIds());
			}
		}
		
		if (BookList.isShowNewBooksOnly(list)) {
			if (list.scrollPositions == null || list.scrollPositions.size() == 0) {
				// Reloads saved old versions only when none are held, so an existing map is
				// reused.
				list.scrollPositions = LibraryDatabase.readOldVersions();
			}
			// Builds "(id1,id2,...)" from the map keys; e.g. keys 3 and 7 give "(3,7,)" and the
			// trailing comma is then cut to "(3,7)".
			String idlist = "(";
			Enumeration<Integer> ids = list.scrollPositions.keys();
			while (ids.hasMoreElements()) {
				idlist += ids.nextElement() + ",";
			}
			// With an empty map there is no comma to cut, and "()" is left.
			if (idlist.endsWith(","))
				idlist = idlist.substring(0, idlist.length() - 1);
			idlist += ")";
			BookList.setCategoryTitle(list, "Books.Id NOT IN " + idlist);
			
			// Select the newly updated books within selected books
			idlist = LibraryDatabase.getUpdatedBookIds(list.scrollPositions);
			// Updated books are added with OR so they show alongside books not yet held.
			if (idlist != null) {
				BookList.setCategoryTitle(list, BookList.getCategoryTitle(list) + " OR Books.Id IN " + idlist);
			}
		}
		
		BookList.setCategoryCode(list, BookList.getExtras2(list).getString("CatTitle"));
		BookList.setSearchQuery(list, BookList.getCategoryTitle(list));
		BookList.setFullTextQuery(list, BookList.getSearchBox(list).getText().toString().trim());
		BookList.setBooks(list, new ArrayList<BookListItem>());
		BookList.setBookQuery(list, BookList.getExtras2(list).getString("Mode"));
		// Execute search and show results
		ArrayList<BookListItem> items = new ArrayList<BookListItem>();
		// Mode null or empty runs the general search, "2" searches by title, any other mode leaves
		// the list empty.
		if (BookList.getBookQuery(list) == null || BookList.getBookQuery(list).equals("")) {
			BookList.getActivity(list);
			items = LibraryDatabase.searchBooks(BookList.getSearchQuery(list), BookList.getFullTextQuery(list));
		} else if (BookList.getBookQuery(list).equals("2")) {
			BookList.getActivity(list);
			items = LibraryDatabase.searchBooksByTitle(BookList.getSearchQuery(list), BookList.getFullTextQuery(list));
		}
		BookList.setBooks(list, items);
		
		final int size = BookList.getBooks(list).size();
		
		// The count is handed to the UI thread, which builds the adapter and labels there.
		BookList.getHandler(list).post(new ShowResultsTask(this, size));
	}
}
