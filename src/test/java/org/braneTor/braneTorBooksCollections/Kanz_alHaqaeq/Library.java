/*
 * Tests call mainScreen, then startService, then download from setUp. mainScreen wipes the
 * bookmark and book directories and copies the asset databases back, so each test starts from the
 * shipped data only. download and idleUntil poll with sleeps, bounded at about 15 s and 10 s.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.BookService;
import unnamed.LibraryDatabase;
import unnamed.BookDownloader;
import unnamed.BookmarkStore;
import unnamed.ByteStringDecoder;
import unnamed.StorageUtils;

/**
 * Test helper: the main screen behind its integrity check with the shipped databases in place, the
 * book service stand-in, and book downloads as the download manager makes them.
 * Callers remove ExitTrap in @After and stop the service.
 */
final class Library {
	static braneTorBooks mainScreen() throws Exception {
		ExitTrap.install();
		BookDownloader.reset();
		ActivityController<braneTorBooks> controller = Robolectric.buildActivity(braneTorBooks.class);
		// create reaches System.exit through the integrity check. The trap turns that into Exit,
		// which is swallowed so the half-created activity can still serve as a Context.
		try {
			controller.create();
		} catch (ExitTrap.Exit e) {
		}
		braneTorBooks activity = controller.get();
		// Storage is marked mounted before the books path is resolved from it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LibraryDatabase.bookDirectory = StorageUtils.getBooksPath(activity);
		// Each directory is deleted and recreated so nothing from an earlier test survives.
		for (String dir : new String[] {BookmarkStore.databaseDir, LibraryDatabase.bookDirectory}) {
			delete(new File(dir));
			new File(dir).mkdirs();
		}
		for (String db : new String[] {LibraryDatabase.footnoteCrossRefsName, LibraryDatabase.booksDbName,
				BookmarkStore.bookmarksDbName})
			LibraryDatabase.copyAssetDatabase(activity, db);
		return activity;
	}

	static BookService startService() throws IOException {
		return startService(new File("stubs/data"));
	}

	static BookService startService(File data) throws IOException {
		// Port 0 lets the service pick a free port. decodedText then points the app's service
		// address at that port.
		BookService service = new BookService(0, data);
		ByteStringDecoder.decodedText = "http://127.0.0.1:" + service.port() + "/services.ashx";
		return service;
	}

	static void download(Context context, int bookId) throws InterruptedException {
		BookDownloader.enqueue(bookId);
		BookDownloader.startDownloads(context);
		// Waits until the book has left the queue and no download is running, for at most 300 × 50
		// ms. A timeout does not fail here. reset clears the downloader state afterwards.
		for (int i = 0; i < 300 && (BookDownloader.downloadQueue.contains(bookId) || BookDownloader.isDownloading); i++)
			Thread.sleep(50);
		BookDownloader.reset();
	}

	/** Idles the main looper until done holds, 10 s at most; returns whether it holds. */
	static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		boolean held = done.getAsBoolean();
		for (int i = 0; i < 500 && !held; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			held = done.getAsBoolean();
		}
		return held;
	}

	/**
	 * Recursive delete. listFiles returns null for a plain or missing file, which ends the
	 * recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
