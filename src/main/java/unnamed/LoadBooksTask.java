/*
 * Builds an SQL condition for the book list from the activity's extras, searches with it and the
 * trimmed search box text, and posts a ShowResultsTask with the result count to the list's
 * handler. In new-books mode the condition excludes the ids kept in the old-versions map and adds
 * back the ids the database reports as updated since.
 */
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
		BookList.setCategoryCondition(list, BookList.getExtras(list).getString("CatCode"));
		if (!BookList.isShowNewBooksOnly(list)) {
			// Category code "00" is replaced by an id filter built from
			// LibraryDatabase.listBookIds().
			if (BookList.getCategoryCondition(list).equals("00")) {
				BookList.setCategoryCondition(list, "Books.Id IN " + LibraryDatabase.listBookIds());
			}
		}
		
		if (BookList.isShowNewBooksOnly(list)) {
			// The old-versions map is read from the database only when missing or empty, and is
			// reused otherwise.
			if (list.oldBookVersions == null || list.oldBookVersions.size() == 0) {
				list.oldBookVersions = LibraryDatabase.readOldVersions();
			}
			// For keys 3 and 7 the loop gives "(3,7," in the map's own order, and the comma trim
			// then leaves "(3,7)".
			String idlist = "(";
			Enumeration<Integer> ids = list.oldBookVersions.keys();
			while (ids.hasMoreElements()) {
				idlist += ids.nextElement() + ",";
			}
			// With an empty map there is no comma to cut, and "()" is left.
			if (idlist.endsWith(","))
				idlist = idlist.substring(0, idlist.length() - 1);
			idlist += ")";
			BookList.setCategoryCondition(list, "Books.Id NOT IN " + idlist);
			
			// Select the newly updated books within selected books
			idlist = LibraryDatabase.getUpdatedBookIds(list.oldBookVersions);
			if (idlist != null) {
				BookList.setCategoryCondition(list, BookList.getCategoryCondition(list) + " OR Books.Id IN " + idlist);
			}
		}
		
		BookList.setListTitle(list, BookList.getExtras(list).getString("CatTitle"));
		BookList.setSearchQuery(list, BookList.getCategoryCondition(list));
		BookList.setSearchTerm(list, BookList.getSearchBox(list).getText().toString().trim());
		BookList.setBooks(list, new ArrayList<BookListItem>());
		BookList.setListMode(list, BookList.getExtras(list).getString("Mode"));
		// Execute search and show results
		ArrayList<BookListItem> items = new ArrayList<BookListItem>();
		// A null or empty mode runs the general search, mode "2" searches by title, and any other
		// mode leaves the item list empty.
		if (BookList.getListMode(list) == null || BookList.getListMode(list).equals("")) {
			items = LibraryDatabase.searchBooks(BookList.getSearchQuery(list), BookList.getSearchTerm(list));
		} else if (BookList.getListMode(list).equals("2")) {
			items = LibraryDatabase.searchBooksByTitle(BookList.getSearchQuery(list), BookList.getSearchTerm(list));
		}
		BookList.setBooks(list, items);
		
		final int size = BookList.getBooks(list).size();
		
		BookList.getHandler(list).post(new ShowResultsTask(this, size));
	}
}
