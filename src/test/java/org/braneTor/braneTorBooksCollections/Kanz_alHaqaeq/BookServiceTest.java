/*
 * Robolectric tests that run the app against a local book service stub. They cover update checks
 * triggered through VersionClickListener, catalogue replacement, and book downloads, including a
 * cancelled download and a missing book. Each test keeps its service in a field so tearDown can
 * stop it. The helpers join request threads and drain the main looper before the assertions run.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.BookService;
import unnamed.BookFiles;
import unnamed.LibraryDatabase;
import unnamed.BookDownloader;
import unnamed.BookRequestTask;
import unnamed.BookmarkStore;
import unnamed.VersionClickListener;

@RunWith(RobolectricTestRunner.class)
public class BookServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private BookService service;

	@After
	public void tearDown() {
		// Runs after every test, failed ones included; service is still null if a test threw
		// before starting one.
		ExitTrap.remove();
		if (service != null)
			service.stop();
	}

	/**
	 * Opens the main screen and starts the service, using default data when versions is null or
	 * else a fresh folder whose service.properties holds the given text. It then clicks version
	 * and waits for the request threads.
	 */
	private braneTorBooks checkVersions(String versions) throws Exception {
		braneTorBooks activity = Library.mainScreen();
		if (versions == null) {
			service = Library.startService();
		} else {
			File data = tmp.newFolder();
			Files.writeString(new File(data, "service.properties").toPath(), versions);
			service = Library.startService(data);
		}
		new VersionClickListener(activity).onClick(null);
		awaitThreads(BookRequestTask.class);
		return activity;
	}

	/**
	 * Joins each live thread of the given type for up to 10000 ms, then idles the main looper so
	 * that work those threads posted has run.
	 */
	private static void awaitThreads(Class<?> type) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (type.isInstance(t))
				t.join(10000);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void newerDataVersionPromptsAndYesReplacesCatalogue() throws Exception {
		braneTorBooks activity = checkVersions(null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(prompt).getMessage().toString().contains("1.2"));
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The catalogue update runs asynchronously, so the test idles until LocalVer, which reads
		// as 1 when absent, leaves 1, then expects 1.2 and the new title.
		Library.idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LocalVer", 1f) != 1f);
		assertEquals(1.2f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LocalVer", 1f), 0f);
		assertEquals("رسالة في الحلم", LibraryDatabase.getBookTitle(5003));
	}

	@Test
	public void catalogueUpdateInstallsWhereNoCatalogueWasYet() throws Exception {
		braneTorBooks activity = checkVersions(null);
		// Deleting the catalogue before answering Yes checks that the update installs even without
		// an existing database.
		new File(BookmarkStore.databaseDir, LibraryDatabase.booksDbName).delete();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Library.idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LocalVer", 1f) != 1f);
		assertEquals("رسالة في الحلم", LibraryDatabase.getBookTitle(5003));
	}

	@Test
	public void newerAppVersionShowsAppUpdateNotice() throws Exception {
		// With app.version=2, the latest dialog must carry the AppUpdateMsg text.
		braneTorBooks activity = checkVersions("app.version=2\ndata.version=1.0\n");
		assertEquals(activity.getString(R.string.AppUpdateMsg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void sameVersionsShowNothing() throws Exception {
		checkVersions("app.version=1\ndata.version=1.0\n");
		// With matching versions, no alert dialog appears at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void downloadedBookPassesIntegrityCheckAndReads() throws Exception {
		braneTorBooks activity = Library.mainScreen();
		service = Library.startService();
		Library.download(activity, 4731);
		assertTrue(BookFiles.checkIntegrity(4731));
		assertTrue(String.join("", LibraryDatabase.loadPageText(3, 4731, "", false)).contains("الصبر ثلاثة أقسام"));
	}

	@Test
	public void downloadCancelledFromItsDialogKeepsNoPartOfTheBook() throws Exception {
		braneTorBooks activity = Library.mainScreen();
		service = Library.startService();
		// the dialog's Cancel clears the flag; here it comes with the first chunk's progress
		Handler cancelAtFirstChunk = new Handler(Looper.getMainLooper()) {
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				BookFiles.isDownloadActive = false;
				return true;
			}
		};
		// sendMessageAtTime returns true without queuing anything, so no progress is shown;
		// downloadBook must still return false and leave no Book-4731.db.
		assertFalse(BookDownloader.downloadBook(activity, 4731, new ProgressDialog(activity), cancelAtFirstChunk));
		assertFalse(new File(LibraryDatabase.bookDirectory, "Book-4731.db").exists());
	}

	@Test
	public void bookTheServiceDoesNotHoldFails() throws Exception {
		braneTorBooks activity = Library.mainScreen();
		service = Library.startService();
		// The service does not hold book 4733, so with a null dialog and handler the download must
		// fail and leave neither the book file nor temp.tmp.
		assertFalse(BookDownloader.downloadBook(activity, 4733, null, null));
		assertFalse(new File(LibraryDatabase.bookDirectory, "Book-4733.db").exists());
		assertFalse(new File(LibraryDatabase.bookDirectory, "temp.tmp").exists());
	}
}
