/*
 * Gathers the library's static data access and helper routines. Catalog queries read Books.db in
 * databasePath, while page, table-of-contents and version queries read the per-book files
 * "Book-<id>.db" in bookDirectory. Every query opens the one shared static mDatabase, reads a
 * cursor into plain objects and closes the database again. Because the methods that touch it are
 * synchronized on the class, they run one at a time. Page text is stored encrypted and gzipped, so
 * loadPageText decrypts it, unpacks it and converts it to HTML chunks. The rest covers dialogs,
 * locale, a device hash, and the book-list download and update prompts.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class LibraryDatabase {
	
	/**
	 * Created when the class loads, so it binds to the Looper of the thread that first touches
	 * LibraryDatabase. That thread must have a Looper, and posted dialogs run on it.
	 */
	static Handler handler = new Handler();
    /**
     * Shared by every query method: each one reassigns, uses and closes it. Overlapping use is
     * only prevented by the methods being synchronized.
     */
    private static SQLiteDatabase mDatabase;
    /**
     * Algorithm name for SecretKeySpec in decryptAes, decoded from Base64 bytes once at class
     * load.
     */
    private static String keyAlgorithm = decodeBase64(new byte[]{81, 85, 86, 84});
    /**
     * Directory holding Books.db, FootnoteCrossRefs, the bookmarks database and the OLD_BLIST
     * backup. Paths are built by plain concatenation, so the trailing slash is required.
     */
    private static String databasePath = "/data/data/org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq/databases/"; 
    public static String booksDbName = "Books.db";
    public static String footnoteCrossRefsName = "FootnoteCrossRefs";
    public static String fontFileName = "AdobeArabic_Regular.otf";
    /**
     * Must be true before downloadBookList is called, or no zip entry is processed and the call
     * returns false. Being volatile lets another thread clear it to stop a running download
     * between reads.
     */
    public static volatile boolean bookListDownloadRunning = false;
    public static String lastBookPath;
    public static String[] bookFileNames;
    /**
     * Paths are built as bookDirectory + "Book-" + id + ".db", so the value must end with a
     * separator. The value "Removed" makes bookFileExists report false for every id.
     */
    public static String bookDirectory = "";
    /**
     * Single shared dialog for showProgress and hideProgress. A second showProgress before
     * hideProgress replaces the reference, and hideProgress then dismisses only the newer dialog.
     */
    private static ProgressDialog progressDialog;
    // placeholder key
    public static byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * IV used with AES/CBC when loadPageText decrypts page and footnote blobs.
     */
    public static byte[] ivBytes = {54, 23, 32, 44, 11, 34, 62, 33, 68, 15, 78, 94, 65, 54, 76, 64};
    
    
    /**
     * Maps "0" to the book catalog, "1" to footnote cross references and "2" to the bookmarks
     * database, then checks whether that file exists.
     */
    public static synchronized boolean databaseExists(String databaseId) {
    	String path="";
    	// Use 0 for the book library, 1 for footnote cross references, 2 for bookmarks
    	if (databaseId.equals("0")) {
    		path = databasePath + booksDbName;
    	} else if (databaseId.equals("1")) {
    		path = databasePath + footnoteCrossRefsName;
    	} else if (databaseId.equals("2")) {
    		path = databasePath + BookmarkStore.bookmarksDbName;
    	}
    	
    	File db_file = new File(path);
        if(db_file.exists()) 
        	return true;
        
        return false;
    }
    
    /**
     * A book counts as present when its "Book-<id>.db" file exists in bookDirectory. The "Removed"
     * marker short-circuits this to false.
     */
    public static synchronized boolean bookFileExists(int bookId) {
    	if( bookDirectory.equals("Removed") )
    		return false;
    	
    	String path = bookDirectory + "Book-" + bookId + ".db";
        return new File(path).exists();
    }

    /**
     * Copies the database from the local assets-directory into the system database folder,
     * from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public static void copyAssetDatabase(braneTorBooks activity, String databaseName) {

        try {
            File dir = new File(databasePath);
            // Creates the databases folder on first install, since FileOutputStream cannot create
            // missing parent directories.
            dir.mkdirs();

            // Open local db as the input stream
            InputStream myInput = activity.getAssets().open("database/"+databaseName);

            // Path to the target db
            String outFileName = databasePath+databaseName;

            // Open the target db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB blocks until read returns 0 or -1. Any exception is swallowed and the
            // method returns normally, so a caller cannot tell whether the copy happened.
            while ((length = myInput.read(buffer))>0){
	            myOutput.write(buffer, 0, length);
	        }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (Exception e) {}
    }
    
    /**
     * Searches the catalog and groups rows by title and author, so a multi-volume work appears
     * once. COUNT(*) gives its volumeCount: three rows with the same title and author give one
     * item with volumeCount 3. The id, version and volume come from whichever grouped row SQLite
     * returns. An empty list is returned when nothing matches or on any failure.
     */
    public static synchronized ArrayList<BookListItem> searchBooks(String query, String term) {
        Cursor cursorBooks = null;
        int bookId;
        ArrayList<BookListItem> books = new ArrayList<BookListItem>();
        BookListItem bookItem;
        String searchTerm = "";

        // A term that parses as a number, after Arabic digits are converted, is treated as a book
        // id. For example, "12" filters by Books.Id = 12 and skips the title match. Any other term
        // is normalized and matched against the title.
        if ((bookId = parseBookId(term)) == -1)
        	searchTerm = BookSearcher.normalizeArabic(term); 
        try {
            String path = databasePath + booksDbName;
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            // query is a caller-supplied SQL condition inserted after WHERE, so it must be valid
            // SQL on the Books and Dictionary tables. The title filter uses the same character
            // folding as normalizeArabicSql so both sides compare alike.
            String selectQuery = "SELECT COUNT(*) AS count,Books.Ver AS ver, Books.Id AS id, " +
            		"Books.Title AS title, Books.Volume as vol, Dictionary.Value AS author " +
            		"FROM Books JOIN Dictionary ON Books.Aurhor = Dictionary.Id " +
            		"WHERE " + query + (((searchTerm.equals("")) ? "" : " AND " + normalizeArabicSql("Books.Title") + " LIKE ?")) + 
            		(((bookId==-1) ? "" : " AND Books.Id = '" + bookId + "'")) + " GROUP BY title, author ORDER BY id";

            // The term is bound as a parameter wrapped in % signs, giving a substring match. With
            // no term, no arguments are passed.
            cursorBooks = mDatabase.rawQuery(selectQuery, searchTerm.equals("") ? null : new String[] {"%" + searchTerm + "%"});

            if (cursorBooks.moveToFirst()) {
                while (!cursorBooks.isAfterLast()) {
                    bookItem = new BookListItem();
                    bookItem.bookId = cursorBooks.getInt(cursorBooks.getColumnIndex("id"));
                    bookItem.title = cursorBooks.getString(cursorBooks.getColumnIndex("title"));
                    bookItem.volume = cursorBooks.getString(cursorBooks.getColumnIndex("vol"));
                    bookItem.author = cursorBooks.getString(cursorBooks.getColumnIndex("author"));
                    bookItem.volumeCount =  cursorBooks.getInt(cursorBooks.getColumnIndex("count"));
                    bookItem.version = cursorBooks.getFloat(cursorBooks.getColumnIndex("ver"));
                    books.add(bookItem);
                    cursorBooks.moveToNext();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursorBooks != null) {
            	cursorBooks.close();
            }
            mDatabase.close();
        }
        return books;
    }
    
    /**
     * Like searchBooks, but the term is always a title search, trimmed first, and never treated as
     * a book id. LEFT OUTER JOINs with IFNULL keep books whose dictionary entries are missing,
     * using '' for them. Only id, title, volume, author and the group count are copied out, so
     * version stays unset.
     */
    public static synchronized ArrayList<BookListItem> searchBooksByTitle(String query, String term) {
        Cursor cursorBooks = null;
        ArrayList<BookListItem> books = new ArrayList<BookListItem>();
        BookListItem bookItem;
        String searchTerm = BookSearcher.normalizeArabic(term.trim());
        try {
            String path = databasePath + booksDbName;
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            String selectQuery = "SELECT Books.Id,Title,Count(*) AS `C`,IFNULL(D1.value,'') AS Author,Volume,"+
            		"IFNULL(D2.value,'') AS Category,IFNULL(D3.value,'') AS Research,IFNULL(D4.value,'') AS Publication,"+
            		"IFNULL(D5.value,'') AS Publisher,Notes,Language,IFNULL(D6.value,'') AS Source "+
            		"FROM Books "+
            		"LEFT OUTER JOIN Dictionary AS D1 ON D1 .Id = Books.Aurhor "+
            		"LEFT OUTER JOIN Dictionary AS D2 ON D2 .Id = Books.Category "+
            		"LEFT OUTER JOIN Dictionary AS D3 ON D3 .Id = Books.Research "+
            		"LEFT OUTER JOIN Dictionary AS D4 ON D4 .Id = Books.Publication "+
            		"LEFT OUTER JOIN Dictionary AS D5 ON D5 .Id = Books.Publisher "+
            		"LEFT OUTER JOIN Dictionary AS D6 ON D6 .Id = Books.Source "+
            		"WHERE " + query + (searchTerm.equals("") ? "" : " AND " + normalizeArabicSql("Title") + " LIKE ?") + "  " +
            		"GROUP BY Title, Author ORDER BY Books.Id;";
            
            cursorBooks = mDatabase.rawQuery(selectQuery, searchTerm.equals("") ? null : new String[] {"%" + searchTerm + "%"});

            if (cursorBooks.moveToFirst()) {
                while (!cursorBooks.isAfterLast()) {
                    bookItem = new BookListItem();
                    bookItem.bookId = cursorBooks.getInt(cursorBooks.getColumnIndex("Id"));
                    bookItem.title = cursorBooks.getString(cursorBooks.getColumnIndex("Title"));
                    bookItem.volume = cursorBooks.getString(cursorBooks.getColumnIndex("Volume"));
                    bookItem.author = cursorBooks.getString(cursorBooks.getColumnIndex("Author"));
                    bookItem.volumeCount =  cursorBooks.getInt(cursorBooks.getColumnIndex("C"));
                    books.add(bookItem);
                    cursorBooks.moveToNext();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursorBooks != null) {
            	cursorBooks.close();
            }
            mDatabase.close();
        }
        return books;
    }
    
    
    
    /**
     * Reads id to version pairs from OLD_BLIST, the copy of Books.db that downloadBookList saves
     * before replacing it. Together with getUpdatedBookIds this finds books whose catalog version
     * rose. On failure the map is whatever was read so far.
     */
    public static synchronized Hashtable<Integer, Float> readOldVersions() {
        Cursor cursorBooks = null;
        
        Hashtable<Integer, Float> versions = new Hashtable<Integer, Float>();
        try {
            String path = databasePath + "OLD_BLIST";
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            String selectQuery = "SELECT Books.Id, Books.Ver from Books";
            cursorBooks = mDatabase.rawQuery(selectQuery, null);

            // On an empty table the cursor is already after the last row, so the loop does not
            // run.
            cursorBooks.moveToFirst();
            while (!cursorBooks.isAfterLast()) {
                versions.put(cursorBooks.getInt(0), cursorBooks.getFloat(1));
                cursorBooks.moveToNext();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	if (cursorBooks != null)
        		cursorBooks.close();
            mDatabase.close();
        }
        
        return versions;
    }
    
    /**
     * Compares each catalog book's current Ver with the map from readOldVersions. It returns an
     * SQL IN list of ids whose version increased, or null when there are none. Ids that are
     * missing from the old map are never included, even if new.
     */
    public static synchronized String getUpdatedBookIds(Hashtable<Integer, Float> versions) {
        Cursor cursorBooks = null;
        
        String query = null;
        try {
            String path = databasePath + booksDbName;
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            String selectQuery = "SELECT Books.Id, Books.Ver from Books";
            cursorBooks = mDatabase.rawQuery(selectQuery, null);

            cursorBooks.moveToFirst();
            int bookId;
            float version;
            query = "(";
            
            while (!cursorBooks.isAfterLast()) {
            	bookId = cursorBooks.getInt(0);
            	version = cursorBooks.getFloat(1);
	            if (versions.containsKey(bookId) && version > versions.get(bookId))
	                query += Integer.toString(bookId) + ",";

	            cursorBooks.moveToNext();
            }
            // Drops the trailing comma. For updated ids 5 and 9 the text goes "(5,9," then "(5,9"
            // then "(5,9)". With no match, "(" becomes "" and then ")".
            query = query.substring(0, query.length()-1);
            query = query + ")";
            
            // A length of 2 or less means no id was added, so null is returned instead of an empty
            // list.
            if (query.length()<=2)
            	query = null;
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	cursorBooks.close();
            mDatabase.close();
        }
        
        return query;
    }

    /**
     * Lists catalog books matching a caller-supplied WHERE condition, ordered by id, with each
     * book's author name joined in. Failures return the items read so far.
     */
    public static synchronized ArrayList<BookListItem> queryBooks(String query) {
    	Cursor bookCursor = null;
    	ArrayList<BookListItem> books = new ArrayList<BookListItem>();
    	
		try {
		    String path = databasePath + booksDbName;
		    mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		    String selectQuery = "SELECT Books.Ver AS ver, Books.Id AS id, Books.Title AS title," +
		    		" Books.Volume as vol, Dictionary.Value AS author FROM Books JOIN Dictionary ON Books.Aurhor = " +
		    		"Dictionary.Id WHERE " + query + " ORDER BY id";
		    bookCursor = mDatabase.rawQuery(selectQuery, null);
		    if (bookCursor.moveToFirst())
		        while (!bookCursor.isAfterLast()) {
		            BookListItem item = new BookListItem();
		            item.version = bookCursor.getFloat(bookCursor.getColumnIndex("ver"));
		            item.bookId = bookCursor.getInt(bookCursor.getColumnIndex("id"));
		            item.title = bookCursor.getString(bookCursor.getColumnIndex("title"));
		            item.volume = bookCursor.getString(bookCursor.getColumnIndex("vol"));
		            item.author = bookCursor.getString(bookCursor.getColumnIndex("author"));
		            // volumeCount is 1 when the volume text is blank and 0 otherwise.
		            if (item.volume.trim().equals(""))
		            	item.volumeCount = 1;
		            else
		            	item.volumeCount = 0;
		            books.add(item);
		            bookCursor.moveToNext();
		        }
		
		} catch (Exception e) {}
		finally {
		    if (bookCursor != null)
		        bookCursor.close();
		    mDatabase.close();
		}
		
		return books;
    }
    
    /**
     * Same id-or-title term handling as searchBooks, but without grouping, so each volume is its
     * own item. Each item gets volumeCount 1 for a blank volume and 0 otherwise, and selected set
     * to false.
     */
    public static synchronized ArrayList<BookListItem> searchBooksFiltered(String query, String term) {
        Cursor cursorBooks = null;
        int bookId;
        ArrayList<BookListItem> books = new ArrayList<BookListItem>();
        BookListItem bookItem;
        String searchTerm = "";

        if ((bookId = parseBookId(term)) == -1)
        	searchTerm = BookSearcher.normalizeArabic(term.trim());
        try {
            String path = databasePath + booksDbName;
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            String selectQuery = "SELECT Books.Ver AS ver, Books.Id AS id, Books.Title AS title," +
    	    		" Books.Volume as vol, Dictionary.Value AS author FROM Books JOIN Dictionary ON Books.Aurhor = " +
    	    		"Dictionary.Id WHERE " + query + (((searchTerm.equals("")) ? "" : " AND " + normalizeArabicSql("title") + " LIKE ?")) + 
            		(((bookId==-1) ? "" : " AND Books.Id = '" + bookId + "'")) + " ORDER BY id";
            cursorBooks = mDatabase.rawQuery(selectQuery, searchTerm.equals("") ? null : new String[] {"%" + searchTerm + "%"});

            if (cursorBooks.moveToFirst()) {
                while (!cursorBooks.isAfterLast()) {
                    bookItem = new BookListItem();
                    bookItem.version = cursorBooks.getFloat(cursorBooks.getColumnIndex("ver"));
                    bookItem.bookId = cursorBooks.getInt(cursorBooks.getColumnIndex("id"));
                    bookItem.title = cursorBooks.getString(cursorBooks.getColumnIndex("title"));
                    bookItem.volume = cursorBooks.getString(cursorBooks.getColumnIndex("vol"));
                    bookItem.author = cursorBooks.getString(cursorBooks.getColumnIndex("author"));
                    if (bookItem.volume.trim().equals(""))
                    	bookItem.volumeCount = 1;
                    else
                    	bookItem.volumeCount = 0;
                    bookItem.selected = false;
                    books.add(bookItem);                    
                    cursorBooks.moveToNext();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursorBooks != null) {
            	cursorBooks.close();
            }
            mDatabase.close();
        }
        return books;
    }
    
    /**
     * Reads the version stored in the book file's Desc table and reports whether the catalog's
     * version is newer. If the file cannot be read, the version stays 0, so any positive
     * catalogVersion reports outdated. For example, a file at 1.2 against a catalog at 1.5 gives
     * true, and equal versions give false.
     */
    public static synchronized boolean isBookOutdated(int bookId, float catalogVersion) {
        Cursor describeCursor = null; 
        float versionNumber = 0;

        String path = bookDirectory + "Book-" + bookId + ".db";
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        String selectQuery = "SELECT Ver FROM Desc";
	        describeCursor = mDatabase.rawQuery(selectQuery, null);
	        if (describeCursor.moveToFirst())
	            versionNumber = describeCursor.getFloat(describeCursor.getColumnIndex("Ver"));
	            
	    } catch (Exception e) {
	    	e.printStackTrace();
	    } finally {
	    	if( describeCursor != null )
	    		describeCursor.close();
	        mDatabase.close();                
	    }
        
        if (versionNumber < catalogVersion) { 
        	// the book list has a more recent version than the book file
        	return true;
        } else {
        	// the book file is up to date with the book list
        	return false;
        }
    }
    
    /**
     * Builds the list the table-of-contents screen shows. Index 0 is the book-info entry and index
     * 1 the first page, followed by the TOC rows in the order the query returns them. If the book
     * file cannot be read, only these two entries are returned.
     */
    public static synchronized ArrayList loadTableOfContents(int bookId, BookTOC toc) {
        Cursor cursorTOC = null;
        
        String path = bookDirectory + "Book-" + bookId + ".db";
        TocEntry entry;
        ArrayList<TocEntry> entries = new ArrayList<TocEntry>();        
        
        // The book-info entry uses pageId 0 and an empty page number, and the first-page entry
        // uses pageId 1.
        entry = new TocEntry();
        entry.pageId = 0;
        entry.pageNo = "";
        entry.caption = toc.getString(R.string.BookInfo);
        entries.add(entry);
        entry = new TocEntry();
        entry.pageId = 1;
        entry.pageNo = "1";
        entry.caption = toc.getString(R.string.FirstPage);
        entries.add(entry);
        try {
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            String tocQuery = "SELECT * FROM TOC";
            cursorTOC = mDatabase.rawQuery(tocQuery, null);
            if (cursorTOC.moveToFirst()) {
                while (!cursorTOC.isAfterLast()) {
                    entry = new TocEntry();
                    entry.pageId = cursorTOC.getInt(cursorTOC.getColumnIndex("PageId"));
                    entry.pageNo = cursorTOC.getString(cursorTOC.getColumnIndex("PageNo"));
                    entry.caption = cursorTOC.getString(cursorTOC.getColumnIndex("Title"));
                    entries.add(entry);
                    cursorTOC.moveToNext();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursorTOC != null) {
            	cursorTOC.close();
            }
            mDatabase.close();
        }
        return entries;
    }

    /**
     * Returns one page as HTML chunks: the text split on "<#center#>", then the footnote as the
     * last element. For example, "a<#center#>b" gives ["a", "b", footnote]. It returns null when
     * no page row exists or a failure happens before the list is built.
     */
    public static synchronized ArrayList<String> loadPageText(int pageId, int bookId, String query, boolean justifySpacedText) {
        Cursor cursor = null;
        ArrayList<String> chunks = null;
        
        String path = bookDirectory + "Book-" + bookId + ".db";
        // Text and FootNote are blobs: each is AES-encrypted gzip data.
        String pageQuery = "SELECT Text, FootNote FROM Pages WHERE Id = " + pageId;
        String content = "", footnote = "";
        
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        cursor = mDatabase.rawQuery(pageQuery, null);

	        if (cursor.moveToFirst()) {
	            byte[] contentBytes = cursor.getBlob(0);
	            byte[] footnoteBytes = cursor.getBlob(1);
	            
	            // placeholder key
	            byte[] localkey = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		    	try {
		    		// Each blob is decrypted, unpacked and given Unix line endings. If decryption
		    		// throws, content or footnote stays empty and the page still renders.
		    		content = gunzipToString(decryptAes(contentBytes, localkey, ivBytes)).replaceAll("\r\n|\r", "\n");
		    		footnote = gunzipToString(decryptAes(footnoteBytes, localkey, ivBytes)).replaceAll("\r\n|\r", "\n");
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
		    	
	            // With justifySpacedText, a line of 45 to 220 characters not ending in sentence
	            // punctuation is joined to the next with a space, unless a 20-underscore separator
	            // line follows. Digits are then converted and query matches highlighted.
	            String pageContent = BookSearcher.formatHighlighted(BookSearcher.toArabicDigits((justifySpacedText ? content.replaceAll("(.{45,220}[^.:*?\u061f!])(\n)+(?!____________________)", "$1 ") : content)), query);
	            
	            // Each "<#center#>" marker starts a new chunk, which the page view uses to lay out
	            // centred parts separately.
	            String[] contentArray = pageContent.split("<#center#>");
	            
	            if (!footnote.trim().equals("")) {
	                footnote = BookSearcher.formatAsHtml(footnote, query);
	                footnote = BookSearcher.toArabicDigits(footnote);
	            }
	            
	            chunks = new ArrayList<String>();
	            for (String chunk : contentArray) {
	                chunks.add(chunk.replaceAll("\\r\\n|\\r|\\n", "<br/>"));
	            }
	            
	            // The footnote is always the final element, even when empty.
	            chunks.add(footnote.replaceAll("\\r\\n|\\r|\\n", "<br/>"));
	        }
        } catch (Exception e) {}
        
        if (cursor != null) {
        	cursor.close();
        }
        mDatabase.close();
        return chunks;
    }
    
    


    /**
     * Formats the catalog record of one book as label : value lines and returns them as chunks,
     * like loadPageText. Blank research, edition and date values show "-", and a blank volume
     * omits its line.
     */
    public static synchronized ArrayList<String> loadBookInfo(Context context, int bookId) {
    	String path = databasePath + booksDbName;
    	Cursor cursorInfo = null;
    	
        String infoQuery = "SELECT B.Id,Ver,Title,IFNULL(D1.value,'') AS Aurhor, Volume, Death, " +
        	"IFNULL(D2.value,'') AS Category, IFNULL(D3.value,'') AS Research," +
        	"Print,DateOfPrint,IFNULL(D4.value,'') AS Publication,IFNULL(D5.value,'') AS Publisher, " +
        	"ISBN,Notes,Language,IFNULL(D6.value,'') AS Source "+
        	"FROM Books AS B "+
        	"LEFT OUTER JOIN Dictionary AS D1 ON D1 .Id = B.Aurhor "+
        	"LEFT OUTER JOIN Dictionary AS D2 ON D2 .Id = B.Category "+
        	"LEFT OUTER JOIN Dictionary AS D3 ON D3 .Id = B.Research "+
        	"LEFT OUTER JOIN Dictionary AS D4 ON D4 .Id = B.Publication "+
        	"LEFT OUTER JOIN Dictionary AS D5 ON D5 .Id = B.Publisher "+
        	"LEFT OUTER JOIN Dictionary AS D6 ON D6 .Id = B.Source "+
        	"WHERE B.Id = " + bookId;
        String[] pageInfo;
        ArrayList<String> chunks;
        // When no catalog row exists, this default splits into an empty chunk followed by "<#c#>".
        String info = "<#center#><#c#>";
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        cursorInfo = mDatabase.rawQuery(infoQuery, null);
	        if (cursorInfo.moveToFirst()) {
	        	info = "";
	        	
	        	String title, author, volume, research, language, death, category, edition, dateOfPublished;
	        	title = cursorInfo.getString(cursorInfo.getColumnIndex("Title"));
	            author = cursorInfo.getString(cursorInfo.getColumnIndex("Aurhor"));
	            volume = cursorInfo.getString(cursorInfo.getColumnIndex("Volume"));
	            death = cursorInfo.getString(cursorInfo.getColumnIndex("Death"));
	            category = cursorInfo.getString(cursorInfo.getColumnIndex("Category"));
	            research = cursorInfo.getString(cursorInfo.getColumnIndex("Research"));
	            edition = cursorInfo.getString(cursorInfo.getColumnIndex("Print"));
	            dateOfPublished = cursorInfo.getString(cursorInfo.getColumnIndex("DateOfPrint"));
	            int languageCode = cursorInfo.getInt(cursorInfo.getColumnIndex("Language"));
	            String bookLanguage = context.getResources().getString(R.string.sArabic);
	            // Language code 2 and code 3 pick other string resources. Any other code keeps the
	            // R.string.sArabic resource.
	            if (languageCode == 2)
	            	bookLanguage = context.getResources().getString(R.string.sFarsi);
	            else if (languageCode == 3)
	            	bookLanguage = context.getResources().getString(R.string.sEnglish);
	            
	            info += context.getResources().getString(R.string.Book)+" : " + title + "\n";
	            info += context.getResources().getString(R.string.Author)+" : " + author + "\n";
	            info += ((volume.equals("")) ? "" : context.getResources().getString(R.string.Volume)+" : " + volume + "\n");
	            info += context.getResources().getString(R.string.DeathDate)+" : " + death + "\n";
	            info += context.getResources().getString(R.string.Category)+" : " + category + "\n";
	            info += context.getResources().getString(R.string.Research)+" : " + ((research.equals("")) ? "-" : research) + "\n";
	            info += context.getResources().getString(R.string.Edition)+" : " + ((edition.equals("")) ? "-" : edition) + "\n";
	            info += context.getResources().getString(R.string.DateOfPublished)+" : " + ((dateOfPublished.equals("")) ? "-" : dateOfPublished) + "\n";
	            info += context.getResources().getString(R.string.BookLanguage)+" : " + bookLanguage + "\n";
	            info = BookSearcher.toArabicDigits(info);
	        }
        } catch (Exception e) {}
        
        if (cursorInfo != null) {
        	cursorInfo.close();
        }
        mDatabase.close();

        // A found record contains no "<#center#>" marker, so it yields one chunk with line breaks
        // turned into <br/>.
        pageInfo = info.split("<#center#>");
        chunks = new ArrayList<String>();
        for (String chunk : pageInfo) {
            chunks.add(chunk.replaceAll("\\r\\n|\\r|\\n", "<br/>"));
        }
        return chunks;
    }

    /**
     * Counts the rows in the book's Pages table. It returns 0 for an empty table or when the file
     * cannot be read.
     */
    public static synchronized int getPageCount(int bookId) {
        Cursor cursorPages = null;
        int pageCount = 0;
        
    	String path = bookDirectory + "Book-" + bookId + ".db";
        String getPageCountQuery = "SELECT Id FROM Pages";
        
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        cursorPages = mDatabase.rawQuery(getPageCountQuery, null);
	        if (cursorPages.moveToFirst()) {
	            pageCount = cursorPages.getCount();
	        }
        } catch (Exception e) {}
        if (cursorPages != null) {
        	cursorPages.close();
        }
        mDatabase.close();
        return pageCount;
    }

    /**
     * Gives the position in loadTableOfContents' list of the last section starting at or before
     * pageId. It counts the TOC rows with PageId up to that page and adds 1 to skip the two
     * leading entries. For example, three such rows give index 4. When no row qualifies, or on
     * failure, it returns 0, the book-info entry.
     */
    public static synchronized int getTocIndex(int bookId, int pageId) {
        Cursor cursorPages = null;
        int tocIndex = 0; 
        String path = bookDirectory + "Book-" + bookId + ".db";
        String pageQuery = "SELECT PageId FROM TOC WHERE PageId <= '" + pageId + "' ORDER BY PageId";

        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        cursorPages = mDatabase.rawQuery(pageQuery, null);
	        if (cursorPages.moveToFirst()) {
	            tocIndex = cursorPages.getCount() + 1;
	        }
        } catch (Exception e) {}
        if (cursorPages != null) {
        	cursorPages.close();
        }
        if (mDatabase != null) {
        	mDatabase.close();
        }
        return tocIndex;
    }
    
    /**
     * Takes the title of the nearest TOC entry at or before pageId. It returns "" when there is
     * none.
     */
    public static synchronized String getSectionTitle(int pageId, int bookId) {
        Cursor cursor = null;
        String sectionTitle = "";
        
    	String path = bookDirectory + "Book-" + bookId + ".db";
        String sectionQuery = "SELECT Title, PageNo FROM TOC WHERE PageId <= " + pageId + " Order By PageId Desc Limit 1";
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        cursor = mDatabase.rawQuery(sectionQuery, null);
	        if (cursor.moveToFirst()) {
	            sectionTitle = BookSearcher.toArabicDigits(cursor.getString(cursor.getColumnIndex("Title")));
	            int len = sectionTitle.length();
	            // Titles over 80 characters keep their first and last 38 around "...". For
	            // example, a 100-character title becomes 79 characters.
	            if (len > 80) {
	                sectionTitle = sectionTitle.substring(0, 38) + "..." + sectionTitle.subSequence(len - 38, len);
	            }
	        }
        } catch (Exception e) {}
        
        if (cursor != null) {
        	cursor.close();
        }
        
        mDatabase.close();
        return sectionTitle;
    }
    
    /**
     * Turns a typed page number into a page Id. It first matches Pages.No, then falls back to
     * treating the value as an Id, and uses "1" when both fail. pageNo is placed into the SQL as
     * is. If a query throws, the method returns "-1" without the fallback to "1".
     */
    public static synchronized  String findPageId(String pageNo, int bookId) {
        Cursor loadCursor = null;
        String pageId = "-1";
        
    	String path = bookDirectory + "Book-" + bookId + ".db";
        String selectQuery = "SELECT Id FROM Pages WHERE No = " + pageNo;
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        loadCursor = mDatabase.rawQuery(selectQuery, null);
	        
	        if (loadCursor.moveToFirst()) {
	            pageId = BookSearcher.toArabicDigits(loadCursor.getString(loadCursor.getColumnIndex("Id")));
	        }
	        // Reached when no page has that printed number. The same value is then tried as a page
	        // Id.
	        if (pageId.equals("-1")) {
	            selectQuery = "SELECT Id FROM Pages WHERE Id = "+pageNo;
	            loadCursor.close();
	            loadCursor = mDatabase.rawQuery(selectQuery, null);
	            if (loadCursor.moveToFirst())
	        		pageId = loadCursor.getString(loadCursor.getColumnIndex("Id"));
	        }
	        if (pageId.equals("-1"))
	        	pageId = "1";
        } catch (Exception e) {}
        
        if (loadCursor != null) {
        	loadCursor.close();
        }
        mDatabase.close();
        return pageId;
    }

    /**
     * Returns the printed number of a page by its Id, passed through BookSearcher.toArabicDigits.
     * It returns "" when the page is missing or unreadable.
     */
    public static synchronized String getPageNo(int pageId, int bookId) {
        Cursor loadCursor = null;
        
    	String path = bookDirectory + "Book-" + bookId + ".db";
        String selectQuery = "SELECT No FROM Pages WHERE Id = " + pageId;
        String pageNo = "";
        
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        loadCursor = mDatabase.rawQuery(selectQuery, null);
	        if (loadCursor.moveToFirst()) {
	            pageNo = BookSearcher.toArabicDigits(loadCursor.getString(0));
	        }
        } catch (Exception e) {}
        
        if (loadCursor != null) {
        	loadCursor.close();
        }
        mDatabase.close();
        return pageNo;
    }

    /**
     * Returns the catalog title. When Volume is non-empty, it adds " - ", a fixed letter and the
     * volume in converted digits. "Err" means no row was found or the read failed.
     */
    public static synchronized String getBookTitle(int bookId) {
        Cursor cursorTitle = null;
        
        String path = databasePath + booksDbName;
        String selectQuery = "SELECT Title, Volume FROM Books WHERE Id = " + bookId;
        String title = "Err";
        
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        cursorTitle = mDatabase.rawQuery(selectQuery, null);
	        if (cursorTitle.moveToFirst()) {
	            title = cursorTitle.getString(cursorTitle.getColumnIndex("Title"));
	            String volume = cursorTitle.getString(cursorTitle.getColumnIndex("Volume"));
	            title += (((volume.length() > 0) ? " - \u062c " + BookSearcher.toArabicDigits(volume) : ""));
	        }
        } catch (Exception e) {}
        
        if (cursorTitle != null) {
        	cursorTitle.close();
        }
        mDatabase.close();
        return title;
    }
    
    /**
     * Reads the book's Justified flag from the catalog. Boolean.valueOf gives true only for the
     * text "true", in any letter case. Any other value, a missing row or a failure gives false.
     */
    public static synchronized Boolean isJustified(int bookId) {
        String path = databasePath + booksDbName;
        String selectQuery = "SELECT Justified FROM Books WHERE Id = " + bookId;
        Cursor cursorFlag = null;
        Boolean justifyText = false;
        
        try {
	    	mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	        cursorFlag = mDatabase.rawQuery(selectQuery, null);
	        if (cursorFlag.moveToFirst()) {
	            justifyText = Boolean.valueOf(cursorFlag.getString(0));
	        }
        } catch (Exception e) {}
        
        if (cursorFlag != null) {
        	cursorFlag.close();
        }
        mDatabase.close();
        return justifyText;
    }

    /**
     * Returns an SQL expression that wraps the column in ten nested REPLACE calls, each folding
     * one character into another. Title LIKE checks then compare the folded column with a term the
     * callers run through BookSearcher.normalizeArabic.
     */
    public static synchronized String normalizeArabicSql(String column) {
    	return "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(" +
    		column + ",'\u0624','\u0648'),'\u0626','\u064a'),'\u0647','\u0629'),'\u062a','\u0629'),'\u06a9','\u0643'),'\u06cc','\u064a'),'\u0649','\u064a'),'\u0625','\u0627'),'\u0623','\u0627'),'\u0622','\u0627')"; 
    }

    /**
     * Shows content in a right-aligned TextView with a single OK button.
     */
    public static void showMessageDialog(Context context, String content) {
    	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
    	alertBuilder.setView(makeTextView(context, content));
    	alertBuilder.setPositiveButton(context.getString(R.string.OK), new MessageDialogOkListener());
    	alertBuilder.show();
    }

    /**
     * Builds an SQL IN list from the ids in the names of "Book-<id>.db" files in bookDirectory.
     * For example, files Book-3.db and Book-17.db give "(-1,3,17)". The leading -1 keeps the list
     * valid when no book file exists or the directory cannot be listed, giving "(-1)".
     */
    public static synchronized String listBookIds() {
    	File[] bookFiles = new File(bookDirectory).listFiles();
    	String fileName, idList = "(-1";
    	if (bookFiles != null)
	    	for (File book : bookFiles) {
	    		fileName = book.getName();
	    		// Other files in the folder are ignored. Only the fixed prefix and suffix are
	    		// stripped, so the middle text is used as is.
	    		if (fileName.startsWith("Book-") && fileName.endsWith(".db")) {
	    			fileName = fileName.replace("Book-", "").replace(".db", "");
	    			idList += "," + fileName;
	    		}
	    	}
    	idList += ")";
    	return idList;
    }

    /**
     * Right gravity suits right-to-left message text.
     */
    public static synchronized TextView makeTextView(Context context, String content) {
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setGravity(Gravity.RIGHT);
        return textView;
    }

    /**
     * Code "2" selects Persian and "1" Arabic. Other codes leave the language unset. The new
     * configuration is applied to the context's resources at once.
     */
    public static void setAppLocale(String localeCode, Context context) {
        Locale locale;
        String lang = "";
        if (localeCode.equals("2"))
        	lang = "fa";
        else if (localeCode.equals("1"))
        	lang = "ar";
        locale = new Locale( lang );
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Shows an About dialog titled with the installed version name. The message is one fixed text
     * when the AppLang preference is "2" and another for any other value. If the package lookup
     * fails, the version part of the title is left empty.
     */
    public static void showAboutDialog(Context context) {
        String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

    	String message;
        // AppLang defaults to "1" when never set.
        String appLang = PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "1");
        if (appLang.equals("2")) {
        	message = "\u06a9\u0644\u06cc\u0647 \u062d\u0642\u0648\u0642 \u0645\u0627\u062f\u06cc \u0648 \u0645\u0639\u0646\u0648\u06cc \u0627\u06cc\u0646 \u0627\u062b\u0631 \u0645\u062a\u0639\u0644\u0642 ExampleFoundation \u0645\u06cc \u0628\u0627\u0634\u062f.\n" +
				"http://www.publisher.example/" + " \n" +
				" \u0647\u0631\u06af\u0648\u0646\u0647 \u062a\u0635\u0631\u0641 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u06cc\u0627 \u0645\u062d\u062a\u0648\u0627\u06cc \u0622\u0646 \u0645\u0646\u0648\u0637 \u0628\u0647 \u0627\u062c\u0627\u0632\u0647 \u06a9\u062a\u0628\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f." + "\n" +
				"Copyright (c)ExampleProject, 2013";
        } else {
        	message = "\u062c\u0645\u064a\u0639 \u0627\u0644\u062d\u0642\u0648\u0642 \u0648\u0627\u0644\u0645\u0644\u0643\u064a\u0629 \u0627\ufef7\u062f\u0628\u064a\u0629 \u0644\u0644\u0645\u062d\u062a\u0648\u0649 \u0647\u0648 \u0645\u0644\u0643 ExampleFoundation\u060c \n" + 
        			"http://www.publisher.example/\n" +
        			"\u0644\u0627 \u064a\u062c\u0648\u0632 \u0623\u064a \u062a\u0635\u0631\u0641 \u0628\u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u0623\u0648 \u0645\u062d\u062a\u0648\u0627\u0647 \u060c \u0634\u0631\u0639\u0627 \u0648\u0642\u0627\u0646\u0648\u0646\u0627\u060c " +
        					" \u0645\u0646 \u062f\u0648\u0646 \u0625\u0630\u0646 \u0645\u0643\u062a\u0648\u0628 ." + "\n" +
        					"Copyright \u00a9ExampleProject, 2013";
        }
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle( "Kanz alHaqaeq Library For Android v"+versionName );
		builder.setMessage(message);
		builder.setIcon(R.drawable.icon);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.OK, new AboutDialogOkListener());
		builder.create().show();
    }

    /**
     * Creates the book folder when it is not already a directory. It returns true whether or not
     * mkdirs succeeds.
     */
    public static synchronized boolean ensureBookDirectory() {
    	File dbDir = new File(bookDirectory);
    	if (!dbDir.isDirectory())
    		dbDir.mkdirs();
    	return true;
    }

    /**
     * Returns the MD5 of the string's default-charset bytes as 32 lowercase hex digits, or "" when
     * MD5 is unavailable.
     */
    private static String md5(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(password.getBytes());
            byte byteData[] = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff turns a negative byte into 0 to 255. Padding keeps two digits
                // per byte, so byte 10 gives "0a".
                String hex = Integer.toHexString(0xff & byteData[i]);
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
        }
    }

    /**
     * Compares canonical paths, so "..", links and relative parts are resolved before the check.
     * The added separator stops a base of /a/db from matching /a/dbx/file.
     */
    static boolean isInsideDirectory(File base, File target) throws IOException {
    	String basePath = base.getCanonicalPath() + File.separator;
    	return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Converts Arabic digits and parses an int. Any failure gives -1, which callers treat as not
     * an id.
     */
    private static int parseBookId(String term) {
    	int bookId;
    	try {
    		bookId = Integer.parseInt(BookSearcher.fromArabicDigits(term));
    	} catch (Exception e) {
    		bookId = -1;
    	}    	
    	return bookId;
    }
    
    /**
     * Decrypts with AES in CBC mode and ISO 10126 padding, using keyAlgorithm as the key's
     * algorithm name. A wrong key, IV or padding throws one of the declared exceptions.
     */
    public static byte[] decryptAes(byte[] encrypted, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
    	Cipher aesCipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
    	aesCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, keyAlgorithm),
    			new IvParameterSpec(iv));
		return aesCipher.doFinal(encrypted);
	}
    
	/**
	 * Unpacks gzip bytes as UTF-8 text, appending "\n" after every line, so any non-empty result
	 * ends with a newline. Empty input returns "". A read failure returns whatever text was read
	 * before it.
	 */
	public static String gunzipToString(byte[] zipData){
		String unzippedData = "";
		InputStream myInput = null;
		GZIPInputStream myGzipIn = null;
		InputStreamReader myInputReader = null;
		BufferedReader myReadBuffer = null;
		if (zipData.length > 0) {
			try {
				myInput = new ByteArrayInputStream(zipData);
				myGzipIn = new GZIPInputStream(myInput);
				myInputReader = new InputStreamReader(myGzipIn, "UTF-8");
				myReadBuffer = new BufferedReader(myInputReader);
				String dataToAppend = "";
				// readLine strips "\r\n" and "\r", so the result only ever holds "\n" line breaks.
				while (null != (dataToAppend = myReadBuffer.readLine())) {
					unzippedData += dataToAppend + "\n";
				}
				myReadBuffer.close();
				myInputReader.close();
				myGzipIn.close();
				myInput.close();
			} catch (Exception e) {
			} finally {
				try {
					if (myReadBuffer != null) {
						myReadBuffer.close();
					}
					if (myInputReader != null) {
						myInputReader.close();
					}
					if (myGzipIn != null) {
						myGzipIn.close();
					}
					if (myInput != null) {
						myInput.close();
					}
				} catch (Exception e) { e.printStackTrace(); }
			}
		}
		return unzippedData;
	}
	
	/**
	 * Hashes build properties, the telephony device id, the Android id and the Wi-Fi MAC address
	 * into one MD5 hex string. Any exception, such as a missing service or permission, returns "".
	 */
	public static String getDeviceHash(Context appActivity) {
		try {
            String buildInfo = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE +
            	Build.DISPLAY + Build.FINGERPRINT + Build.HOST + Build.ID +
            	Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS +
            	Build.TYPE + Build.USER;

            TelephonyManager tm = (TelephonyManager) appActivity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            String androidId = Settings.Secure.getString(appActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            WifiManager wm = (WifiManager) appActivity.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wm.getConnectionInfo().getMacAddress();
            
            return md5(buildInfo + deviceId + androidId + macAddress);
        } catch (Exception e) {
        	return "";
        }
	}
	
	/**
	 * Decodes a byte array from Base 64 format and returns a string with UTF-8 encoding.
	 */
	public static String decodeBase64(byte[] base64) {
		// Stays null if UTF-8 is reported unsupported.
		String decoded = null;
        try {
			byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
			decoded = new String(decodedBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return decoded;
	}
	
	/**
     * Downloads the book list archive and unpacks its entries into the database directory.
     */
	public static synchronized boolean downloadBookList(Context appContext, ProgressDialog downloadDialog) {
		// Reused buffer for zip entry data. Each read is capped at its 1024-byte size.
		byte[] downloadedData = new byte[1024];
        String path = databasePath;
        
        String url = "";
        int totalBytesRead = 0, readSize;
        
        ArrayList<NameValue<String, String>> additionalParameters = new ArrayList<NameValue<String, String>>();
		additionalParameters.add(new NameValue<String, String>("CApp", "3"));
        
		// The request uses the CApp=3 parameter, type argument 2 and the AppLang preference parsed
		// as an int. A non-numeric preference throws NumberFormatException before any download
		// starts.
		BookRequestTask reqTask = new BookRequestTask(appContext, ByteStringDecoder.decodedText, 0, null, additionalParameters, null, 2, Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(appContext).getString("AppLang", "1")), "", "");
        url = BookRequestTask.buildUrl(ByteStringDecoder.decodedText, reqTask.queryParams);


		try {
			// Saves the current Books.db as OLD_BLIST before it can be replaced, so
			// readOldVersions can later compare versions. A failed copy is only logged.
			File bookListFile = new File(path+booksDbName);
			if (bookListFile.exists()){
				InputStream myInput = new FileInputStream(bookListFile);
	            OutputStream myOutput = new FileOutputStream(path+"OLD_BLIST");
		        byte[] buffer = new byte[512];
		        int length;
		        while ((length = myInput.read(buffer)) != -1){
		            myOutput.write(buffer, 0, length);
		        }
		        myOutput.flush();
		        myOutput.close();
		        myInput.close();
			}
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		
		InputStream is = null;
		ZipInputStream zis = null;
		BufferedOutputStream dest = null;
		try {
			URL connectUrl = new URL(url);
		  	HttpURLConnection urlConnection = (HttpURLConnection) connectUrl.openConnection();
		  	urlConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		  	BookRequestTask.applyHeaders(urlConnection, reqTask.headers);
		  	urlConnection.setRequestMethod("POST");
		  	urlConnection.setDoOutput(true);
		    urlConnection.connect();
		    reqTask.writeForm(urlConnection, reqTask.formFields, null);
		    
		    int fileLength = urlConnection.getContentLength();
		    // Without a content length, progress cannot be computed, so the download is abandoned
		    // with false.
		    if (fileLength==-1) {
		    	urlConnection.disconnect();
		    	return false;
		    }
		    is = urlConnection.getInputStream();
		    // unzip the entries while downloading
		    zis = new ZipInputStream(is);
		    ZipEntry entry;
		    // Entries are unpacked as the response streams in. Clearing bookListDownloadRunning
		    // stops before the next entry.
		    while((entry = zis.getNextEntry()) != null && bookListDownloadRunning) {
		       // Entries whose names resolve outside the databases folder are skipped.
		       if (!isInsideDirectory(new File(path), new File(path + entry.getName())))
		    	   continue;
		       // Each entry is first written to name + "temp", so a cancelled or failed transfer
		       // never leaves a half-written database under the real name.
		       FileOutputStream fos = new FileOutputStream(path + entry.getName() + "temp");
		       dest = new BufferedOutputStream(fos, 1024);
		       while ((readSize = zis.read(downloadedData, 0, 1024)) != -1 && bookListDownloadRunning) {
		          dest.write(downloadedData, 0, readSize);
		          totalBytesRead += readSize;
		          // The 100L keeps the product in long: 30,000,000 bytes times 100 exceeds int
		          // range. Decompressed bytes are counted against the response's content length,
		          // so 512,000 of 1,024,000 shows 50.
		          downloadDialog.setProgress( (int) ((totalBytesRead*100L)/fileLength) );
		       }
		       if (!bookListDownloadRunning) {
		    	   File toRemove = new File(path + entry.getName() + "temp");
		    	   toRemove.delete();
		       } else {
		    	   File toReplace = new File(path + entry.getName());
		    	   // The temp file replaces the target only if the old file was deleted or never
		    	   // existed. Otherwise it is left beside it.
		    	   if(toReplace.delete() || !toReplace.exists()) {
		    		   new File(path + entry.getName() + "temp").renameTo(toReplace);
		    	   }
		       }
		       dest.flush();
	           dest.close();
	           fos.flush();
	           fos.close();
		    }
		    zis.closeEntry();
		    urlConnection.disconnect();			
		} catch (Exception e1) {
			try {
				dest.close();
			} catch (Exception e2) { /* We are already dealing with a thrown exception */ }
			try { 
				zis.close();
			} catch (Exception e2) { /* We are already dealing with a thrown exception */ }
			try {
				is.close();
			} catch (Exception e2) { /* We are already dealing with a thrown exception */ }
			// Both a cancellation and a network or unzip failure end here with false.
			if (!bookListDownloadRunning)
				return false; // cancelled, not important error
			return false;
		}
		try { 
			zis.close();
		} catch (Exception e2) {}
		try {
			is.close();
		} catch (Exception e2) {}
		// A cancel during the last entry still leaves this method returning false, even though
		// earlier entries were replaced.
		if (!bookListDownloadRunning)
			return false; // cancelled, not error
		
		try {
			File bookListFile = new File(path+booksDbName);
			if (bookListFile.exists()) {
				InputStream myInput = new FileInputStream(bookListFile);
	            // After a complete download, the new Books.db is also copied to external storage
	            // as NEW_BLIST. Failure of this copy is logged and the method still returns true.
	            OutputStream myOutput = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "NEW_BLIST");
		        byte[] buffer = new byte[512];
		        int length;
		        while ((length = myInput.read(buffer)) != -1){
		            myOutput.write(buffer, 0, length);
		        }
		        myOutput.flush();
		        myOutput.close();
		        myInput.close();
		        return true;
			}
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		return true;
	}

	/**
	 * Starts an asynchronous request of type 1 carrying the installed version code and CApp=3.
	 * BookRequestTask.VersionUpdater handles the reply.
	 */
	public static void checkForUpdates(final braneTorBooks activity) {
        ArrayList<NameValue<String, String>> additionalParameters = new ArrayList<NameValue<String, String>>();
		additionalParameters.add(new NameValue<String, String>("CApp", "3"));
        
		BookRequestTask reqTask = new BookRequestTask(activity, ByteStringDecoder.decodedText, 0, null, additionalParameters, null, 1, BookPageLoadListener.getVersionCode(activity), "", "");
        reqTask.execute(new BookRequestTask.VersionUpdater(activity));
	}

	/**
	 * Offers a book-list update when the stored LocalVer, which defaults to 1.0, differs from
	 * latestVersion. The offered version is saved as LATEST_DATA_VERSION first. The dialog cannot
	 * be cancelled: Yes goes to CatalogUpdateYesListener and the other button only dismisses.
	 */
	public static void promptUpdate(final braneTorBooks activity, final float latestVersion) {
        float localVersion = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LocalVer", 1.0f);
        // Exact float inequality: any difference, newer or older, triggers the prompt.
        if (localVersion != latestVersion) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("LATEST_DATA_VERSION", latestVersion).commit();
            String prompt = activity.getString(R.string.NewBookListVersion);
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            alertBuilder.setCancelable(false);
            alertBuilder.setNegativeButton(R.string.NoLater, new DismissDialogListener());
            alertBuilder.setPositiveButton(R.string.Yes, new CatalogUpdateYesListener(activity, latestVersion));
            // Building and showing are split: the builder is handed to UpdateMessageRunnable on
            // the class handler's thread.
            handler.post(new UpdateMessageRunnable(alertBuilder, prompt, latestVersion));
        }
	}

	// Shows a cancelable progress dialog and runs the book list update in a background thread
	static void showUpdateProgress(Context context, float latestVersion) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.UpdatingBookList));
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setButton(context.getString(R.string.Cancel), new CatalogUpdateCancelClickListener());
		dialog.setCancelable(false);
		// A maximum of 100 matches the percentage that downloadBookList writes into the dialog.
		dialog.setMax(100);
		dialog.setOnCancelListener(new CatalogUpdateCancelListener());
		dialog.show();
		new Thread(new CatalogDownloadTask(context, dialog, latestVersion)).start();
	}

	// Checks if a newer app version exists
	public static void notifyIfNewerVersion(final braneTorBooks activity, int newestVersionCode) {
		// Only a strictly greater version code posts AppUpdateDialogTask on the class handler. An
		// equal code does nothing.
		if (newestVersionCode > BookPageLoadListener.getVersionCode(activity)) {
			handler.post(new AppUpdateDialogTask(activity));
		}	
	}

	/**
	 * Shows a non-cancelable wait dialog and keeps it in the static field for hideProgress.
	 * Failures, such as a finishing activity, are only logged.
	 */
	public static void showProgress(Activity context) {
		try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.PlzWait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Calling this before any showProgress throws inside the try on the null dialog, and the
	 * exception is only logged.
	 */
	public static void hideProgress() {
    	try {
    		progressDialog.dismiss();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
}
