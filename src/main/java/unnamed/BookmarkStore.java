/*
 * Reads and changes page bookmarks kept in a bookmarks database, and reads page text, page
 * numbers, author names and version numbers from a books catalog database and from per-book
 * database files. Each method opens its own connection, runs one or a few raw queries, and closes
 * the cursor and connection before returning, so no connection is shared between calls. Bookmark
 * listings join both sources: bookmark rows give page Ids, and each book's file gives the shown
 * page number and a text snippet. Exceptions thrown inside the try blocks are caught and ignored,
 * so callers get the default set before the block (false, an empty list, an empty string or 0).
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class BookmarkStore {
	/**
	 * The folder of the app's private databases; it is joined with bookmarksDbName or booksDbName
	 * to open the bookmark or catalog database.
	 */
	public static String databaseDir;
	public static String bookmarksDbName;
	private static String booksDbName;

	static {
		databaseDir = "/data/data/org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq/" + "databases/";
		bookmarksDbName = "Bookmarks.db";
		booksDbName = "Books.db";
	}

	/**
	 * Builds the per-book file path from the book folder; for example, book 7 gives a name ending
	 * in Book-7.db. The other methods here build the same path inline.
	 */
	public static String getBookDbPath(int bookNo) {
		return LibraryDatabase.bookDirectory + "Book-" + bookNo + ".db";
	}

	/**
	 * With toggle true this toggles: an existing bookmark is removed and a missing one is added.
	 * With toggle false nothing changes and only the current state is read. The result is whether
	 * the page is bookmarked afterwards.
	 */
	public static boolean toggleBookmark(int bookNo, int pageNo, boolean toggle) {
		boolean bookmarked = false;
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(databaseDir + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
			// Only whether a matching row exists matters for the branch, so the query selects a
			// constant.
			cur = db.rawQuery("SELECT 1 FROM Bookmarks" + " WHERE BookNo = " + bookNo + " AND PageNo = "+ pageNo, null);
			if (cur.moveToFirst()) {
				if (toggle) {
					db.delete("Bookmarks", "BookNo = " + bookNo + " AND PageNo = " + pageNo, null);
					bookmarked = false;
				} else {
					bookmarked = true;
				}
			} else if (toggle) {
				ContentValues values = new ContentValues();
				values.put("BookNo", bookNo);
				values.put("PageNo", pageNo);
				// The timestamp comes from SQLite's current_timestamp, so it is UTC text in
				// SQLite's date-time format rather than the device's local time.
				values.put("TimeStamp", android.database.DatabaseUtils.stringForQuery(db, "SELECT current_timestamp", null));
				db.insert("Bookmarks", null, values);
				bookmarked = true;
			} else {
				bookmarked = false;
			}
		} catch (Exception e) {
		}
		// The cursor is closed after the catch, so it is still released when a query fails.
		if (cur != null) {
			cur.close();
		}
		db.close();
		return bookmarked;
	}

	/**
	 * Returns one entry per bookmark of the book, in ascending page Id order. pageId keeps the
	 * stored Id, pageNo is the shown number looked up in the book file, and caption is a snippet.
	 * Page Id 0 gets the book-info string from the given activity instead of page text. Each entry
	 * opens the book file twice: once for the number and once for the snippet.
	 */
	public static ArrayList getBookmarkPages(int bookNo, BookTOC toc) {
		ArrayList<TocEntry> pages = new ArrayList<TocEntry>();
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(databaseDir + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
			cur = db.rawQuery("SELECT PageNo FROM Bookmarks" + " WHERE BookNo = '" + bookNo + "' ORDER BY PageNo", null);
			while (cur.moveToNext()) {
				int pageNo = cur.getInt(cur.getColumnIndex("PageNo"));
				TocEntry entry = new TocEntry();
				entry.pageId = pageNo;
				entry.pageNo = getPageNumber(pageNo, bookNo);
				if (pageNo == 0) {
					entry.caption = toc.getString(R.string.BookInfo);
				} else {
					entry.caption = getPageSnippet(pageNo, bookNo);
				}
				pages.add(entry);
			}
		} catch (Exception e) {
		}
		if (cur != null) {
			cur.close();
		}
		db.close();
		return pages;
	}

	/**
	 * BookPages is reused here: bookNo holds the book number, count the bookmark count, and pages
	 * the bookmarked page Ids in ascending order. Books whose file is absent are skipped.
	 */
	public static ArrayList<BookPages> getBookmarkedBooks() {
		ArrayList<BookPages> books = new ArrayList<BookPages>();
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(databaseDir + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
			cur = db.rawQuery("SELECT BookNo, COUNT(*) AS Count FROM Bookmarks" + " GROUP BY BookNo ORDER BY BookNo", null);
			while (cur.moveToNext()) {
				int bookNo = cur.getInt(cur.getColumnIndex("BookNo"));
				// Groups whose book file is missing are dropped, so the list can be shorter than
				// the number of distinct book numbers in the table.
				if (BookFiles.bookFileExists(bookNo)) {
					BookPages pageRange = new BookPages();
					pageRange.bookNo = bookNo;
					pageRange.count = cur.getInt(cur.getColumnIndex("Count"));
					Cursor pageCursor = null;
					try {
						// This second query runs on the same open connection while the outer
						// cursor stays on the current group.
						pageCursor = db.rawQuery("SELECT PageNo FROM Bookmarks" + " WHERE BookNo = " + pageRange.bookNo + " ORDER BY PageNo", null);
						while (pageCursor.moveToNext()) {
							pageRange.pages.add(pageCursor.getInt(pageCursor.getColumnIndex("PageNo")));
						}
					} catch (Exception e) {
					}
					pageCursor.close();
					books.add(pageRange);
				}
			}
		} catch (Exception e2) {
		}
		if (cur != null) {
			cur.close();
		}
		db.close();
		return books;
	}

	/**
	 * Maps a stored page Id to the page's shown number in the book file's Pages table. The result
	 * is an empty string when no page has that Id.
	 */
	private static String getPageNumber(int pageId, int bookNo) {
		String pageNo = "";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(LibraryDatabase.bookDirectory + "Book-" + bookNo + ".db", null, SQLiteDatabase.OPEN_READWRITE);
			cur = db.rawQuery("SELECT No FROM Pages" + " WHERE Id = " + pageId, null);
			if (cur.moveToFirst()) {
				pageNo = cur.getString(0);
			}
		} catch (Exception e) {
		}
		if (cur != null) {
			cur.close();
		}
		db.close();
		return pageNo;
	}

	/**
	 * pageIds is placed directly inside the IN list, so it must be a comma-separated list of Ids
	 * such as 3,5,9. Rows come back ordered by Id whatever order was given. Each caption is built
	 * from the page's text and footnotes around matches of pattern.
	 */
	public static ArrayList<TocEntry> getPagesByIds(int bookNo, String pageIds, String pattern) {
		ArrayList<TocEntry> pages = new ArrayList<TocEntry>();
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(LibraryDatabase.bookDirectory + "Book-" + bookNo + ".db", null, SQLiteDatabase.OPEN_READWRITE);
			cur = db.rawQuery("SELECT Id, No, Text, FootNote FROM Pages WHERE Id IN(" + pageIds + ") Order By Id", null);
			if (cur != null && cur.moveToFirst()) {
				do {
					TocEntry entry = new TocEntry();
					entry.pageId = cur.getInt(cur.getColumnIndex("Id"));
					entry.pageNo = cur.getString(cur.getColumnIndex("No"));
					byte[] text = cur.getBlob(cur.getColumnIndex("Text"));
					byte[] footNotes = cur.getBlob(cur.getColumnIndex("FootNote"));
					String pageText = "";
					String footNoteText = "";
					byte[] securityKeyBytes = new byte[16];
					try {
						// Text and footnotes are stored encrypted and gzip-compressed, so each is
						// decrypted first and then gunzipped, and CRLF or lone CR line endings
						// become \n. If a step throws, any string not yet set stays empty and the
						// entry is still added.
						pageText = LibraryDatabase.gunzipToString(LibraryDatabase.decryptAes(text,securityKeyBytes, LibraryDatabase.ivBytes)).replaceAll("\r\n|\r", "\n");
						footNoteText = LibraryDatabase.gunzipToString(LibraryDatabase.decryptAes(footNotes,securityKeyBytes, LibraryDatabase.ivBytes)).replaceAll("\r\n|\r", "\n");
					} catch (Exception e) {
						e.printStackTrace();
					}
					entry.caption = makeSnippet(pageText, footNoteText, pattern);
					pages.add(entry);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
		}
		if (cur != null) {
			cur.close();
		}
		if (db != null) {
			db.close();
		}
		return pages;
	}

	/**
	 * With a pattern, returns up to five windows of 20 characters either side of each match, each
	 * with * wherever it was cut. For example, a match at 30 to 34 in a 200-character string gives
	 * the substring from 10 to 54, with * on both sides. With no match the result is empty.
	 * Without a pattern it returns the first 100 characters plus *, or the whole text when it is
	 * shorter.
	 */
	private static String makeSnippet(String text, String footNote, String pattern) {
		String description = "";
		// The run of spaces keeps text and footnotes apart, then collapses to one space. Each
		// tag-like <...> span, with the spaces around it, becomes one space.
		String content = (text + "                    " + footNote)
				.replaceAll("\\s+", " ").replaceAll("\\s*<.*?>\\s*", " ");
		if (pattern != null) {
			// The regex comes from passing the search text through BookSearcher.stripDiacritics
			// and buildSearchPattern. The content itself is not stripped here.
			Matcher m = Pattern.compile(BookSearcher.buildSearchPattern(BookSearcher.stripDiacritics(pattern))).matcher(content);
			int snippetCount = 0;
			while (m.find()) {
				int start = m.start() - 20;
				if (start < 0) {
					start = 0;
				}
				int end = m.end() + 20;
				if (end > content.length()) {
					end = content.length();
				}
				description = description
						+ (start > 0 ? "*" : "")
						+ content.substring(start, end).trim()
						+ (end < content.length() ? "*" : "") + " ";
				snippetCount++;
				if (snippetCount >= 5) {
					return description;
				}
			}
		} else if (content.length() > 100) {
			description = content.substring(0, 100) + "*";
		} else {
			description = content;
		}
		return description;
	}

	/**
	 * Takes the page with the greatest Id not above pageId, so a missing Id falls back to the
	 * nearest earlier page. It returns the first 100 cleaned characters, as makeSnippet does when
	 * no pattern is given.
	 */
	private static String getPageSnippet(int pageId, int bookNo) {
		String description = "";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(LibraryDatabase.bookDirectory + "Book-" + bookNo + ".db", null, SQLiteDatabase.OPEN_READWRITE);
			cur = db.rawQuery("SELECT Text, FootNote FROM Pages WHERE Id <= " + pageId + " Order By Id Desc Limit 1",null);
			if (cur.moveToFirst()) {
				byte[] text = cur.getBlob(0);
				byte[] footNotes = cur.getBlob(1);
				String pageText = "";
				String footNoteText = "";
				byte[] securityKeyBytes = new byte[16];
				try {
					pageText = LibraryDatabase.gunzipToString(LibraryDatabase.decryptAes(text,securityKeyBytes, LibraryDatabase.ivBytes)).replaceAll("\r\n|\r", "\n");
					footNoteText = LibraryDatabase.gunzipToString(LibraryDatabase.decryptAes(footNotes,securityKeyBytes, LibraryDatabase.ivBytes)).replaceAll("\r\n|\r", "\n");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String content = (pageText + "                    " + footNoteText)
						.replaceAll("\\s+", " ").replaceAll("\\s*<.*?>\\s*", " ");
				if (content.length() > 100) {
					description = content.substring(0, 100) + "*";
				} else {
					description = content;
				}
			}
		} catch (Exception e) {
		}
		if (cur != null) {
			cur.close();
		}
		db.close();
		return description;
	}

	public static String getBookAuthor(int bookId) {
		String author = "";
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(databaseDir + booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
			// Books stores the author as an Id into Dictionary, and the join turns it into
			// Dictionary.Value.
			cur = db.rawQuery(
							"SELECT Dictionary.Value AS Author"
							+ " FROM Books JOIN Dictionary"
							+ " ON Books.Aurhor = Dictionary.Id"
							+ " WHERE Books.Id = " + bookId + " Limit 1", null);
			if (cur.moveToFirst()) {
				author = cur.getString(cur.getColumnIndex("Author"));
			}
		} catch (Exception e) {
		}
		if (cur != null) {
			cur.close();
		}
		db.close();
		return author;
	}

	/**
	 * Reads the version stored in the book file's own Desc table; 0 means nothing was read.
	 */
	public static float getBookFileVersion(int bookNo) {
		float ver = 0.0f;
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(LibraryDatabase.bookDirectory + "Book-" + bookNo + ".db", null, SQLiteDatabase.OPEN_READWRITE);
			cur = db.rawQuery("SELECT Ver FROM Desc", null);
			if (cur.moveToFirst()) {
				ver = cur.getFloat(cur.getColumnIndex("Ver"));
			}
		} catch (Exception e) {
		}
		if (cur != null) {
			cur.close();
		}
		if (db != null) {
			db.close();
		}
		return ver;
	}

	/**
	 * The catalog's counterpart of getBookFileVersion: it reads the Ver recorded for the book in
	 * the catalog database, and returns 0 when there is no row or the read fails.
	 */
	public static float getBookVersion(int bookNo) {
		float ver = 0.0f;
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = SQLiteDatabase.openDatabase(databaseDir + booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
			cur = db.rawQuery("SELECT Ver FROM Books WHERE Id = '" + bookNo + "'", null);
			if (cur.moveToFirst()) {
				ver = cur.getFloat(cur.getColumnIndex("Ver"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (cur != null) {
			cur.close();
		}
		db.close();
		return ver;
	}
}
