/*
 * Provides static helpers for per-book SQLite files named Book-<n>.db under
 * LibraryDatabase.bookDirectory: network, existence, integrity and version checks, plus a
 * full-text search across books. searchFullText reports through a Handler: it posts a progress
 * dialog task, then one update per book, then a dismiss task only if the search was not cancelled.
 * isSearchCancelled is reset at the start and polled between and inside books. Both flags are
 * volatile, so a value written on one thread is seen on another.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;

public final class BookFiles {
    /**
     * Shared by every checkIntegrity call; the method is synchronized so two checks cannot replace
     * this field while the other is using it.
     */
    private static SQLiteDatabase database;
    public static ProgressDialog progressDialog;
    public static volatile boolean isDownloadActive;
    static volatile boolean isSearchCancelled;

    static {
        BookFiles.isDownloadActive = false;
        BookFiles.isSearchCancelled = false;
    }

    /**
     * Returns true only if an active network exists and is connected or connecting; no active
     * network gives false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        }
        return false;
    }

    public static boolean bookFileExists(final int bookNo) {
        // The directory is joined to the name with no separator, so it must end with one; for
        // bookNo 12 the file is bookDirectory + "Book-12.db".
        return new File(LibraryDatabase.bookDirectory + "Book-" + bookNo + ".db").exists();
    }

    // Runs SQLite's integrity check and deletes the book file when it fails.
    public static synchronized boolean checkIntegrity(final int bookNo) {
        final String path = LibraryDatabase.bookDirectory + "Book-" + bookNo + ".db";
        final File file = new File(path);
        if (file.exists()) {
            boolean isValid = false;
            Cursor rawQuery = null;
            try {
                BookFiles.database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
                rawQuery = BookFiles.database.rawQuery("PRAGMA integrity_check;", null);
                if (rawQuery.moveToFirst()) {
                    // SQLite's integrity check returns the single row "ok" for a sound file; any
                    // other first row, or no row, leaves isValid false.
                    isValid = rawQuery.getString(0).equals("ok");
                }
                // A failing file is deleted, so bookFileExists returns false for it afterwards.
                if (!isValid) {
                    file.delete();
                }
            }
            catch (Exception ex) {
                // A file that cannot be opened or queried is also deleted, and false is returned.
                file.delete();
            }
            finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
                if (BookFiles.database != null) {
                    BookFiles.database.close();
                }
            }
            return isValid;
        }
        // A missing file gives false and nothing is touched.
        return false;
    }

    public static boolean isBookFileOutdated(final int bookNo) {
        final float fileVersion = BookmarkStore.getBookFileVersion(bookNo);
        // Outdated only when the expected version is strictly higher: 1.2 against a file at 1.0
        // gives true, and equal versions give false.
        return BookmarkStore.getBookVersion(bookNo) > fileVersion;
    }

    /**
     * Takes a raw list of Integer book numbers and does file work on the calling thread while
     * posting UI tasks to the handler. It returns one BookPages per book with at least one match,
     * in input order.
     */
    public static ArrayList searchFullText(final String query, final ArrayList bookNumbers, final FullTextSearch fullTextSearch, final Handler handler) {
        final ArrayList<BookPages> results = new ArrayList<BookPages>();
        BookFiles.isSearchCancelled = false;
        handler.post(new SearchProgressDialogTask(fullTextSearch, bookNumbers));
        // The query is normalized once here, and each page is normalized the same way; the result
        // is then compiled as a regex, so its metacharacters take effect.
        final String normalizedQuery = BookSearcher.normalizeArabic(query);
        // One-based, so the third book in the list is reported as position 3.
        int position = 1;
        for (Integer bookNo : (ArrayList<Integer>) bookNumbers) {
            if (BookFiles.isSearchCancelled) {
                break;
            }
            handler.post(new SearchProgressUpdateTask(fullTextSearch, bookNo, position));
            final BookPages range = searchBookText(bookNo, normalizedQuery);
            // pages gets one entry per match, so a page with 3 matches appears 3 times and count
            // always equals pages.size(); sorting orders them by page id.
            Collections.sort(range.pages);
            if (range.count > 0) {
                results.add(range);
            }
            ++position;
            // Checked again after the search so a cancel during a long book stops before the next
            // progress post.
            if (BookFiles.isSearchCancelled) {
                break;
            }
        }
        // The cancelled path posts no dismiss task, but it still returns the results gathered so
        // far.
        if (!BookFiles.isSearchCancelled) {
            handler.post(new DismissSearchProgressRunnable());
        }
        return results;
    }

    // Counts the matches of the pattern in every page's decrypted text and footnote.
    private static BookPages searchBookText(final int bookNo, final String pattern) {
        final BookPages range = new BookPages();
        range.bookNo = bookNo;
        Cursor rawQuery = null;
        SQLiteDatabase bookDatabase = null;
        try {
            bookDatabase = SQLiteDatabase.openDatabase(BookmarkStore.getBookDbPath(bookNo), null, SQLiteDatabase.OPEN_READWRITE);
            final String sql = "SELECT Id, No, Text, FootNote FROM Pages";
            rawQuery = bookDatabase.rawQuery(sql, null);
            // An empty Pages table leaves count at 0, so searchFullText drops this book.
            if (rawQuery != null && rawQuery.moveToFirst()) {
                do {
                    // Checked per page; on cancel the matches already counted stay in range.
                    if (BookFiles.isSearchCancelled) {
                        break;
                    }
                    final byte[] textBlob = rawQuery.getBlob(rawQuery.getColumnIndex("Text"));
                    final byte[] footNoteBlob = rawQuery.getBlob(rawQuery.getColumnIndex("FootNote"));
                    final short pageId = rawQuery.getShort(rawQuery.getColumnIndex("Id"));
                    // placeholder for the page text key
                    final byte[] key = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
                    try {
                        // Each blob is AES-decrypted, then gunzipped, and CRLF or lone CR endings
                        // become LF; for example "a\r\nb" becomes "a\nb".
                        final String text = LibraryDatabase.gunzipToString(LibraryDatabase.decryptAes(textBlob, key, LibraryDatabase.ivBytes)).replaceAll("\r\n|\r", "\n");
                        final String footNote = LibraryDatabase.gunzipToString(LibraryDatabase.decryptAes(footNoteBlob, key, LibraryDatabase.ivBytes)).replaceAll("\r\n|\r", "\n");
                        // Text and footnote are joined with a space, so one match can cover the
                        // end of the text and the start of the footnote.
                        final Matcher matcher = Pattern.compile(pattern).matcher(BookSearcher.normalizeArabic(text + " " + footNote));
                        while (matcher.find()) {
                            ++range.count;
                            range.pages.add(Integer.valueOf(pageId));
                        }
                    }
                    catch (Exception ex) {
                        // A page that fails to decrypt or decode is logged and skipped, and the
                        // loop moves on to the next page.
                        ex.printStackTrace();
                    }
                } while (rawQuery.moveToNext());
            }
        }
        catch (Exception ex2) {}
        // Closed after the try and catch, so the cursor and database are released whether or not
        // opening or querying threw.
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (bookDatabase != null) {
            bookDatabase.close();
        }
        return range;
    }
}
