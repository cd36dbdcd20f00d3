/*
 * Drives the Sync activity under Robolectric against a BookService obtained in setUp, checking its
 * four book lists and result count, search, row selection, the submit action, queued downloads
 * with progress, pause, the no-network case and the menus. Most tests call open(), which blocks
 * until the first list has loaded, then reach views through Sync's static getters and wait with
 * await until background work shows in the count or a dialog. BookDownloader's static queue and
 * pause flag outlive a test, so tearDown resets them after each one.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.BookService;
import unnamed.LibraryDatabase;
import unnamed.BookDownloader;
import unnamed.BookListItem;
import unnamed.BookSearcher;

/**
 * Robolectric runs each test on the JVM with shadowed Android classes, so dialogs, popup windows
 * and started activities are read back through their shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	private braneTorBooks main;
	private BookService service;
	/**
	 * Set by open(), or built directly in the no-network test, whose list never loads.
	 */
	private Sync sync;

	@Before
	public void setUp() throws Exception {
		main = Library.mainScreen();
		service = Library.startService();
	}

	@After
	public void tearDown() {
		ExitTrap.remove();
		// The service is stopped after every test so the next setUp can start a fresh one.
		service.stop();
		// The download queue and pause flag are static, so without these two lines a book queued
		// or a pause set in one test would leak into the next.
		BookDownloader.reset();
		BookDownloader.isPaused = false;
	}

	/**
	 * Waiting alone is not enough: the UI changes posted once the condition turns true run only
	 * when the main looper is idled afterwards.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		Library.idleUntil(done);
		ShadowLooper.idleMainLooper();
	}

	private void open() throws InterruptedException {
		sync = Robolectric.buildActivity(Sync.class).setup().get();
		// All three conditions must hold before the first list counts as loaded: default radio
		// checked, submit label set and the book list built.
		await(() -> sync.radioNotIn.isChecked() && !Sync.getSubmitButton(sync).getText().toString().isEmpty()
				&& Sync.getBooks(sync) != null);
	}

	private String count() {
		return Sync.getResultView(sync).getText().toString();
	}

	private String countOf(int n) {
		// The count text uses Arabic digits, so n = 34 is formatted as toArabicDigits("34") before
		// it goes into the ResultCount string.
		return sync.getString(R.string.ResultCount, BookSearcher.toArabicDigits(Integer.toString(n)));
	}

	private void show(View radio, int n) throws InterruptedException {
		radio.performClick();
		await(() -> count().equals(countOf(n)));
		// Asserting after the wait turns a timed-out wait into a failure that shows both strings.
		assertEquals(countOf(n), count());
	}

	private ArrayList<Integer> ids() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (BookListItem b : Sync.getBooks(sync))
			ids.add(b.bookId);
		return ids;
	}

	private View row(int i) {
		ListView list = Sync.getListView(sync);
		// Without a measure and layout pass the list has no child views; the 4000-pixel height
		// leaves room for every row a test selects, since getChildAt only sees rows laid out.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// The book at index i is child i + 1 and, in select below, position i + 1, one after the
		// list's first row.
		return list.getChildAt(i + 1);
	}

	private void select(int i) {
		Sync.getListView(sync).performItemClick(row(i), i + 1, 0);
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Yields "" rather than null when no dialog or message exists yet, so await conditions can
		// call equals on it safely.
		return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work the button's click handler posts, such as closing the activity or
		// switching lists.
		ShadowLooper.idleMainLooper();
	}

	private static int color(View v) {
		// Throws ClassCastException if a row's background is anything but a ColorDrawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	private void submit() throws InterruptedException {
		Sync.getSubmitButton(sync).performClick();
		// The button is disabled while an action runs, so its re-enabling marks the end of the
		// action.
		await(() -> Sync.getSubmitButton(sync).isEnabled());
	}

	@Test
	public void fourListsWithResultCount() throws Exception {
		Library.download(main, 4731);
		BookDownloader.enqueue(5001);
		open();
		// The catalogue holds 34 books; with 4731 on the device the not-on-device list shows 33,
		// and queued 5001 stays in it.
		assertEquals(countOf(33), count());
		assertFalse(ids().contains(4731));
		show(sync.radioIn, 1);
		assertEquals(4731, (int) ids().get(0));
		show(sync.radioDownload, 1);
		assertEquals(5001, (int) ids().get(0));
		// 33 not on the device plus 1 on it gives 34 in the full list.
		show(sync.radioAll, 34);
	}

	@Test
	public void searchFieldFiltersTheList() throws Exception {
		open();
		Sync.getSearchField(sync).setText("رسالة");
		sync.findViewById(R.id.HimgBtnSearch).performClick();
		await(() -> count().equals(countOf(6)));
		assertEquals(countOf(6), count());
		Sync.getSearchField(sync).setText("الصبر");
		// 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard's search key filters like the search
		// button.
		Sync.getSearchField(sync).onEditorAction(3);
		await(() -> count().equals(countOf(1)));
		assertEquals("[4731]", ids().toString());
	}

	@Test
	public void rowsAndSelectAllToggleSelection() throws Exception {
		open();
		select(1);
		assertTrue(Sync.getBooks(sync).get(1).selected);
		// A selected row is tinted rgb(224, 238, 224).
		assertEquals(Color.rgb(224, 238, 224), color(row(1)));
		View selectAll = sync.findViewById(R.id.SyBtnSelectAll);
		selectAll.performClick();
		for (BookListItem b : Sync.getBooks(sync))
			assertTrue(b.selected);
		assertEquals(Color.rgb(224, 238, 224), color(row(0)));
		// A second press clears all selections, including row 1 selected earlier, which goes back
		// to transparent.
		selectAll.performClick();
		for (BookListItem b : Sync.getBooks(sync))
			assertFalse(b.selected);
		assertEquals(Color.TRANSPARENT, color(row(1)));
	}

	@Test
	public void actionDeletesOnDeviceAndUnqueues() throws Exception {
		Library.download(main, 4731);
		BookDownloader.enqueue(4733);
		open();
		show(sync.radioIn, 1);
		// In the on-device list the submit action is labelled Delete.
		assertEquals(sync.getString(R.string.Delete), Sync.getSubmitButton(sync).getText().toString());
		select(0);
		submit();
		await(() -> count().equals(countOf(0)));
		assertEquals(countOf(0), count());
		// Deleting removes the book's database file from the book directory.
		assertFalse(new File(LibraryDatabase.bookDirectory, "Book-4731.db").exists());
		show(sync.radioDownload, 1);
		select(0);
		// In the download list the same action takes the selected book out of the queue.
		submit();
		await(() -> count().equals(countOf(0)));
		assertTrue(BookDownloader.downloadQueue.isEmpty());
		assertEquals(countOf(0), count());
	}

	@Test
	public void actionWithNothingSelectedChangesNothing() throws Exception {
		open();
		submit();
		assertTrue(BookDownloader.downloadQueue.isEmpty());
		assertFalse(BookDownloader.isDownloading);
		// All 34 books stay in the not-on-device list.
		assertEquals(countOf(34), count());
	}

	@Test
	public void queuedBooksDownloadInTurnWithProgress() throws Exception {
		open();
		ArrayList<Integer> ids = ids();
		// Indexes come from the current list order, so the test does not rely on where 5001 and
		// 5002 sort.
		select(ids.indexOf(5001));
		select(ids.indexOf(5002));
		submit();
		sync.radioDownload.performClick();
		await(() -> message().equals(sync.getString(R.string.DownloadsFinished)));
		assertTrue(new File(LibraryDatabase.bookDirectory, "Book-5001.db").exists());
		assertTrue(new File(LibraryDatabase.bookDirectory, "Book-5002.db").exists());
		// A progress above zero shows the bar advanced during the downloads.
		assertTrue(((ProgressBar) sync.findViewById(R.id.SyProgressBar)).getProgress() > 0);
		assertEquals(sync.getString(R.string.DownloadsFinished), message());
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming the finished dialog switches to the on-device list, which now holds both
		// books.
		assertTrue(sync.radioIn.isChecked());
		await(() -> count().equals(countOf(2)));
		assertEquals("[5001, 5002]", ids().toString());
		Sync.getSearchField(sync).setText("الرضا");
		sync.findViewById(R.id.HimgBtnSearch).performClick();
		await(() -> count().equals(countOf(1)));
		assertEquals("[5002]", ids().toString());
	}

	@Test
	public void pauseResumesOrStopsAll() throws Exception {
		BookDownloader.enqueue(5001);
		open();
		// Menu item 5 pauses at once and asks whether to resume (positive) or stop all downloads
		// (negative).
		sync.handleMenuItem(5);
		assertTrue(BookDownloader.isPaused);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(BookDownloader.isPaused);
		sync.handleMenuItem(5);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(BookDownloader.downloadQueue.isEmpty());
		// Stopping empties the queue and shows the now empty download list.
		assertTrue(sync.radioDownload.isChecked());
		await(() -> count().equals(countOf(0)));
		assertEquals(countOf(0), count());
	}

	@Test
	public void noNetworkShowsMessageAndCloses() throws Exception {
		// With no active network the activity shows a message instead of loading, so it is built
		// directly rather than through open().
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		sync = Robolectric.buildActivity(Sync.class).setup().get();
		await(() -> message().equals(sync.getString(R.string.CantUpdateNoInternet)));
		assertEquals(sync.getString(R.string.CantUpdateNoInternet), message());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(sync.isFinishing());
	}

	@Test
	public void popupMenuAndExitConfirmationWithQueue() throws Exception {
		open();
		sync.findViewById(R.id.popupMenu).performClick();
		View menu = shadowOf(sync.getApplication()).getLatestPopupWindow().getContentView();
		ArrayList<View> items = new ArrayList<View>();
		menu.findViewsWithText(items, sync.getString(R.string.Search), View.FIND_VIEWS_WITH_TEXT);
		((View) items.get(0).getParent()).performClick();
		// The first entry of the dialog that the Search menu entry opens starts the Search
		// activity.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		assertEquals(Search.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());

		BookDownloader.enqueue(4733);
		// The menu key is handled, returning true.
		assertTrue(sync.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		sync.handleMenuItem(6);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// With 4733 queued, menu item 6 asks to confirm exiting and its message carries the queue
		// size, 1, in Arabic digits.
		assertTrue(shadowOf(confirm).getMessage().toString().contains(BookSearcher.toArabicDigits("1")));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(BookDownloader.downloadQueue.isEmpty());
		// Confirming clears the queue and finishes the activity.
		assertTrue(sync.isFinishing());
	}
}
