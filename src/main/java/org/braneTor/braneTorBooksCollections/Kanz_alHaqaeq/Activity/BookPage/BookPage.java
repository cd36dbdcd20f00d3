/*
 * Shows one page of a book at a time and lets the reader move between pages by swipe, buttons or a
 * SeekBar. The page text is filled in by a BookSearcher that is given a BookPageLoadListener.
 * onCreate does several steps in order. It reads the page and book ids from the launching Intent
 * and applies the saved font size and justification preferences. It then runs a device check and a
 * reflective check of an ApplicationInfo field, either of which can end the process, and only then
 * loads the first page and attaches listener objects from another package. Those listeners reach
 * the activity's private state through the public static accessors and the public fields. Menu
 * choices from the quick action popup come back into handleMenuItem, which zooms, copies, shares,
 * goes home or toggles a bookmark.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLDecoder;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.BookFiles;
import unnamed.LibraryDatabase;
import unnamed.LinkedBookDownloadRunnable;
import unnamed.ActionItem;
import unnamed.BookPageCancelDownloadListener;
import unnamed.BookPagePopupItemListener;
import unnamed.BookPageLinkSpan;
import unnamed.BookPageTouchListener;
import unnamed.BookSearcher;
import unnamed.BookmarkHideListener;
import unnamed.BookmarkShowListener;
import unnamed.BookmarkStore;
import unnamed.DeviceVerifier;
import unnamed.FontLoader;
import unnamed.GestureHelper;
import unnamed.BookPageLoadListener;
import unnamed.NextPageTouchListener;
import unnamed.PreviousPageTouchListener;
import unnamed.BookPageMenuClickListener;
import unnamed.QuickActionMenu;
import unnamed.SeekBarChangeListener;
import unnamed.TocOpenListener;

/**
 * Displays the content of the book pages
 * Supports scrolling, loading next and previous pages, search highlighting, changing the font size and
 * bookmarking of pages
 */

public class BookPage extends Activity
{
	/**
	 * Points to the activity itself once onCreate has run; populatePopupMenu and the share branch
	 * use it to reach resources and start activities.
	 */
	public BookPage activity;
	// UI fields
	private TextView titleView, pageNumberView, positionView;
	private Button forwardButton, previousButton;
	private ImageButton popupButton, bookmarkButton, bookmarkActiveButton;
	private SeekBar seekBar;
	private ProgressBar pageLoadingBar = null;
	private Typeface typeface = null;
	private RelativeLayout textContainer;
	private LinearLayout background = null;
	private ScrollView pagerContainer = null;
	public TextView contentView = null;
	private TextView footnoteView = null;
	private LinearLayout footnoteLine = null;
	// details of the displayed page
	public int pageId, bookId;
	/**
	 * Replaced in onCreate by the Search extra, which is null when the launching Intent has no
	 * such extra; it is passed to every BookSearcher.loadPage call.
	 */
	private String searchText = "";
	public String bookTitle = "";
	/**
	 * bookJustified comes from the database for this book; justified is the value actually passed
	 * to page loads, and onCreate derives it from both.
	 */
	private boolean bookJustified = false;
	private boolean justified = false;
	/**
	 * Read from the ShowCrossRefs preference, default true, and passed unchanged to every page
	 * load.
	 */
	private boolean showCrossRefs = false;
	// Dialogs and popups
	public QuickActionMenu popupMenu;
	private ProgressDialog progressDialog;
	// user preferences
	private SharedPreferences prefs = null;
	/**
	 * Body text size in dip; footnotes always use one less. It is read from preferences in
	 * onCreate and changed in steps of 3 by the zoom actions.
	 */
	private int fontSize = 0;
	// other fields
	private int pageCount = -1;
	private String[] pageNames = null;
	/**
	 * A new BookSearcher replaces this on every loadPage call.
	 */
	private BookSearcher loader = null;

	/**
	 * Created during construction on the activity's thread, so Runnables posted to it run on that
	 * thread's looper.
	 */
	public Handler handler = new Handler();
	private GestureHelper gestureHelper = null;
	/**
	 * One listener instance serves every page load made by this activity.
	 */
	private BookPageLoadListener pageLoadListener = new BookPageLoadListener(this);
	private int scrollState = 0;

	// Action IDs for quick actions
	private final int zoomInId = 0,
			zoomOutId = 1,
			copyId = 2,
			shareId = 3,
			homeId = 4,
			bookmarkId = 5;

	/**
	 * Table read only by decodeBytes; each output byte after the first is derived from the
	 * previous one and one entry of this table.
	 */
	private final static byte[] encodedBytes = {
			0xf, 0xffffffc4, 0xd, 0xffffffa6, 0xfffffff8, 0x9, 0xfffffff8, 0xfffffff2,
			0xfffffff1, 0x8, 0xfffffff0, 0x1, 0x4, 0x3, 0x34,
			0xffffffc9, 0xfffffff2, 0xffffffff, 0xfffffff8, 0xd, 0xfffffff5, 0xfffffff8, 0x44,
			0xffffffbc, 0x1, 0x3d, 0xffffffeb, 0xffffffcf, 0xfffffffe, 0x2, 0x1,
			0x4, 0x0, 0xffffffeb, 0x9, 0xfffffff8, 0xffffffff, 0x23, 0xffffffd9,
			0x6, 0xfffffff5};

	// decodes a string stored in encodedBytes
	private static String decodeString(
			int first,
			int offset,
			int lengthFactor)
	{

		// The output array is lengthFactor * 29 + 5 bytes long, so 0 gives 5 bytes and 1 gives 34.
		// The first byte is 102 - first * 5, and table reads start just after offset + 4. The
		// String constructor with a high byte of 0 turns each byte into the char with that byte's
		// unsigned value.
		int start = 0;
		int index = offset + 4;
		return new String (decodeBytes(new byte[lengthFactor * 29 + 5], start, 102 - first * 5, index), 0);
	}

	private static byte[] decodeBytes(
			byte[] output,
			int start,
			int value,
			int index)
	{
		// Writes value into output[start]. Each later slot gets current - encodedBytes[position] -
		// 2, and position is advanced before each read, so the first table entry used is index +
		// 1. The int result keeps growing or shrinking freely, and only its low 8 bits are stored
		// by the byte cast.
		int current = value;
		int position = index;
		int count = start;

		// The loop ends only when count equals output.length, so start must be below the array
		// length.
		while (true)
		{
			position += 1;
			count += 1;
			output[count - 1] = (byte) current;
			if (count == output.length)
				break;
			current = -encodedBytes[position] + current - 2;
		}

		return output;
	}

	/**
	 * These static accessors let listener classes outside this package read the activity's private
	 * views and helpers.
	 */
	public static TextView getTitleView(BookPage bookPage)
	{
		return bookPage.titleView;
	}

	public static TextView getPositionView(BookPage bookPage)
	{
		return bookPage.positionView;
	}

	public static TextView getPageNumberView(BookPage bookPage)
	{
		return bookPage.pageNumberView;
	}

	public static Button getForwardButton(BookPage bookPage)
	{
		return bookPage.forwardButton;
	}

	public static Button getPreviousButton(BookPage bookPage)
	{
		return bookPage.previousButton;
	}

	public static ImageButton getBookmarkActiveButton(BookPage bookPage)
	{
		return bookPage.bookmarkActiveButton;
	}

	public static SeekBar getSeekBar(BookPage bookPage)
	{
		return bookPage.seekBar;
	}

	public static ProgressBar getPageLoadingBar(BookPage bookPage)
	{
		return bookPage.pageLoadingBar;
	}

	public static ProgressDialog getProgressDialog(BookPage bookPage)
	{
		return bookPage.progressDialog;
	}

	/**
	 * Builds a QuickActionMenu with the one-argument constructor and shows it at the clicked view;
	 * it neither calls populatePopupMenu nor stores the menu in popupMenu, unlike onKeyDown.
	 */
	public void onPopupClicked(View view)
	{
		QuickActionMenu quickActionPopup = new QuickActionMenu(this);
		quickActionPopup.show(view);
	}

	public static GestureHelper getGestureHelper(BookPage bookPage)
	{
		return bookPage.gestureHelper;
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.book_page);
		this.activity = this;
		// get page details
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when PageId or BookId is absent.
		this.pageId = extras.getInt("PageId");
		this.bookId = extras.getInt("BookId");
		this.searchText = extras.getString("Search");
		this.bookJustified = LibraryDatabase.isJustified(this.bookId);
		this.bookTitle = extras.getString("BookTitle");
		// initialize UI fields
		this.bookmarkButton = (ImageButton) this.findViewById(R.id.imgBookmark);
		this.titleView = (TextView) this.findViewById(R.id.PBtxtTitle);
		this.pageNumberView = (TextView) this.findViewById(R.id.PBtxtPageNumebr);
		this.positionView = (TextView) this.findViewById(R.id.PBtxtPosition);
		this.seekBar = (SeekBar) this.findViewById(R.id.PBseekBar);
		this.bookmarkActiveButton = (ImageButton) this.findViewById(R.id.imgBookmark_active);
		this.forwardButton = (Button) this.findViewById(R.id.PBbtnForward);
		this.previousButton = (Button) this.findViewById(R.id.PBbtnPrevious);
		this.pageLoadingBar = (ProgressBar) this.findViewById(R.id.pageLoadingProgress);
		this.background = (LinearLayout) this.findViewById(R.id.PBbackground);
		this.textContainer = (RelativeLayout) this.findViewById(R.id.rl_text_container);
		this.pagerContainer = (ScrollView) this.findViewById(R.id.bookPagerContainer);
		this.contentView = (TextView) this.findViewById(R.id.txtBookContent);
		this.footnoteView = (TextView) this.findViewById(R.id.txtBookFootnote);
		this.footnoteLine = (LinearLayout) this.findViewById(R.id.PBFootnoteLine);
		// font to use for text fields
		this.typeface = Typeface.createFromAsset (this.getAssets (), "fonts/" + LibraryDatabase.fontFileName);
		// The typeface is created from the assets fonts folder using the file name held in
		// LibraryDatabase.fontFileName, and is shared by the header views and the text views.
		this.positionView.setTypeface(this.typeface);
		this.pageNumberView.setTypeface(this.typeface);
		this.titleView.setTypeface(this.typeface);
		// user preferences
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A book flagged as justified in the database always loads with justified false; other
		// books follow the user's Justified preference, default false.
		if (!this.bookJustified)
			this.justified = this.prefs.getBoolean("Justified", false);
		else this.justified = false;
		// user selected font size
		try
		{
			// FontSize may be stored either as an int or as a string. getInt throws
			// ClassCastException for a stored string, so the value is parsed as text next, and 25
			// is used if that fails too. For example, a stored "28" yields 28, and after any zoom
			// action the value is saved back as an int.
			this.fontSize = this.prefs.getInt("FontSize", 25);
		}
		catch (Exception ignored)
		{
			try
			{
				this.fontSize = Integer.parseInt(this.prefs.getString("FontSize", "25"));
			}
			catch (Exception ignored2)
			{
				this.fontSize = 25;
			}
		}
		// show book cross references?
		this.showCrossRefs = this.prefs.getBoolean("ShowCrossRefs", true);

		// set font size
		this.positionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
		// Footnotes stay one dip smaller than the body, so the default of 25 gives 24 for
		// footnotes.
		this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);
		this.footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize - 1);
		if (this.typeface != null)
		{
			this.contentView.setTypeface(this.typeface);
			this.footnoteView.setTypeface(this.typeface);
		}
		// device verification
		int deviceCheck;
		// Any Throwable from the device check is rethrown unchanged through sneakyThrow; a result
		// other than 0 finishes the activity and ends the process.
		try { deviceCheck = DeviceVerifier.checkDevice(this); } catch (Throwable t) { throw sneakyThrow(t); }
		if (deviceCheck == 0)
		{
			// Reads an int field of ApplicationInfo by reflection. The class name and the field
			// name are built by decodeString from entries of encodedBytes, and any reflection
			// failure is rethrown as it is.
			ApplicationInfo applicationInfo = this.getApplicationInfo();
			int flags;
			try
			{
				flags = Class.forName(
						BookPage.decodeString(encodedBytes[11], encodedBytes[13], encodedBytes[11])).getField(
						BookPage.decodeString(encodedBytes[32], encodedBytes[17], encodedBytes[32])).getInt(
						applicationInfo);
			}
			catch (Throwable thrown)
			{
				throw BookPage.<RuntimeException>sneakyThrow(thrown);
			}
			// When the bit with value 2 is set in that field, the activity finishes and
			// System.exit ends the process, so the page is never loaded.
			if ((flags & 2) != 0)
			{
				this.finish();
				System.exit(0);
			}
		}
		else
		{
			this.finish();
			System.exit(0);
		}

		// handle swipe to previous or next page
		this.gestureHelper = new GestureHelper (this, new SwipeGestureListener());
		// SwipeGestureListener receives its events through the GestureHelper, which
		// dispatchTouchEvent feeds; the text container gets its own separate touch listener.
		this.textContainer.setOnTouchListener(new BookPageTouchListener(this));
		// line above footnotes
		Display display = this.getWindow().getWindowManager().getDefaultDisplay();
		// The rule above the footnotes is one third of the display width and 1 dip high, with 8
		// dip of margin above and below. On a 720 px wide display it is 240 px wide, and it sits
		// at the right edge.
		int horizontalBarWidth = display.getWidth() / 3;
		float horizontalBarHeight = 1.0f;
		LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(horizontalBarWidth,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
								horizontalBarHeight,
								this.getResources().getDisplayMetrics()));
		layoutParams.topMargin = layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8.0f,
				this.getResources().getDisplayMetrics());
		// align horizontal line to the right
		layoutParams.gravity = Gravity.RIGHT;
		this.footnoteLine.setLayoutParams(layoutParams);
		// set maximum value of the SeekBar to the page count of this book
		// pageCount starts at -1 so that it is read from the database only once; getPageCount
		// relies on the same rule.
		if (this.pageCount < 0)
			this.pageCount = LibraryDatabase.getPageCount(this.bookId);
		// The SeekBar range runs from 0 to the book's page count.
		this.seekBar.setMax(this.pageCount);

		//load page
		this.loadPage(this.bookId, this.pageId);

		// user interface event listeners
		this.titleView.setOnClickListener(new TocOpenListener(this));
		// Showing and hiding the bookmark indicator is left to these two listeners.
		this.bookmarkButton.setOnClickListener(new BookmarkShowListener(this));
		this.bookmarkActiveButton.setOnClickListener(new BookmarkHideListener(this));
		// access the next page
		this.forwardButton.setOnTouchListener(new NextPageTouchListener(this));
		this.previousButton.setOnTouchListener(new PreviousPageTouchListener(this));
		// move to another page with the SeekBar
		this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		// open quick action menu
		this.popupButton = (ImageButton) this.findViewById(R.id.popupMenu);
		// popupButton is only looked up here, after the first page load; onKeyDown later anchors
		// the menu to it.
		this.popupButton.setOnClickListener(new BookPageMenuClickListener(this));
	}


	/**
	 * Reads the count from the database lazily and caches it. A count of 0 or more is never
	 * fetched again, while a negative result is fetched again on the next call.
	 */
	public static int getPageCount(BookPage bookPage)
	{
		if (bookPage.pageCount < 0)
			bookPage.pageCount = LibraryDatabase.getPageCount(bookPage.bookId);

		return bookPage.pageCount;
	}

	/**
	 * Uses the current page's section title and falls back to the book title when the section
	 * title is the empty string.
	 */
	public static String getPageTitle(BookPage bookPage)
	{
		String title = LibraryDatabase.getSectionTitle(bookPage.pageId, bookPage.bookId);
		if (title.equals(""))
			title = bookPage.bookTitle;

		return title;
	}

	/**
	 * Claims every touch that no view consumed, so it does not reach the default Activity
	 * handling.
	 */
	public boolean onTouchEvent(MotionEvent motionEvent)
	{
		return true;
	}

	/**
	 * Every event goes to the views first and then to the GestureHelper, whose result is returned.
	 * A swipe over the text is therefore seen even when a child view handled it.
	 */
	public boolean dispatchTouchEvent(MotionEvent motionEvent)
	{
		super.dispatchTouchEvent(motionEvent);
		return gestureHelper.onTouchEvent(motionEvent);
	}


	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Static entry point for code outside the activity to reload a page. It does not change
	 * pageId, so callers such as onFling set it first.
	 */
	public static void loadPage(BookPage bookPage, int bookId, int pageId)
	{
		bookPage.loadPage(bookId, pageId);
	}

	/**
	 * Clears the old text and hides the footnote rule first, so a page with no footnotes does not
	 * keep the previous page's rule. Filling the views is left to BookSearcher.loadPage.
	 */
	private void loadPage(int bookId, int pageId)
	{
		this.footnoteLine.setVisibility(View.INVISIBLE);
		this.contentView.setText("");
		this.footnoteView.setText("");
		// load page content
		this.loader = new BookSearcher(null, this.pageLoadListener);
		//load the page into the content view
		this.loader.loadPage(this, pageId, bookId, this.showCrossRefs, this.searchText, this.justified);

	}

	/**
	 * After URL decoding and BookSearcher.fromArabicDigits, the text after the first colon is
	 * split on '-'. The first part is parsed as the book id and the second is kept as the page
	 * reference, so book:12-34 gives book 12 and reference "34". A link with no '-' there, or with
	 * a non-numeric id, throws, and a link without the book: prefix is ignored.
	 */
	public static void handleBookLink(BookPage bookPage, String link)
	{
		if (link != null && link.startsWith("book:"))
		{
			int linkedBookId = Integer.parseInt(
					BookSearcher.fromArabicDigits(
							URLDecoder.decode(link)).split(":")[1].split("-")[0]);
			String pageReference = BookSearcher.fromArabicDigits(URLDecoder.decode(link)).split(":")[1].split("-")[1];
			// When the linked book's file passes the integrity check and is not outdated, the page
			// id is looked up and opened in a new BookPage. Otherwise a background thread runs
			// LinkedBookDownloadRunnable with the book id and page reference.
			if (BookFiles.checkIntegrity(linkedBookId) && !BookFiles.isBookFileOutdated(linkedBookId))
			{
				String linkedPageId = LibraryDatabase.findPageId(pageReference, linkedBookId);
				bookPage.openPage(linkedBookId, linkedPageId);
			}
			else
			{
				new Thread( new LinkedBookDownloadRunnable(bookPage, linkedBookId, pageReference)).start();
			}
		}
	}

	public static void updatePageNumber(BookPage bookPage)
	{
		// The displayed page number is looked up from the database using the current pageId and
		// bookId.
		bookPage.pageNumberView.setText(LibraryDatabase.getPageNo(bookPage.pageId, bookPage.bookId));
	}

	public static void openPage(BookPage bookPage, int bookId, String pageId)
	{
		bookPage.openPage(bookId, pageId);
	}

	/**
	 * Starts a new BookPage instead of reloading this one. pageId must be a decimal string or
	 * parseInt throws. No Search extra is set, so the new page starts with a null search text.
	 */
	private void openPage(int bookId, String pageId)
	{
		Intent intent = new Intent(this, BookPage.class);
		intent.putExtra("BookId", bookId);
		intent.putExtra("PageId", Integer.parseInt(pageId));
		intent.putExtra("BookTitle", LibraryDatabase.getBookTitle(bookId));
		this.startActivity(intent);
	}

	public static void showProgress(BookPage bookPage, String message)
	{
		// Replaces progressDialog with a new horizontal dialog ranging from 0 to 100. Because it
		// is not cancelable, it closes only through its Cancel button, handled by
		// BookPageCancelDownloadListener.
		bookPage.progressDialog = new ProgressDialog(bookPage);
		bookPage.progressDialog.setMessage(message);
		bookPage.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		bookPage.progressDialog.setButton(bookPage.getString(R.string.Cancel), new BookPageCancelDownloadListener(bookPage));
		bookPage.progressDialog.setCancelable(false);
		bookPage.progressDialog.setMax(100);
		bookPage.progressDialog.show();
	}

	public final void showFootnote(Spanned spanned)
	{
		// Null or empty input returns early, leaving the footnote text and rule as loadPage
		// cleared them.
		if (spanned == null || spanned.length() == 0)
			return;
		// Each URLSpan is swapped for a BookPageLinkSpan given this activity, keeping the same
		// start, end and flags, so taps on footnote links are handled by that span.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
		URLSpan[] spans = spannableStringBuilder
				.getSpans(0, spanned.length(), URLSpan.class);
		int spanCount = spans.length;

		for (int i = 0 ; i < spanCount ; ++i)
		{
			URLSpan span = spans[i];
			int start = spannableStringBuilder.getSpanStart(span);
			int end = spannableStringBuilder.getSpanEnd(span);
			int flags = spannableStringBuilder.getSpanFlags(span);
			String url = span.getURL();
			spannableStringBuilder.removeSpan(span);
			spannableStringBuilder.setSpan(new BookPageLinkSpan (this, url), start, end, flags);
		}

		this.footnoteView.setGravity(Gravity.RIGHT);
		this.footnoteView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
		// LinkMovementMethod is what lets the replaced spans receive clicks.
		this.footnoteView.setMovementMethod(LinkMovementMethod.getInstance());

		// The rule is shown only when footnote text was actually set.
		if (this.footnoteView.getText().length() > 0)
		{
			this.footnoteLine.setVisibility(View.VISIBLE);
		}
	}

	public final void populatePopupMenu(
			QuickActionMenu quickActionPopup)
	{
		// The menu font size is a pixel dimension resource; all items share it and the FontLoader
		// typeface.
		int popupFontSize =
				this.activity.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface popupMenuFont = FontLoader.loadFont(this.activity.getAssets());


		// Items are added in id order 0 to 5, so the bookmark item is added sixth with id 5, the
		// value handleMenuItem passes to actionItems.get.
		quickActionPopup.addActionItem(
				new ActionItem(
						this.zoomInId,
						this.activity.getString(R.string.Zoom_In),
						popupMenuFont,
						popupFontSize));
		quickActionPopup.addActionItem(
				new ActionItem(
						this.zoomOutId,
						this.activity.getString(R.string.Zoom_Out),
						popupMenuFont,
						popupFontSize));

		quickActionPopup.addActionItem(
				new ActionItem(
						this.copyId,
						this.activity.getString(R.string.Copy),
						popupMenuFont,
						popupFontSize));
		quickActionPopup.addActionItem(
				new ActionItem(
						this.shareId,
						this.activity.getString(R.string.Share),
						popupMenuFont,
						popupFontSize));

		quickActionPopup.addActionItem(
				new ActionItem(
						this.homeId,
						this.activity.getString(R.string.Home),
						popupMenuFont,
						popupFontSize));

		// The false argument reads the bookmark state without changing it; the item's label is Add
		// when the page is not bookmarked and Delete when it is.
		if (!BookmarkStore.toggleBookmark(this.bookId, this.pageId, false))
			quickActionPopup.addActionItem(
					new ActionItem(
							this.bookmarkId,
							this.activity.getString(R.string.AddBookmark),
							popupMenuFont,
							popupFontSize));
		else
			quickActionPopup.addActionItem(
					new ActionItem(
							this.bookmarkId,
							this.activity.getString(R.string.DelBookmark),
							popupMenuFont,
							popupFontSize));
	}

	public final void handleMenuItem(int actionId)
	{
		if (actionId == this.zoomInId)
		{
			// Each zoom step is 3 units and is saved right away. There is no upper limit; zoom-out
			// stops before the footnote size would reach zero.
			this.fontSize = this.fontSize + 3;
			this.prefs.edit().putInt("FontSize", this.fontSize).commit();
			this.contentView
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);
			this.footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize - 1);
		}
		else if (actionId == this.zoomOutId && this.fontSize > 4)
		{
			// Zoom-out runs only above 4, so a size of 7 drops to 4 with footnotes at 3, and a
			// further zoom-out does nothing.
			this.fontSize = this.fontSize - 3;
			this.prefs.edit().putInt("FontSize", this.fontSize).commit();
			this.contentView
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);
			this.footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize - 1);
		}
		else if (actionId == this.copyId)
		{
			String text = this.contentView.getText().toString();
			// Below Honeycomb the older text ClipboardManager is used; later versions put a
			// plain-text ClipData clip on the content ClipboardManager. Either way only the body
			// text is copied, not the footnotes.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			{
				ClipboardManager clipboardManager = (ClipboardManager) this
						.getSystemService(CLIPBOARD_SERVICE);
				clipboardManager.setText(text);
			}
			else
			{
				android.content.ClipboardManager contentClipboardManager =
						(android.content.ClipboardManager) this
								.getSystemService(CLIPBOARD_SERVICE);
				android.content.ClipData clipData = android.content.ClipData
						.newPlainText("text label", text);
				contentClipboardManager.setPrimaryClip(clipData);
			}
			Toast.makeText(this.getApplicationContext(),
					this.getString(R.string.Copy),
					Toast.LENGTH_SHORT).show();
		}
		else if (actionId == this.shareId)
		{
			// Shares the body text as plain text through a chooser titled with the SelectOne
			// string.
			Context context = this.activity;
			String subject = this.getString(R.string.Share);
			String text = this.contentView.getText().toString();
			Intent intent =
					new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			context.startActivity(Intent.createChooser(intent, context.getResources().getString(
					R.string.SelectOne)));
		}
		else if (actionId == this.homeId)
		{
			// FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance of the home activity,
			// closing the activities above it; the FirsRun extra is sent as the string false.
			Intent intent = new Intent(this, braneTorBooks.class);
			intent.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("FirsRun", "false");
			this.startActivity(intent);
		}
		else if (actionId == this.bookmarkId)
		{
			// The true argument makes toggleBookmark toggle the bookmark. A false result means the
			// page is no longer bookmarked, so the menu label changes back to "add".
			if (!BookmarkStore.toggleBookmark(this.bookId, this.pageId, true))
			{
				((ActionItem) this.popupMenu.actionItems.get(actionId))
						.text = activity.getString(R.string.AddBookmark);
				// Hides the indicator at once, then plays the out animation on it.
				this.bookmarkActiveButton.setVisibility(View.INVISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.bookmark_out);
				animation.reset();
				this.bookmarkActiveButton.clearAnimation();
				this.bookmarkActiveButton.startAnimation(animation);
			}
			else
			{
				((ActionItem) this.popupMenu.actionItems.get(actionId))
						.text = activity.getString(R.string.DelBookmark);
				// Makes the indicator visible, then plays the in animation on it.
				this.bookmarkActiveButton.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.bookmark_in);
				animation.reset();
				this.bookmarkActiveButton.clearAnimation();
				this.bookmarkActiveButton.startAnimation(animation);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		// Only the menu key is handled here; every other key goes to the default behaviour.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// Kept in popupMenu too, because handleMenuItem relabels the bookmark item through it.
			QuickActionMenu quickActionPopup = this.popupMenu = new QuickActionMenu(this, 1);
			quickActionPopup.itemClickListener = new BookPagePopupItemListener(this);

			this.populatePopupMenu(quickActionPopup);
			quickActionPopup.animationStyle = 4;
			quickActionPopup.show(this.popupButton);

			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * The cast to the type parameter T is erased, so any Throwable, including a checked one,
	 * escapes without a throws clause. It never returns, and callers write throw sneakyThrow(t)
	 * only so the compiler sees the path end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	// toggles the SeekBar on tap and changes the page on swipe
	final class SwipeGestureListener extends
			android.view.GestureDetector.SimpleOnGestureListener
	{

		/**
		 * Alias for the enclosing activity, so the handlers can reach its private fields.
		 */
		private BookPage page = BookPage.this;

		SwipeGestureListener()
		{
			super();
		}

		public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
		{

			// Each confirmed single tap flips the SeekBar between visible and invisible with a
			// fade animation; a double tap does not trigger this.
			if (BookPage.getSeekBar(this.page)
					.getVisibility() == View.VISIBLE)
			{
				this.page.seekBar.setVisibility(View.INVISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this.page, R.anim.alphatohiden);
				animation.reset();
				this.page.seekBar.clearAnimation();
				this.page.seekBar.startAnimation(animation);
			}
			else
			{
				this.page.seekBar.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this.page, R.anim.alphatoshow);
				animation.reset();
				this.page.seekBar.clearAnimation();
				this.page.seekBar.startAnimation(animation);
			}
			return super.onSingleTapConfirmed(motionEvent);
		}


		/**
		 * A fling counts only when it is mostly horizontal: less than 100 px of vertical drift, at
		 * least 100 px/s sideways and at least 150 px of travel. A swipe to the right goes to the
		 * next page id and a swipe to the left goes back one; as with the buttons, neither goes
		 * past the first or the last page.
		 */
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			boolean handled = false;
			float deltaX = e2.getX() - e1.getX();
			// For example, a drag of 200 px to the right with 40 px of vertical drift at 500 px/s
			// passes, while a drag of 120 px does not.
			if (Math.abs(e1.getY() - e2.getY()) < 100.0f
					&& Math.abs(velocityX) >= 100.0f
					&& Math.abs(deltaX) >= 150.0f)
			{
				// Page ids run from 1 to the page count. At either end the swipe leaves handled
				// false, so the event is reported as not consumed.
				if (deltaX > 0.0f && this.page.pageId < BookPage.getPageCount(this.page))
				{
					this.page.pageId += 1;
					BookPage.loadPage(this.page, this.page.bookId, this.page.pageId);
					handled = true;
				}
				else if (deltaX < 0.0f && this.page.pageId > 1)
				{
					this.page.pageId -= 1;
					BookPage.loadPage(this.page, this.page.bookId, this.page.pageId);
					handled = true;
				}
			}
			return handled;
		}
	}


}
