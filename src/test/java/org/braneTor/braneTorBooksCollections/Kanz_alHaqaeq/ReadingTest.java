/*
 * Checks BookPage's reading features: page text with its footnote and section title, a centred
 * heading, and paging by buttons and by seek bar. It also covers zoom kept in preferences, copy
 * and share, footnote and book links, bookmarks, and the home item. page builds the activity,
 * ignores ExitTrap.Exit from create, calls loadPage itself and waits until content text appears.
 * Book 4731 is downloaded in every setUp. The link tests differ in whether book 5002 is already on
 * the device.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.BookService;
import unnamed.LibraryDatabase;
import unnamed.BookmarkHideListener;
import unnamed.BookmarkShowListener;
import unnamed.BookmarkStore;
import unnamed.NextPageTouchListener;
import unnamed.PreviousPageTouchListener;
import unnamed.BookPageMenuClickListener;
import unnamed.SeekBarChangeListener;

/** BookPage behind its integrity check: loadPage and the listeners onCreate would set after it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
	/**
	 * service is stopped in tearDown; main serves only as the context for downloads.
	 */
	private BookService service;
	private braneTorBooks main;

	@Before
	public void setUp() throws Exception {
		main = Library.mainScreen();
		service = Library.startService();
		// Every test reads book 4731, so it is put on the device before each test.
		Library.download(main, 4731);
	}

	@After
	public void tearDown() {
		ExitTrap.remove();
		service.stop();
	}

	/**
	 * Builds the intent extras that BookPage reads: BookId, PageId, and the title from the
	 * catalogue.
	 */
	static BookPage page(int bookId, int pageId) throws Exception {
		return page(new Intent().putExtra("BookId", bookId).putExtra("PageId", pageId)
				.putExtra("BookTitle", LibraryDatabase.getBookTitle(bookId)));
	}

	/**
	 * create is allowed to end in ExitTrap.Exit at the integrity check, and the partly created
	 * activity is used anyway. loadPage fills it from its bookId and pageId fields. The wait ends
	 * once contentView holds text, because loading does not finish inside the call.
	 */
	static BookPage page(Intent intent) throws Exception {
		ActivityController<BookPage> controller = Robolectric.buildActivity(BookPage.class, intent);
		try {
			controller.create();
		} catch (ExitTrap.Exit refused) {
		}
		BookPage page = controller.get();
		BookPage.loadPage(page, page.bookId, page.pageId);
		Library.idleUntil(() -> page.contentView.getText().length() > 0);
		return page;
	}

	/**
	 * Taps the item at index in the application's latest popup, then idles the main looper so
	 * whatever the click posts runs.
	 */
	static void tapMenuItem(int index) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView().findViewById(R.id.qact_tracks)).getChildAt(index).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Opens the page's popup menu anchored on its menu button, then taps an item by position.
	 */
	private static void pageMenu(BookPage page, int index) {
		new BookPageMenuClickListener(page).onClick(page.findViewById(R.id.popupMenu));
		tapMenuItem(index);
	}

	/**
	 * Sends one ACTION_UP at (0,0) with no view, then waits until content text is present.
	 */
	private static void touch(View.OnTouchListener listener, BookPage page) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		listener.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		Library.idleUntil(() -> page.contentView.getText().length() > 0);
	}

	private static String text(BookPage page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void pageShowsDecryptedTextFootnoteNumberAndSection() throws Exception {
		// Page id 3 of book 4731 shows printed number ٧, a footnote with its separator line
		// visible, and the section title in the header.
		BookPage page = page(4731, 3);
		assertTrue(text(page, R.id.txtBookContent).startsWith("في أقسام الصبر\nالصبر ثلاثة أقسام"));
		assertTrue(text(page, R.id.txtBookFootnote).contains("رسالة في الرضا، ص ١٣"));
		assertEquals(View.VISIBLE, page.findViewById(R.id.PBFootnoteLine).getVisibility());
		assertEquals("٧", text(page, R.id.PBtxtPageNumebr));
		assertEquals("في أقسام الصبر", text(page, R.id.PBtxtTitle));
	}

	@Test
	public void levelOneTitleIsCentred() throws Exception {
		// The first character must carry exactly one AlignmentSpan, and that span must be centred.
		Spanned text = (Spanned) page(4731, 3).contentView.getText();
		AlignmentSpan[] title = text.getSpans(0, 1, AlignmentSpan.class);
		assertEquals(1, title.length);
		assertEquals(Layout.Alignment.ALIGN_CENTER, title[0].getAlignment());
	}

	@Test
	public void bookInfoPage() throws Exception {
		// Page id 0 is the book's info page: the content holds the title and the author line, and
		// the header shows the title.
		BookPage page = page(4731, 0);
		assertTrue(text(page, R.id.txtBookContent).contains("رسالة في الصبر"));
		assertTrue(text(page, R.id.txtBookContent).contains("الشيخ عبد الله الكاتب"));
		assertEquals("رسالة في الصبر", text(page, R.id.PBtxtTitle));
	}

	@Test
	public void nextAndPreviousButtons() throws Exception {
		BookPage page = page(4731, 3);
		// Next from page id 3 shows printed page ٨ in the same section; Previous returns to ٧.
		touch(new NextPageTouchListener(page), page);
		assertEquals("٨", text(page, R.id.PBtxtPageNumebr));
		assertTrue(text(page, R.id.txtBookContent).contains("لا يتم الصبر"));
		assertEquals("في أقسام الصبر", text(page, R.id.PBtxtTitle));
		touch(new PreviousPageTouchListener(page), page);
		assertEquals("٧", text(page, R.id.PBtxtPageNumebr));
	}

	@Test
	public void seekBarJumpsToPage() throws Exception {
		BookPage page = page(4731, 3);
		SeekBar bar = (SeekBar) page.findViewById(R.id.PBseekBar);
		// Progress starts at 3 for page id 3.
		assertEquals(3, bar.getProgress());
		bar.setProgress(4);
		// The listener is a new object that is not attached to the bar, so its stop-tracking
		// callback is called by hand after setProgress.
		new SeekBarChangeListener(page).onStopTrackingTouch(bar);
		Library.idleUntil(() -> page.contentView.getText().length() > 0);
		assertEquals("٦", text(page, R.id.PBtxtPageNumebr));
	}

	@Test
	public void lastPageHasNoNext() throws Exception {
		// On page id 5, Forward must be disabled while Previous stays enabled.
		BookPage page = page(4731, 5);
		assertFalse(page.findViewById(R.id.PBbtnForward).isEnabled());
		assertTrue(page.findViewById(R.id.PBbtnPrevious).isEnabled());
	}

	@Test
	public void zoomIsKeptInSettings() throws Exception {
		BookPage page = page(4731, 3);
		// Menu item 0 is tapped twice and item 1 once. FontSize must then be saved as 28 and the
		// text must be larger than the starting size. A freshly built page must show the same
		// size.
		float size = page.contentView.getTextSize();
		pageMenu(page, 0);
		pageMenu(page, 0);
		pageMenu(page, 1);
		assertEquals(28, PreferenceManager.getDefaultSharedPreferences(page).getInt("FontSize", 0));
		assertTrue(page.contentView.getTextSize() > size);
		assertEquals(page.contentView.getTextSize(), page(4731, 4).contentView.getTextSize(), 0f);
	}

	@Test
	public void copyAndShare() throws Exception {
		// Item 2 must put the page text on the clipboard. Item 3 must start a chooser that wraps a
		// share intent carrying the same text.
		BookPage page = page(4731, 3);
		pageMenu(page, 2);
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text(page, R.id.txtBookContent), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		pageMenu(page, 3);
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text(page, R.id.txtBookContent), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Clicks the first link span in the footnote. The activity may start only after a download, so
	 * the started intent is polled for rather than read once. started is an array so that the
	 * lambda can store into it.
	 */
	private static Intent tapFootnoteLink(BookPage page) throws InterruptedException {
		Spanned footnote = (Spanned) ((TextView) page.findViewById(R.id.txtBookFootnote)).getText();
		footnote.getSpans(0, footnote.length(), ClickableSpan.class)[0].onClick(null);
		Intent[] started = new Intent[1];
		Library.idleUntil(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void footnoteLinkOpensThatBooksPage() throws Exception {
		// With 5002 already on the device, the link opens page id 3 of that book.
		Library.download(main, 5002);
		Intent intent = tapFootnoteLink(page(4731, 3));
		assertEquals(BookPage.class.getName(), intent.getComponent().getClassName());
		assertEquals(5002, intent.getIntExtra("BookId", 0));
		assertEquals(3, intent.getIntExtra("PageId", 0));
	}

	@Test
	public void footnoteLinkDownloadsTheBookFirst() throws Exception {
		// Without 5002, Book-5002.db must appear in the book directory, and the link must still
		// open page id 3.
		Intent intent = tapFootnoteLink(page(4731, 3));
		assertTrue(new File(LibraryDatabase.bookDirectory, "Book-5002.db").exists());
		assertEquals(5002, intent.getIntExtra("BookId", 0));
		assertEquals(3, intent.getIntExtra("PageId", 0));
	}

	@Test
	public void linkToPageIdAndToMissingPage() throws Exception {
		Library.download(main, 5002);
		BookPage page = page(4731, 3);
		// Links are written as book:<id>-<page>. For the page id 99 link, the test expects page id
		// 1 of book 5002 instead.
		BookPage.handleBookLink(page, "book:5002-4");
		assertEquals(4, shadowOf(page).getNextStartedActivity().getIntExtra("PageId", 0));
		BookPage.handleBookLink(page, "book:5002-99");
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(5002, intent.getIntExtra("BookId", 0));
		assertEquals(1, intent.getIntExtra("PageId", 0));
	}

	@Test
	public void bookmarkWithButtonsAndMenu() throws Exception {
		// The two bookmark icons and menu item 5 toggle one bookmark. After each step,
		// toggleBookmark(4731, 3, false) must return true only while the active icon is visible.
		BookPage page = page(4731, 3);
		View active = page.findViewById(R.id.imgBookmark_active);
		new BookmarkShowListener(page).onClick(page.findViewById(R.id.imgBookmark));
		assertEquals(View.VISIBLE, active.getVisibility());
		// Reads the bookmark database directly to check that TimeStamp starts with a four-digit
		// year, month and day followed by a space.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(BookmarkStore.databaseDir + BookmarkStore.bookmarksDbName, null, 0);
		assertTrue(DatabaseUtils.stringForQuery(db, "SELECT TimeStamp FROM Bookmarks", null).matches("\\d{4}-\\d\\d-\\d\\d .*"));
		db.close();
		new BookmarkHideListener(page).onClick(active);
		assertEquals(View.INVISIBLE, active.getVisibility());
		assertFalse(BookmarkStore.toggleBookmark(4731, 3, false));
		pageMenu(page, 5);
		assertEquals(View.VISIBLE, active.getVisibility());
		assertTrue(BookmarkStore.toggleBookmark(4731, 3, false));
		pageMenu(page, 5);
		assertEquals(View.INVISIBLE, active.getVisibility());
		assertFalse(BookmarkStore.toggleBookmark(4731, 3, false));
	}

	@Test
	public void menuHomeGoesToMainScreen() throws Exception {
		BookPage page = page(4731, 3);
		// Item 4 starts the main screen with FLAG_ACTIVITY_CLEAR_TOP, so activities above it in
		// the task are dropped.
		pageMenu(page, 4);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(braneTorBooks.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
