/*
 * Drives the contents screen and the Bookmarks screen under Robolectric against books 4731 and
 * 5001, which setUp downloads after building the main screen and starting the local book service.
 * Each test builds an activity from an intent and reads list rows through the adapter. It then
 * clicks items and checks the intent the activity started next, often feeding that intent into the
 * next built activity so one test walks from screen to screen. Bookmarks are seeded through
 * BookmarkStore before a screen is built, because the lists are filled during setup.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.BookService;
import unnamed.BookmarkStore;
import unnamed.TocOpenListener;

/** The table of contents and the Bookmarks screen on downloaded sample books. */
@RunWith(RobolectricTestRunner.class)
public class ContentsTest {
	/**
	 * Started in setUp on a free port and stopped in tearDown; downloads and any screen that calls
	 * the service depend on it.
	 */
	private BookService service;

	@Before
	public void setUp() throws Exception {
		// Must come first: it installs the exit trap, wipes and reseeds the database directories,
		// and returns the activity used as the download context.
		braneTorBooks main = Library.mainScreen();
		service = Library.startService();
		// Each download waits until the book leaves the queue, for at most 300 × 50 ms, about 15
		// s.
		Library.download(main, 4731);
		Library.download(main, 5001);
	}

	@After
	public void tearDown() {
		// Drops the security manager set by mainScreen so System.exit behaves normally outside
		// these tests.
		ExitTrap.remove();
		service.stop();
	}

	/**
	 * Asks the adapter for a fresh row view (null convertView), so it works before layout.
	 * Positions are raw list positions.
	 */
	private static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Pops one intent from the activity's started queue, so calls must follow the order of starts.
	 * If nothing was started, the null intent makes the test fail.
	 */
	private static Intent started(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void contentsFromPageTitleListEntriesAndOpenOne() throws Exception {
		BookPage page = ReadingTest.page(4731, 3);
		// Fires the page's contents action directly, with no view, and the started intent is then
		// used to build the contents screen.
		new TocOpenListener(page).onClick(null);
		BookTOC toc = Robolectric.buildActivity(BookTOC.class, started(page, BookTOC.class)).setup().get();
		ListView list = (ListView) toc.findViewById(R.id.TOClistView);
		// Rows 0 and 1 come from string resources. Later rows carry heading text with the page
		// number in Arabic-Indic digits, such as row 3 on page ٧.
		assertEquals(5, list.getCount());
		TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.txtPageTitle);
		// Compared with a 0.5 px tolerance because the xhdpi qualifier scales the dimension
		// resource into pixels.
		assertEquals(toc.getResources().getDimension(R.dimen.LVBook_TextSize), title.getTextSize(), 0.5f);
		assertEquals(toc.getString(R.string.BookInfo), row(list, 0, R.id.txtPageTitle));
		assertEquals(toc.getString(R.string.FirstPage), row(list, 1, R.id.txtPageTitle));
		assertEquals("في أقسام الصبر", row(list, 3, R.id.txtPageTitle));
		assertEquals("٧", row(list, 3, R.id.txtPageNo));
		// Row 3 opens PageId 3, and row 0, the book-info entry, opens PageId 0.
		list.performItemClick(null, 3, 3);
		Intent intent = started(toc, BookPage.class);
		assertEquals(4731, intent.getIntExtra("BookId", 0));
		assertEquals(3, intent.getIntExtra("PageId", 0));
		list.performItemClick(null, 0, 0);
		// The -1 default tells a missing extra apart from a real page 0.
		assertEquals(0, started(toc, BookPage.class).getIntExtra("PageId", -1));
	}

	@Test
	public void bookmarksTabOfContents() throws Exception {
		// One bookmark on page 3, seeded before the screen is built, so the Bookmarks tab shows
		// exactly one row.
		BookmarkStore.toggleBookmark(4731, 3, true);
		Intent intent = new Intent().putExtra("bookID", 4731).putExtra("bookTitle", "رسالة في الصبر");
		BookTOC toc = Robolectric.buildActivity(BookTOC.class, intent).setup().get();
		// The tab swaps the content of the same ListView. Clicking TOCtxtTOC later brings back the
		// five contents entries.
		toc.findViewById(R.id.Bookmarks).performClick();
		ListView list = (ListView) toc.findViewById(R.id.TOClistView);
		assertEquals(1, list.getCount());
		assertEquals("٧", row(list, 0, R.id.txtPageNo));
		// contains, since the title cell holds a longer excerpt of the bookmarked page.
		assertTrue(row(list, 0, R.id.txtPageTitle).contains("الصبر ثلاثة أقسام"));
		list.performItemClick(null, 0, 0);
		assertEquals(3, started(toc, BookPage.class).getIntExtra("PageId", 0));
		toc.findViewById(R.id.TOCtxtTOC).performClick();
		assertEquals(5, list.getCount());
	}

	@Test
	public void bookmarksScreenListsBooksAndOpensOne() throws Exception {
		// Three bookmarks across two books. Each book gets one row named id-title(count) in
		// Arabic-Indic digits, with 4731 at (٢) and 5001 at (١).
		BookmarkStore.toggleBookmark(4731, 3, true);
		BookmarkStore.toggleBookmark(4731, 0, true);
		BookmarkStore.toggleBookmark(5001, 2, true);
		Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
		ListView list = (ListView) bookmarks.findViewById(R.id.listBookmarks);
		assertEquals(2, list.getCount());
		assertEquals("٤٧٣١-رسالة في الصبر(٢)", row(list, 0, R.id.book_list_row_txtBookName));
		assertEquals("الشيخ عبد الله الكاتب", row(list, 0, R.id.book_list_row_txtAuthor));
		assertEquals("٥٠٠١-فوائد متفرقة(١)", row(list, 1, R.id.book_list_row_txtBookName));
		list.performItemClick(null, 0, 0);
		// Tapping a book opens its contents limited to its bookmarks. The page-0 bookmark shows
		// the BookInfo title and the page-3 bookmark shows its text, which gives two rows.
		BookTOC toc = Robolectric.buildActivity(BookTOC.class, started(bookmarks, BookTOC.class)).setup().get();
		ListView pages = (ListView) toc.findViewById(R.id.TOClistView);
		assertEquals(2, pages.getCount());
		assertEquals(toc.getString(R.string.BookInfo), row(pages, 0, R.id.txtPageTitle));
		assertTrue(row(pages, 1, R.id.txtPageTitle).contains("الصبر ثلاثة أقسام"));
	}

	@Test
	public void contentsMenu() throws Exception {
		BookmarkStore.toggleBookmark(4731, 3, true);
		Intent intent = new Intent().putExtra("bookID", 4731).putExtra("bookTitle", "رسالة في الصبر");
		// The controller is kept so this screen can be paused and resumed around the nested
		// screens.
		ActivityController<BookTOC> contents = Robolectric.buildActivity(BookTOC.class, intent).setup();
		BookTOC toc = contents.get();
		toc.findViewById(R.id.papupMenu).performClick();
		// Item 4 of the popup opens the Bookmarks screen.
		ReadingTest.tapMenuItem(4);
		// the Bookmarks screen opens this book's bookmarks in another contents screen; back from it
		// this one still lists the contents
		contents.pause();
		Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class, started(toc, Bookmarks.class)).setup().get();
		((ListView) bookmarks.findViewById(R.id.listBookmarks)).performItemClick(null, 0, 0);
		Robolectric.buildActivity(BookTOC.class, started(bookmarks, BookTOC.class)).setup();
		contents.resume();
		assertEquals(5, ((ListView) toc.findViewById(R.id.TOClistView)).getCount());
		// The menu key opens the same popup, and item 0 leads back to the main screen.
		toc.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ReadingTest.tapMenuItem(0);
		started(toc, braneTorBooks.class);
	}

	@Test
	public void bookmarksScreenHomeAndMenu() throws Exception {
		Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
		bookmarks.findViewById(R.id.SBLimgBtnHome).performClick();
		// Home must set FLAG_ACTIVITY_CLEAR_TOP so the screens above the main screen are dropped.
		assertTrue((started(bookmarks, braneTorBooks.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		bookmarks.findViewById(R.id.imgPupopMenu).performClick();
		// Popup item 2 reopens Bookmarks itself. The menu-key popup's item 1 opens Sync.
		ReadingTest.tapMenuItem(2);
		started(bookmarks, Bookmarks.class);
		bookmarks.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ReadingTest.tapMenuItem(1);
		started(bookmarks, Sync.class);
	}
}
