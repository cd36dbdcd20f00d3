/*
 * Drives the main screen's click listeners, popup menu, back button and storage dialog under
 * Robolectric. Each test checks which screen is started next and with which extras, or which
 * dialog or toast appears. setUp makes a main screen and a stub book service through Library.
 * tearDown stops that service, removes ExitTrap and resets BookDownloader, so queued downloads do
 * not carry into the next test. next pops one started intent per call, so clicks and next calls
 * must come in the same order.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.BookService;
import unnamed.BookClickListener1;
import unnamed.BookClickListener2;
import unnamed.LibraryDatabase;
import unnamed.BookDownloader;
import unnamed.BookRequestTask;
import unnamed.LogoCheckUpdatesClickListener;
import unnamed.LibraryClickListener;
import unnamed.braneTorBooksMenuClickListener;
import unnamed.VersionClickListener;

/** The main screen's jobs, driven behind its integrity check (onCreate ends there). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * JUnit gives each test fresh folders and deletes them afterwards; only the storage test uses
	 * them.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * main is the screen under test and is also the context for downloads; service is kept only so
	 * tearDown can stop it.
	 */
	private braneTorBooks main;
	private BookService service;

	@Before
	public void setUp() throws Exception {
		main = Library.mainScreen();
		service = Library.startService();
	}

	@After
	public void tearDown() {
		// Each step undoes state that would otherwise outlive this test: the exit trap, the
		// running service and the downloader's queue.
		ExitTrap.remove();
		service.stop();
		BookDownloader.reset();
	}

	/**
	 * Pops the next intent the main screen started and fails unless it targets screen. When
	 * nothing was started, the null intent makes the call fail. Because each call pops, one
	 * started activity can be checked only once.
	 */
	private Intent next(Class<?> screen) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * The first listener opens a set (SubBookList) whose passed title is a prefix of book 4836's
	 * title. The second listener opens the table of contents of book 5001.
	 */
	@Test
	public void bookButtonsOpenASetOrABookOnTheDevice() throws Exception {
		new BookClickListener1(main).onClick(null);
		assertTrue(LibraryDatabase.getBookTitle(4836).startsWith(next(SubBookList.class).getStringExtra("bookTitle")));
		// Book 5001 is put on the device before its listener tries to open it.
		Library.download(main, 5001);
		new BookClickListener2(main).onClick(null);
		assertEquals(5001, next(BookTOC.class).getIntExtra("bookID", 0));
	}

	@Test
	public void libraryButtonOpensTheWholeBookList() {
		new LibraryClickListener(main).onClick(null);
		// The whole list is asked for with CatCode "0=0", the exact string checked.
		assertEquals("0=0", next(BookList.class).getStringExtra("CatCode"));
	}

	/**
	 * Both the version button and the logo start a catalogue request to the stub service, and each
	 * must end in a dialog whose message contains "1.2".
	 */
	@Test
	public void versionButtonAndLogoAskForTheNewerCatalogue() throws Exception {
		for (View.OnClickListener button : new View.OnClickListener[] {new VersionClickListener(main), new LogoCheckUpdatesClickListener(main)}) {
			// Resetting first makes getLatestAlertDialog return this button's dialog rather than
			// the one from the previous round.
			ShadowAlertDialog.reset();
			button.onClick(null);
			// The request runs on a BookRequestTask thread. Joining every such thread, up to 10 s
			// each, lets its result be posted before the looper runs.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t instanceof BookRequestTask)
					t.join(10000);
			// Runs the posted result on the main thread, where the dialog is shown.
			ShadowLooper.idleMainLooper();
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.2"));
		}
	}

	@Test
	public void popupMenuShowsSixItemsEachDoingItsJob() {
		// The decor view serves as the anchor the popup is shown against.
		new braneTorBooksMenuClickListener(main).onClick(main.getWindow().getDecorView());
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup items = popup.getContentView().findViewById(R.id.qact_tracks);
		int[] titles = {R.string.Library, R.string.Search, R.string.dlg_dlFinishedTitle, R.string.Bookmarks, R.string.Settings, R.string.Exit};
		// The menu must hold exactly these six items, in this order.
		assertEquals(titles.length, items.getChildCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(main.getString(titles[i]), ((TextView) items.getChildAt(i).findViewById(R.id.qact_tv_title)).getText().toString());
		// Tapping an item must dismiss the popup. The later items are still clicked on the same
		// child views.
		items.getChildAt(0).performClick();
		assertFalse(popup.isShowing());
		next(BookList.class);
		items.getChildAt(1).performClick();
		// Search asks first through a list dialog, and choosing its item 1 leads on to
		// FullTextSearch.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		next(FullTextSearch.class);
		// Items 2, 3 and 4 map by position to these screens.
		Class<?>[] screens = {Sync.class, Bookmarks.class, Settings.class};
		for (int i = 0; i < screens.length; i++) {
			items.getChildAt(2 + i).performClick();
			next(screens[i]);
		}
		// One queued download makes Exit ask for confirmation first. The message carries the count
		// as the Arabic-Indic digit one.
		BookDownloader.enqueue(5002);
		items.getChildAt(5).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(String.format(main.getString(R.string.ConfirmExitClearDownloadingList), "١"), shadowOf(ask).getMessage().toString());
		// Confirming empties the download queue. Idling first runs any work that the click posts.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(BookDownloader.downloadQueue.isEmpty());
	}

	@Test
	public void backPressedTwiceExits() {
		// The first press only shows the exit toast. The second press, while that toast is still
		// up, cancels it.
		main.onBackPressed();
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(main.getString(R.string.exitToast), ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(toast).isCancelled());
		main.onBackPressed();
		assertTrue(shadowOf(toast).isCancelled());
	}

	@Test
	public void storageChoiceMovesTheBooksToTheChosenFolder() throws Exception {
		// Two fake volumes, each registered with StatFs as 100 blocks, with the book only on the
		// second. Round 0 answers negative, which moves Book-7.db to folders[0]. Round 1 answers
		// positive, which moves it back to folders[1]. Each round, the saved project path must
		// follow the book.
		String[] roots = {tmp.newFolder("internal") + "/", tmp.newFolder("card") + "/"};
		String[] folders = new String[2];
		for (int i = 0; i < 2; i++) {
			ShadowStatFs.registerStats(roots[i], 100, 100, 100);
			folders[i] = roots[i] + "Kanz alHaqaeqLibrary/Books/";
		}
		new File(folders[1]).mkdirs();
		new File(folders[1] + "Book-7.db").createNewFile();
		int[] answers = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
		for (int i = 0; i < 2; i++) {
			main.showStorageChoiceDialog(folders[0], folders[1]);
			ShadowAlertDialog.getLatestAlertDialog().getButton(answers[i]).performClick();
			File book = new File(folders[i] + "Book-7.db");
			// The move finishes asynchronously, so the test idles until the file exists and
			// asserts that this happened.
			assertTrue(Library.idleUntil(book::exists));
			assertEquals(folders[i], Settings.getProjectFolderPath(main));
		}
	}
}
