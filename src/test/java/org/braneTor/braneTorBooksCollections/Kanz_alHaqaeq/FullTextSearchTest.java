/*
 * Exercises full-text search over three downloaded books, 4731, 5001 and 5002, served by the local
 * book service. It covers choosing the scope, running a search with its progress dialog,
 * cancelling, listing hits per book, and opening matching pages with the word highlighted. The
 * scope lives in the static FullTextSearch.selectedBookIds, which setUp fills with all three ids
 * and some tests replace or clear before opening the screen. The search finishes asynchronously,
 * so helpers poll with Library.idleUntil until the result count text is filled.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.BookService;
import unnamed.LibraryDatabase;
import unnamed.BookSearcher;

@RunWith(RobolectricTestRunner.class)
public class FullTextSearchTest {
	/**
	 * Found in books 4731 and 5002 but not in 5001, which is why a full search reports two books.
	 */
	private static final String WORD = "الصبر";
	private BookService service;

	@Before
	public void setUp() throws Exception {
		braneTorBooks main = Library.mainScreen();
		service = Library.startService();
		for (int id : new int[] {4731, 5001, 5002})
			Library.download(main, id);
		// The list is static and shared across activities and tests, so it is reset here because
		// tests mutate it.
		FullTextSearch.selectedBookIds = new ArrayList<Integer>(Arrays.asList(4731, 5001, 5002));
	}

	@After
	public void tearDown() {
		ExitTrap.remove();
		service.stop();
	}

	/**
	 * Fails the test instead of hanging once idleUntil's bound runs out.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		assertTrue(Library.idleUntil(done));
	}

	private static FullTextSearch open() {
		return Robolectric.buildActivity(FullTextSearch.class).setup().get();
	}

	/**
	 * Completion is signalled by the result-count view gaining text.
	 */
	private static FullTextSearch search(FullTextSearch fts, String word) throws InterruptedException {
		((EditText) fts.findViewById(R.id.txtSearch)).setText(word);
		fts.findViewById(R.id.btnSearch).performClick();
		TextView count = fts.findViewById(R.id.txtResultCount);
		await(() -> count.length() > 0);
		return fts;
	}

	/**
	 * Builds the label the way the screen does: the ResultCount format with the count in
	 * Arabic-Indic digits, so n = 2 is shown as ٢.
	 */
	private static String resultCount(FullTextSearch fts, int n) {
		return String.format(fts.getString(R.string.ResultCount), BookSearcher.toArabicDigits("" + n));
	}

	private static String text(ListView list, int pos, int id) {
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void scopeListsBooksOnDeviceFiltersTogglesAndSelectsAll() {
		// Starts from an empty scope so that Select All alone decides the initial selection.
		FullTextSearch.selectedBookIds = new ArrayList<Integer>();
		ActivityController<FullTextSearch> controller = Robolectric.buildActivity(FullTextSearch.class).setup();
		FullTextSearch fts = controller.get();
		fts.findViewById(R.id.btnScope).performClick();
		Intent toScope = shadowOf(fts).getNextStartedActivity();
		FullTextSearchScope scope = Robolectric.buildActivity(FullTextSearchScope.class, toScope).setup().get();
		ListView books = scope.findViewById(R.id.lstBooks);
		// getCount includes header views, so the first book row sits at getHeaderViewsCount().
		assertEquals(4, books.getCount());
		TextView name = books.getAdapter().getView(books.getHeaderViewsCount(), null, books).findViewById(R.id.book_list_row_txtBookName);
		assertEquals(scope.getResources().getDimension(R.dimen.LVBook_TextSize), name.getTextSize(), 0.5f);
		scope.findViewById(R.id.SyBtnSelectAll).performClick();
		// After Select All, position 2 here is 5001. Toggling it off leaves [4731, 5002].
		books.performItemClick(books.getChildAt(2), 2, 0);
		scope.findViewById(R.id.btnDone).performClick();
		assertTrue(scope.isFinishing());
		assertEquals(Arrays.asList(4731, 5002), FullTextSearch.selectedBookIds);
		// Pause and resume make the scope button relabel from selectedBookIds, giving ": ٢" for
		// two books.
		controller.pause().resume();
		assertEquals(fts.getString(R.string.SearchScope) + ": ٢", ((TextView) fts.findViewById(R.id.btnScope)).getText());

		// Reopened with the same intent to test the title filter.
		scope = Robolectric.buildActivity(FullTextSearchScope.class, toScope).setup().get();
		EditText filter = scope.findViewById(R.id.HedtSearch);
		// The filter leaves two rows. After the looper settles, clicking position 1 makes the
		// selection exactly [5002].
		filter.setText("الرضا");
		filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		books = scope.findViewById(R.id.lstBooks);
		assertEquals(2, books.getCount());
		ShadowLooper.idleMainLooper();
		books.performItemClick(books.getChildAt(1), 1, 0);
		scope.findViewById(R.id.btnDone).performClick();
		assertEquals(Arrays.asList(5002), FullTextSearch.selectedBookIds);
	}

	@Test
	public void searchShowsProgressOverScope() throws Exception {
		// The maximum is one step per book in scope, 3. Progress ends at 3, the dialog is
		// dismissed, and two books have hits.
		FullTextSearch fts = search(open(), WORD);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(3, progress.getMax());
		assertEquals(3, progress.getProgress());
		assertFalse(progress.isShowing());
		assertEquals(resultCount(fts, 2), ((TextView) fts.findViewById(R.id.txtResultCount)).getText());
	}

	@Test
	public void cancelStopsSearchAfterCurrentBook() throws Exception {
		// the search waits at each book for a permit, so Cancel lands after the first book
		Semaphore gate = new Semaphore(1);
		// Anonymous subclass whose iterator takes a permit before each next. With one initial
		// permit, only the first book passes freely.
		FullTextSearch.selectedBookIds = new ArrayList<Integer>(Arrays.asList(4731, 5001, 5002)) {
			@Override
			public Iterator<Integer> iterator() {
				Iterator<Integer> books = super.iterator();
				return new Iterator<Integer>() {
					public boolean hasNext() {
						return books.hasNext();
					}

					public Integer next() {
						gate.acquireUninterruptibly();
						return books.next();
					}
				};
			}
		};
		FullTextSearch fts = open();
		((EditText) fts.findViewById(R.id.txtSearch)).setText(WORD);
		fts.findViewById(R.id.btnSearch).performClick();
		// Progress 1 means the first book is done and the search is blocked waiting for the second
		// permit.
		await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress() == 1);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The positive button cancels. The looper is idled so the cancel is handled before the
		// permits are released.
		progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Two permits unblock any remaining next calls so the search thread can finish. The count
		// of 1 and progress still at 1 show no further book was searched.
		gate.release(2);
		TextView count = fts.findViewById(R.id.txtResultCount);
		await(() -> count.length() > 0);
		assertEquals(resultCount(fts, 1), count.getText());
		assertEquals(1, progress.getProgress());
		assertFalse(progress.isShowing());
	}

	@Test
	public void resultsListEachBookWithItsHitCount() throws Exception {
		ListView results = search(open(), WORD).findViewById(R.id.lstResult);
		// Each row is id-title(hits): 4731 with five hits and 5002 with one, after digit
		// conversion.
		assertEquals(2, results.getCount());
		assertEquals(BookSearcher.toArabicDigits("4731-رسالة في الصبر(5)"), text(results, 0, R.id.book_list_row_txtBookName));
		assertEquals(BookSearcher.toArabicDigits("5002-رسالة في الرضا(1)"), text(results, 1, R.id.book_list_row_txtBookName));
	}

	@Test
	public void wordFoundNowhereGivesEmptyList() throws Exception {
		// The word is in no book, so the count reads zero, the list is empty and the progress
		// dialog is closed.
		FullTextSearch fts = search(open(), "زمرد");
		assertEquals(resultCount(fts, 0), ((TextView) fts.findViewById(R.id.txtResultCount)).getText());
		assertEquals(0, ((ListView) fts.findViewById(R.id.lstResult)).getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void resultOpensMatchingPagesAndPageWithWordHighlighted() throws Exception {
		FullTextSearch fts = search(open(), WORD);
		ListView results = fts.findViewById(R.id.lstResult);
		// Tapping a result opens that book's contents limited to matching pages. The Bookmarks
		// button is relabelled SearchResult.
		results.performItemClick(null, 0, 0);
		Intent toToc = shadowOf(fts).getNextStartedActivity();
		assertEquals(BookTOC.class.getName(), toToc.getComponent().getClassName());
		BookTOC toc = Robolectric.buildActivity(BookTOC.class, toToc).setup().get();
		ListView pages = toc.findViewById(R.id.TOClistView);
		// The adapter is set asynchronously, so the test waits for it before counting.
		await(() -> pages.getAdapter() != null);
		assertEquals(toc.getString(R.string.SearchResult), ((TextView) toc.findViewById(R.id.Bookmarks)).getText());
		// Four rows, where row 2 is page ٧ with an excerpt around the word.
		assertEquals(4, pages.getCount());
		assertEquals("٧", text(pages, 2, R.id.txtPageNo));
		assertTrue(text(pages, 2, R.id.txtPageTitle).contains("أقسام الصبر الصبر ثلاثة"));
		pages.performItemClick(null, 2, 0);
		Intent toPage = shadowOf(toc).getNextStartedActivity();
		assertEquals(BookPage.class.getName(), toPage.getComponent().getClassName());
		assertEquals(4731, toPage.getIntExtra("BookId", 0));
		assertEquals(WORD, toPage.getStringExtra("Search"));
		// With the search word, page text comes back in pieces with each occurrence wrapped in a
		// font color tag, so the pieces are joined before checking.
		String page = String.join("", LibraryDatabase.loadPageText(toPage.getIntExtra("PageId", 0), 4731, WORD, false));
		assertTrue(page.contains("<font color=\"#a8b72a\">الصبر</font> ثلاثة"));
		Spanned opened = (Spanned) ReadingTest.page(toPage).contentView.getText();
		ArrayList<String> highlighted = new ArrayList<String>();
		// In the rendered page, each occurrence becomes a ForegroundColorSpan of the same color
		// with full alpha. This page has two.
		for (ForegroundColorSpan span : opened.getSpans(0, opened.length(), ForegroundColorSpan.class))
			if (span.getForegroundColor() == 0xffa8b72a)
				highlighted.add(opened.subSequence(opened.getSpanStart(span), opened.getSpanEnd(span)).toString());
		assertEquals(Arrays.asList(WORD, WORD), highlighted);
	}

	@Test
	public void queryOfNoLettersStillOpensThePage() throws Exception {
		// A query of only punctuation must not stop the page from loading its text.
		BookPage page = ReadingTest.page(new Intent().putExtra("BookId", 4731).putExtra("PageId", 3)
				.putExtra("BookTitle", "رسالة في الصبر").putExtra("Search", "؟"));
		assertTrue(page.contentView.getText().toString().contains("الصبر ثلاثة أقسام"));
	}

	@Test
	public void emptyQueryAndEmptyScopeWarn() {
		FullTextSearch fts = open();
		// Empty input is rejected first with SearchInputEmpty. With text present, the cleared
		// scope gives SearchScopeEmpty.
		fts.findViewById(R.id.btnSearch).performClick();
		assertEquals(fts.getString(R.string.SearchInputEmpty), ShadowToast.getTextOfLatestToast());
		FullTextSearch.selectedBookIds.clear();
		((EditText) fts.findViewById(R.id.txtSearch)).setText(WORD);
		fts.findViewById(R.id.btnSearch).performClick();
		assertEquals(fts.getString(R.string.SearchScopeEmpty), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Popup entries are the children of qact_tracks by index. The looper is idled so work posted
	 * by the click runs.
	 */
	private static void clickPopupItem(int index) {
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.qact_tracks)).getChildAt(index).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void popupMenuAndMenuKeyOpenScreens() {
		FullTextSearch fts = open();
		fts.findViewById(R.id.papupMenu).performClick();
		// Item 2 opens Bookmarks. Through the menu key, item 0 shows a dialog whose first item
		// starts Search.
		clickPopupItem(2);
		assertEquals(Bookmarks.class.getName(), shadowOf(fts).getNextStartedActivity().getComponent().getClassName());
		fts.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		clickPopupItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Search.class.getName(), shadowOf(fts).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeButtonsReturnToMainScreen() {
		FullTextSearch fts = open();
		fts.findViewById(R.id.SBLimgBtnHome).performClick();
		// Built with no intent, since the home button needs none.
		FullTextSearchScope scope = Robolectric.buildActivity(FullTextSearchScope.class).setup().get();
		scope.findViewById(R.id.SBLimgBtnHome).performClick();
		// Each activity keeps its own started queue, so both home intents can be checked
		// afterwards.
		for (Intent home : new Intent[] {shadowOf(fts).getNextStartedActivity(), shadowOf(scope).getNextStartedActivity()}) {
			assertEquals(braneTorBooks.class.getName(), home.getComponent().getClassName());
			// The flags must equal CLEAR_TOP exactly, and FirsRun is passed as the string "false".
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
			assertEquals("false", home.getStringExtra("FirsRun"));
		}
	}
}
