/*
 * Covers the catalogue screens against the shipped books database and the local book service. It
 * tests the full list, header filtering, the new-books list, set volumes, download on tap, the
 * Search form, and the chrome each screen shares: logo dialog, home button and popup menu. Lists
 * fill asynchronously, so await polls until the ListView's adapter differs from the one shown
 * before an action. Row helpers skip header views so index 0 is the first book. Expected strings
 * go through ar, which converts digits as the screens show them.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.BookService;
import unnamed.LibraryDatabase;
import unnamed.BookSearcher;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	/**
	 * A set with two volumes. Its row reads "4710. " plus the title plus the VolumesCount text.
	 */
	private static final String SET_TITLE = "قادتنا كيف نعرفهم";
	private static final String SET_AUTHOR = "آية الله العظمى السيد محمد هادي الحسيني الميلاني";
	private BookService service;
	private braneTorBooks main;

	@Before
	public void setUp() throws Exception {
		main = Library.mainScreen();
		service = Library.startService();
	}

	@After
	public void tearDown() {
		service.stop();
		ExitTrap.remove();
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void libraryListsEveryBookWithVolumeCountsAndMarksBooksOnTheDevice() throws Exception {
		// The download comes first so 4731 shows the ok icon, while 4733 keeps the download icon.
		Library.download(main, 4731);
		BookList list = bookList(allBooks());
		List<String> rows = rows(list, R.id.BLlistViewBook);
		assertEquals(24, rows.size());
		TextView name = row(list.findViewById(R.id.BLlistViewBook), 1).findViewById(R.id.book_list_row_txtBookName);
		assertEquals(list.getResources().getDimension(R.dimen.LVBook_TextSize), name.getTextSize(), 0.5f);
		assertEquals(list.getString(R.string.BookList), text(list, R.id.BLtxtTitle));
		// The count label uses the ResultCount format with 24 in Arabic-Indic digits.
		assertEquals(String.format(list.getString(R.string.ResultCount), ar("24")), text(list, R.id.BLtxtResultCount));
		assertEquals(ar("4710. " + SET_TITLE + String.format(list.getString(R.string.VolumesCount), 2)), rows.get(0));
		assertEquals(R.drawable.ok, icon(list, R.id.BLlistViewBook, rows.indexOf(ar("4731. رسالة في الصبر"))));
		assertEquals(R.drawable.download, icon(list, R.id.BLlistViewBook, rows.indexOf(ar("4733. رسالة في الشكر"))));
	}

	@Test
	public void headerFieldFiltersByTitleWordsInEitherSpellingOrByBookNumber() throws Exception {
		BookList list = bookList(allBooks());
		// Persian letter forms, Arabic spellings of the title and Persian digits for the book
		// number must each narrow the list to one book.
		search(list, "پژوهشی در توحید");
		assertEquals(Arrays.asList(ar("4741. پژوهشى در توحيد")), rows(list, R.id.BLlistViewBook));
		search(list, "رساله في الصبر");
		assertEquals(Arrays.asList(ar("4731. رسالة في الصبر")), rows(list, R.id.BLlistViewBook));
		EditText field = list.findViewById(R.id.HedtSearch);
		field.setText("۴۷۳۳");
		// The current adapter is captured before the action so await can tell when it is replaced.
		Object shown = ((ListView) list.findViewById(R.id.BLlistViewBook)).getAdapter();
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(list, R.id.BLlistViewBook, shown);
		assertEquals(Arrays.asList(ar("4733. رسالة في الشكر")), rows(list, R.id.BLlistViewBook));
	}

	@Test
	public void newBooksListWithNoEarlierCatalogueListsEveryBook() throws Exception {
		// With no earlier catalogue stored, every one of the 24 books counts as new.
		assertEquals(24, rows(bookList(allBooks().putExtra("SHOW_NEW_BOOKS_ONLY", true)), R.id.BLlistViewBook).size());
	}

	@Test
	public void headerSearchThatMatchesNothingShowsNoRowsAndNoCount() throws Exception {
		BookList list = bookList(allBooks());
		search(list, "كتاب لا يوجد");
		assertTrue(rows(list, R.id.BLlistViewBook).isEmpty());
		// With no match, the count label is hidden rather than showing zero.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.BLtxtResultCount).getVisibility());
	}

	@Test
	public void tappingASetOpensItsVolumesAndABookOnTheDeviceOpensItsContents() throws Exception {
		Library.download(main, 4731);
		BookList list = bookList(allBooks());
		List<String> rows = rows(list, R.id.BLlistViewBook);
		// Row 0 is the set, so it opens SubBookList with the set's title and author. A downloaded
		// book opens its contents directly.
		tap(list, R.id.BLlistViewBook, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(SubBookList.class.getName(), next.getComponent().getClassName());
		assertEquals(SET_TITLE, next.getStringExtra("bookTitle"));
		assertEquals(SET_AUTHOR, next.getStringExtra("bookAuthor"));
		tap(list, R.id.BLlistViewBook, rows.indexOf(ar("4731. رسالة في الصبر")));
		assertToc(shadowOf(list).getNextStartedActivity(), 4731);
	}

	@Test
	public void tappingABookNotOnTheDeviceDownloadsItWithProgressThenOpensIt() throws Exception {
		BookList list = bookList(allBooks());
		int row = rows(list, R.id.BLlistViewBook).indexOf(ar("5001. فوائد متفرقة"));
		// A book not on the device downloads first. The progress dialog names it and closes when
		// done, and the book file then exists.
		tap(list, R.id.BLlistViewBook, row);
		assertToc(awaitStarted(list), 5001);
		assertTrue(shadowOf(BookList.progressDialog).getMessage().toString().contains("فوائد متفرقة"));
		assertFalse(BookList.progressDialog.isShowing());
		assertTrue(LibraryDatabase.bookFileExists(5001));
	}

	@Test
	public void volumesListShowsEachVolumeAndDownloadsThenOpensOne() throws Exception {
		// The service data gets a Book-4710 file by copying 5001's database into a temp directory,
		// and the service is restarted on it.
		File data = Files.createTempDirectory("books").toFile();
		Files.copy(new File("stubs/data/Book-5001.db").toPath(), new File(data, "Book-4710.db").toPath());
		service.stop();
		service = Library.startService(data);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubBookList.class)
				.putExtra("bookTitle", SET_TITLE).putExtra("bookAuthor", SET_AUTHOR);
		SubBookList volumes = Robolectric.buildActivity(SubBookList.class, intent).setup().get();
		// The expected volume label is VolumeString formatted with "1" and with all whitespace
		// removed.
		String volume = String.format(volumes.getString(R.string.VolumeString), "1").replaceAll("\\s*", "");
		assertEquals(ar("4710. " + SET_TITLE + " " + volume), rows(volumes, R.id.SBLlistViewBook).get(0));
		assertEquals(2, rows(volumes, R.id.SBLlistViewBook).size());
		tap(volumes, R.id.SBLlistViewBook, 0);
		assertToc(awaitStarted(volumes), 4710);
		assertEquals(R.drawable.ok, icon(volumes, R.id.SBLlistViewBook, 0));
		// With the service stopped, a second tap still opens the contents, because the volume is
		// now on the device.
		service.stop();
		tap(volumes, R.id.SBLlistViewBook, 0);
		assertToc(shadowOf(volumes).getNextStartedActivity(), 4710);
	}

	@Test
	public void bookSearchListsWhatMatchesInTheBookList() throws Exception {
		Search search = Robolectric.buildActivity(Search.class).setup().get();
		((EditText) search.findViewById(R.id.SedtTitle)).setText("رساله");
		((EditText) search.findViewById(R.id.SedtAuthor)).setText("الکاتب");
		((EditText) search.findViewById(R.id.SedtDeath)).setText("1400");
		((EditText) search.findViewById(R.id.SedtEdition)).setText("الاولى");
		((EditText) search.findViewById(R.id.SedtDateOfPublished)).setText("1430");
		BookList list = searchResults(search);
		assertEquals(6, rows(list, R.id.BLlistViewBook).size());
		assertEquals(ar("4731. رسالة في الصبر"), rows(list, R.id.BLlistViewBook).get(0));
		for (int id : new int[] {R.id.SedtTitle, R.id.SedtAuthor, R.id.SedtDeath, R.id.SedtEdition, R.id.SedtDateOfPublished})
			((EditText) search.findViewById(id)).setText("");
		((EditText) search.findViewById(R.id.SedtID)).setText("4733");
		assertEquals(Arrays.asList(ar("4733. رسالة في الشكر")), rows(searchResults(search), R.id.BLlistViewBook));
	}

	@Test
	public void bookSearchWithEmptyFieldsListsTheWholeLibrary() throws Exception {
		Search search = Robolectric.buildActivity(Search.class).setup().get();
		// With every field empty, all 24 books are listed.
		assertEquals(24, rows(searchResults(search), R.id.BLlistViewBook).size());
	}

	@Test
	public void eachScreenHasAboutLogoHomeButtonAndPopupMenuOnButtonAndKey() throws Exception {
		chrome(bookList(allBooks()), R.id.BLimgiShia, R.id.BLimgBtnHome, R.id.popupMenu);
		Intent volumes = new Intent(RuntimeEnvironment.getApplication(), SubBookList.class)
				.putExtra("bookTitle", SET_TITLE).putExtra("bookAuthor", SET_AUTHOR);
		chrome(Robolectric.buildActivity(SubBookList.class, volumes).setup().get(), R.id.SBLimgiShia,
				R.id.SBLimgBtnHome, R.id.imgpapupMenu);
		// Search has no home button, so 0 skips that check.
		chrome(Robolectric.buildActivity(Search.class).setup().get(), R.id.SimgiShia, 0, R.id.papupMenu);
	}

	/**
	 * Logo shows an alert. Home must start the main screen with exactly CLEAR_TOP. The menu button
	 * and then the menu key each open a five-item popup whose item 2 starts Bookmarks.
	 */
	private static void chrome(Activity screen, int logo, int home, int menu) {
		screen.findViewById(logo).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		if (home != 0) {
			screen.findViewById(home).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(braneTorBooks.class.getName(), next.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		}
		for (boolean key : new boolean[] {false, true}) {
			if (key)
				screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			else
				screen.findViewById(menu).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			ViewGroup tracks = popup.getContentView().findViewById(R.id.qact_tracks);
			assertEquals(5, tracks.getChildCount());
			tracks.getChildAt(2).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(Bookmarks.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	private static Intent allBooks() {
		// The CatTitle extra is the BookList string, which the list's title view shows.
		return new Intent(RuntimeEnvironment.getApplication(), BookList.class).putExtra("CatCode", "0=0")
				.putExtra("CatTitle", RuntimeEnvironment.getApplication().getString(R.string.BookList));
	}

	private static BookList bookList(Intent intent) throws InterruptedException {
		BookList list = Robolectric.buildActivity(BookList.class, intent).setup().get();
		// null as the previous adapter: it waits for the first adapter to be set.
		await(list, R.id.BLlistViewBook, null);
		return list;
	}

	private static BookList searchResults(Search search) throws InterruptedException {
		search.findViewById(R.id.SbtnGo).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(BookList.class.getName(), next.getComponent().getClassName());
		return bookList(next);
	}

	private static void search(BookList list, String words) throws InterruptedException {
		((EditText) list.findViewById(R.id.HedtSearch)).setText(words);
		Object shown = ((ListView) list.findViewById(R.id.BLlistViewBook)).getAdapter();
		list.findViewById(R.id.HimgBtnSearch).performClick();
		await(list, R.id.BLlistViewBook, shown);
	}

	private static void await(Activity screen, int listId, Object shown) throws InterruptedException {
		ListView list = screen.findViewById(listId);
		assertTrue(Library.idleUntil(() -> list.getAdapter() != shown));
	}

	private static Intent awaitStarted(Activity screen) throws InterruptedException {
		// One-slot array because the lambda can only write to an effectively final holder. It
		// polls until a start appears, for example after a download.
		Intent[] next = new Intent[1];
		assertTrue(Library.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
		return next[0];
	}

	private static void assertToc(Intent next, int bookId) {
		assertEquals(BookTOC.class.getName(), next.getComponent().getClassName());
		assertEquals(bookId, next.getIntExtra("bookID", 0));
	}

	private static List<String> rows(Activity screen, int listId) {
		ListView list = screen.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		// The adapter wraps headers, so positions run from the header count to its count.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++)
			rows.add(((TextView) row(list, i).findViewById(R.id.book_list_row_txtBookName)).getText().toString());
		return rows;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void tap(Activity screen, int listId, int row) {
		ListView list = screen.findViewById(listId);
		// Converts a book index to a list position. The same value is passed as the item id.
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(row(list, position), position, position);
	}

	private static int icon(Activity screen, int listId, int row) {
		ListView list = screen.findViewById(listId);
		ImageView icon = row(list, row + list.getHeaderViewsCount()).findViewById(R.id.book_list_row_imgDownload);
		// The drawable's source resource id, compared with R.drawable.ok or R.drawable.download.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String ar(String text) {
		return BookSearcher.toArabicDigits(text);
	}
}
