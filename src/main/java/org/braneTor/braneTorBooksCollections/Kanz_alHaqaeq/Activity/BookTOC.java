/*
 * Shows one book's table of contents or, in the same list, either its bookmarks or a set of search
 * results, with two tab headers whose backgrounds mark the active view. onCreate reads bookID,
 * bookTitle and pageID from the intent; viewMode records which view is shown (0 contents, 1
 * bookmarks or search) and onResume relies on it. Contents and bookmarks are loaded synchronously,
 * while search results are loaded by LoadTocRunnable on a background thread. Helper listener
 * classes reach the private state through static accessors. The hardware menu key builds a
 * seven-item QuickActionMenu whose choice is handled in handleMenuItem.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.BookSearcher;
import unnamed.TocMenuClickListener;
import unnamed.TocEntry;
import unnamed.ActionItem;
import unnamed.BookTocItemClickListener;
import unnamed.LoadTocRunnable;
import unnamed.TocShowContentsClickListener;
import unnamed.TocShowBookmarksClickListener;
import unnamed.TocSearchModeDialogListener;
import unnamed.FontLoader;
import unnamed.BookmarkStore;
import unnamed.BookDownloader;
import unnamed.LibraryDatabase;
import unnamed.TocListAdapter;
import unnamed.TocClearAndFinishListener;
import unnamed.TocPopupItemListener;
import unnamed.QuickActionMenu;

public class BookTOC extends Activity
{
  // page to locate in the table of contents.
  public static int pageId = 0;

  /**
   * Replaced on every showToc and loadBookmarks call, and also settable from outside through
   * setTocEntries.
   */
  private ArrayList<TocEntry> tocEntries;
  private Handler handler;

  private Typeface typeface;
  private ListView tocListView;

  // Views
  private TextView titleView;

  /**
   * Read from the bookID extra in onCreate; Bundle.getInt yields 0 when the key is missing.
   */
  private int bookId;

  private BookTOC activity = this;

  /**
   * Null until setSearchResults stores a list; getSearchResults returns it as a raw ArrayList.
   */
  private ArrayList<TocEntry> searchResults = null;

  /**
   * Set to this in onCreate; populateMenu reads resources, assets and strings through it, so it
   * needs onCreate to have run first.
   */
  public  BookTOC menuContext;
  private ImageButton popupMenuButton;

  //---------------------------------------------------
  // menu codes.
  //---------------------------------------------------
  private final int menuHome = 0;
  private final int menuLibrary = 1;
  private final int menuSearch = 2;
  private final int menuDownloads = 3;
  private final int menuBookmarks = 4;
  private final int menuSettings = 5;
  /**
   * Unlike the other list screens, the codes here run 0 to 6 without gaps; populateMenu and
   * handleMenuItem must use the same values.
   */
  private final int menuExit = 6;

  //---------------------------------------------------

  //---------------------------------------------------
  // view modes
  //---------------------------------------------------
  private int viewMode = 0;

  //---------------------------------------------------
  // getters and setters
  //---------------------------------------------------

  public static BookTOC getActivity(final BookTOC activity)
  {
    return activity.activity;
  }

  public static ListView getTocListView(final BookTOC activity)
  {
    return activity.tocListView;
  }

  public static ArrayList getSearchResults(final BookTOC activity)
  {
    return activity.searchResults;
  }

  public static void setSearchResults(final BookTOC activity, ArrayList<TocEntry> searchResults)
  {
    activity.searchResults = searchResults;
  }

//--------------------------------------------------------------------------------------------------------------------

  public static ArrayList<TocEntry> getTocEntries(final BookTOC activity)
  {
    return activity.tocEntries;
  }

  public static void setTocEntries(final BookTOC activity, ArrayList<TocEntry> tocEntries)
  {
    activity.tocEntries = tocEntries;
  }

  public static TextView getTitleView(final BookTOC activity)
  {
    return activity.titleView;
  }

  public static int getBookId(final BookTOC activity)
  {
    return activity.bookId;
  }

  public static Handler getHandler(final BookTOC activity)
  {
    return activity.handler;
  }

  //--------------------------------------------------------------------------------------------------------------------

  // OnPopupClicked
  public void onPopupClicked(View view) {
    QuickActionMenu popup = new QuickActionMenu(BookTOC.this);
    popup.show(view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.book_toc);

    // Must be assigned before any popup is populated, since populateMenu dereferences it.
    menuContext = BookTOC.this;

    handler = new Handler();
    // initialize type font
    typeface = Typeface.createFromAsset(getAssets(), "fonts/" + LibraryDatabase.fontFileName);

    // On the path from BookList.openTOC only bookTitle and bookID are present, so pageID reads as
    // 0.
    Bundle extras = getIntent().getExtras();
    // get the book and page info from the intent
    bookId = extras.getInt("bookID");
    String bookTitle = extras.getString("bookTitle");
    // pageId is static, so every BookTOC instance shares it; each onCreate overwrites it, and
    // onResume reads it.
    pageId = extras.getInt("pageID");

    int index = 0;

    // The index is looked up only for a positive page; with pageID 0 the list opens at entry 0.
    if (pageId > 0)
      index = LibraryDatabase.getTocIndex(bookId, pageId);

    titleView = (TextView) findViewById(R.id.TOCtxtTitle);
    titleView.setTypeface(typeface);
    titleView.setText(bookTitle);

    tocListView = (ListView) findViewById(R.id.TOClistView);

    // show toc unless opened for bookmarks or search results
    if (extras.getInt("Bookmarks") != 1 && extras.getString("Search") == null)
      showToc(index);
    else
      showBookmarks();

    // Show toc
    TextView tocButton = (TextView) findViewById(R.id.TOCtxtTOC);
    tocButton.setTypeface(typeface);
    tocButton.setOnClickListener(new TocShowContentsClickListener(BookTOC.this));

    // Show bookmarks
    TextView bookmarkButton = (TextView) findViewById(R.id.Bookmarks);
    bookmarkButton.setTypeface(typeface);
    // The same tab shows search results instead of bookmarks when the activity was opened with a
    // Search extra.
    bookmarkButton.setText((extras.getString("Search") != null) ? 
                            getString(R.string.SearchResult) : getString(R.string.Bookmarks));
    bookmarkButton.setOnClickListener(new TocShowBookmarksClickListener(BookTOC.this));

    // handle list item clicks
    extras = getIntent().getExtras();
    tocListView.setOnItemClickListener(new BookTocItemClickListener(BookTOC.this, extras));

    // Creating Popup menu
    popupMenuButton = (ImageButton)findViewById(R.id.papupMenu);
    popupMenuButton.setOnClickListener(new TocMenuClickListener(BookTOC.this));
  }

  /**
   * Index 0 shows the contents reloaded and positioned at the first entry.
   */
  public static void showTocTop(final BookTOC activity)
  {
    // scroll to top
    activity.showToc(0);
  }

  /**
   * Resets viewMode to 0 so onResume repositions the contents, paints the tab headers as
   * contents-active, reloads entries from the database on each call and puts the given index one
   * pixel below the top of the list.
   */
  private void showToc(int index)
  {
    // reset viewMode
    viewMode = 0;

    LinearLayout tocTabHeader = (LinearLayout) findViewById(R.id.book_toc_toc_head_right);
    tocTabHeader.setBackgroundResource(R.drawable.toc_head_right);
    LinearLayout bookmarkTabHeader = (LinearLayout) findViewById(R.id.book_toc_mark_head_left);
    bookmarkTabHeader.setBackgroundResource(R.drawable.toc_head_left);
    // populate Table of contents
    tocEntries = LibraryDatabase.loadTableOfContents(bookId, activity);
    TocListAdapter adapter = new TocListAdapter(tocEntries, activity);
    tocListView.setAdapter(adapter);
    // scroll to the current page
    tocListView.setSelectionFromTop(index, 1);
  }

	/**
	 * Static entry point for helper classes, since the instance method is private.
	 */
	public static void showBookmarks(final BookTOC activity)
	{
	  activity.showBookmarks();
	}

	/**
	 * Sets viewMode to 1 and paints the tabs as bookmarks-active. With a Search extra, progress is
	 * shown and results are loaded on a new thread, so the scroll below runs before they arrive;
	 * otherwise bookmarks load synchronously.
	 */
	private void showBookmarks()
	{
    // set viewMode
    viewMode = 1;

	  LinearLayout tocTabHeader = (LinearLayout) findViewById(R.id.book_toc_toc_head_right);
	  tocTabHeader.setBackgroundResource(R.drawable.mark_head_right);
	  LinearLayout bookmarkTabHeader = (LinearLayout) findViewById(R.id.book_toc_mark_head_left);
	  bookmarkTabHeader.setBackgroundResource(R.drawable.mark_head_left);

	  // load entries
	  if ((getIntent().getExtras().getString("Search") != null))
	  {
	    LibraryDatabase.showProgress(activity);
	    new Thread(new LoadTocRunnable(BookTOC.this)).start();
	  }
	  else
	  {
	    loadBookmarks();
	  }
	  // scroll to the top
	  tocListView.setSelectionFromTop(0, 1);
  }

	// load the bookmarks
	private void loadBookmarks()
	{
	  // Bookmarked pages for this book replace tocEntries, and a new adapter is set on each call.
	  tocEntries = BookmarkStore.getBookmarkPages(bookId, activity);
	  TocListAdapter adapter = new TocListAdapter(tocEntries, activity);
	  tocListView.setAdapter(adapter);
	}

	/**
	 * Populates the menu button.
	 * */
	public final void populateMenu(QuickActionMenu popup)
	{
	  final int textSize = menuContext.getResources().getDimensionPixelSize(
	      R.dimen.menuItem_fontSize);
	  final Typeface typeface = FontLoader.loadFont(menuContext.getAssets());

	  popup.addActionItem(new ActionItem(menuHome, menuContext.getString(R.string.Home), typeface, textSize));
	  popup.addActionItem(new ActionItem(menuLibrary, menuContext.getString(R.string.Library), typeface, textSize));
	  popup.addActionItem(new ActionItem(menuSearch, menuContext.getString(R.string.Search), typeface, textSize));
	  popup.addActionItem(new ActionItem(menuDownloads, menuContext.getString(R.string.DownloadManager), typeface, textSize));
	  popup.addActionItem(new ActionItem(menuBookmarks, menuContext.getString(R.string.Bookmarks), typeface, textSize));
	  popup.addActionItem(new ActionItem(menuSettings, menuContext.getString(R.string.Settings), typeface, textSize));
	  popup.addActionItem(new ActionItem(menuExit, menuContext.getString(R.string.Exit), typeface, textSize));
	}

	/**
	 * Handle menu selections.
	 */
	public final void handleMenuItem(int itemId)
	{
	  // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above braneTorBooks when it is already in
	  // the task, instead of stacking another copy.
	  if(itemId ==  menuHome)
	  {
		  Intent i = new Intent(activity, braneTorBooks.class);

		  // clear the activities on top of the home screen
      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

      i.putExtra("FirsRun", "false");
      startActivity(i);
	  }
	  else if(itemId == menuLibrary)
	  {
      // Opens BookList with the CatCode and CatTitle extras.
      Intent i = new Intent(activity, BookList.class);
      i.putExtra("CatCode", "0=0");
      i.putExtra("CatTitle", activity.getString(R.string.BookList));
      startActivity(i);
	  }
	  else if(itemId == menuSearch)
	  {
      // The answer summarizes if the user is searching in title or full text
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Index 0 is book search and index 1 is full-text search; TocSearchModeDialogListener
      // receives the tapped index.
      String[] choices = {getString(R.string.BookSearch), getString(R.string.FullTextSearch)};
      TocSearchModeDialogListener clickListener = new TocSearchModeDialogListener(BookTOC.this);
      builder.setItems(choices, clickListener);
      builder.show();
	  }
	  else if(itemId == menuDownloads)
	  {
	    startActivity(new Intent(activity, Sync.class));
	  }
	  else if(itemId == menuBookmarks)
	  {
	    startActivity(new Intent(activity, Bookmarks.class));
	  }
	  else if(itemId == menuSettings)
	  {
	    startActivityForResult(new Intent(activity, Settings.class), 0);
	  }
	  else if(itemId == menuExit)
	  {
	    // If downloading a book, ask the user to confirm exit.
	    if(BookDownloader.downloadQueue.size() > 0)
	    {
	      // Shown only while downloads are queued; the count, converted by
	      // BookSearcher.toArabicDigits, fills the message and TocClearAndFinishListener handles
	      // Exit.
	      new AlertDialog.Builder(BookTOC.this)
	      .setIcon(android.R.drawable.ic_dialog_alert)
	      .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList),
	          BookSearcher.toArabicDigits(Integer.toString(BookDownloader.downloadQueue.size()))))
	      .setPositiveButton(getString(R.string.Exit), new TocClearAndFinishListener(BookTOC.this))
	      .setNegativeButton(getString(R.string.Cancel), null)
	      .show();
	    }
	    else
	    {
	      finish();
	    }
	  }
	}

	// onResume restores the toc position or refreshes the bookmarks
	@Override
	protected void onResume()
	{
	  // Also runs right after onCreate, so on first display the contents are positioned twice. In
	  // contents mode the index is looked up again from the shared static pageId, even when it is
	  // 0, unlike onCreate's guard. In bookmark mode the bookmarks are reloaded so changes made
	  // elsewhere show, while search results are not reloaded.
	  super.onResume();
	  Bundle extras = getIntent().getExtras();
	  // When viewMode = 0 we should show TOC
	  if(viewMode == 0)
	  {
	    int index = LibraryDatabase.getTocIndex(bookId, pageId);
	    tocListView.setSelectionFromTop(index, 1);
	  }
	  else if (extras.getString("Search") == null)
      showBookmarks();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	  // Consumes the menu key and shows the popup anchored to the on-screen menu button instead of
	  // the system menu.
	  if (keyCode == KeyEvent.KEYCODE_MENU) {
	    // Creating Popup menu
	    QuickActionMenu popup = new QuickActionMenu(BookTOC.this, 1);

	    popup.itemClickListener = new TocPopupItemListener(this);

	    populateMenu(popup);

	    popup.animationStyle = 4;
      popup.show(popupMenuButton);

	    return true;
	  }

	  return super.onKeyDown(keyCode, event);
	}
}
