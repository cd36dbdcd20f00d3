/*
 * Shows a list of books, with a search box, a home button and a popup menu. onCreate builds the
 * views and the Handler, shows progress and starts LoadBooksTask on a background thread;
 * reloadBooks repeats that loading step later. The activity passes itself to separate listener and
 * task classes, which reach its private state (extras, book list, title, category condition, list
 * mode, search query and term, views, handler) through the static getters and setters that take
 * the instance. Menu-key presses build a QuickActionMenu through populateMenu, and the numeric id
 * of the chosen item is dispatched in handleMenuItem.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Util.AutoResizeTextView;

import unnamed.BookListItemClickListener;
import unnamed.BookSearcher;
import unnamed.LoadBooksTask;
import unnamed.BookListScrollToTopListener;
import unnamed.ActionItem;
import unnamed.BookListCancelDownloadListener;
import unnamed.FontLoader;
import unnamed.BookListItem;
import unnamed.BookListSearchModeDialogListener;
import unnamed.BookListExitListener;
import unnamed.BookListPopupItemListener;
import unnamed.BookDownloader;
import unnamed.BookListSearchClickListener;
import unnamed.BookListEditorActionListener;
import unnamed.BookListHomeClickListener;
import unnamed.LibraryDatabase;
import unnamed.BookListAboutClickListener;
import unnamed.QuickActionMenu;
import unnamed.BookListMenuClickListener;

public class BookList extends Activity
{

  // Intent extras
  private Bundle extras;

  // controls
  private TextView resultCountView;
  private AutoResizeTextView titleView;
  private ListView bookListView;
  private ImageButton homeButton;

  /**
   * Always the same object as this; getActivity returns it so helper classes get the instance
   * through the same static-accessor style as the other fields.
   */
  private BookList activity = this;
  /**
   * Created in onCreate on the main thread, so it is bound to that thread's looper; getHandler is
   * the only way other classes obtain it.
   */
  private Handler handler;

  public Hashtable<Integer, Float> oldBookVersions;

  private EditText searchBox;
  private ImageButton searchButton;

  /**
   * Not assigned in this class except through setBooks, so it stays null until the loader or
   * another helper stores a list.
   */
  private ArrayList<BookListItem> books;
  private SharedPreferences preferences;
  private Typeface typeface;

  /**
   * None of these are assigned in this class; they are null until helper classes set them through
   * the static setters.
   */
  private String categoryCondition, listTitle, listMode, searchQuery,
      searchTerm;

  /**
   * Filled from the SHOW_NEW_BOOKS_ONLY intent extra in onCreate, defaulting to false when the
   * extra is absent.
   */
  private boolean showNewBooksOnly = false;

  private ImageButton popupMenuButton;

  /**
   * Static, so one dialog slot is shared by every BookList instance; each showProgressDialog call
   * replaces the reference held here.
   */
  public static ProgressDialog progressDialog = null;

  // menu codes
  private final int menuSearch = 1;
  private final int menuDownloads = 2;
  private final int menuBookmarks = 3;
  private final int menuSettings = 4;
  /**
   * Code 5 is not used, so the ids jump from 4 to 6; populateMenu registers exactly these ids and
   * handleMenuItem matches on them, so the two methods must stay in step.
   */
  private final int menuExit = 6;

  // -------------------------------------------------

  // getters and setters

  public static Bundle getExtras(final BookList activity)
  {
    // Returns the bundle captured in onCreate, which is null when the launching intent carried no
    // extras.
    return activity.extras;
  }

  /**
   * The static accessors take the instance explicitly so classes outside this one can read and
   * replace its private state.
   */
  public static void setBooks(final BookList activity, ArrayList<BookListItem> books)
  {
    activity.books = books;
  }

  public static ArrayList<BookListItem> getBooks(final BookList activity)
  {
    return activity.books;
  }

  public static ListView getBookListView(final BookList activity)
  {
    return activity.bookListView;
  }

  public static TextView getResultCountView(final BookList activity)
  {
    return activity.resultCountView;
  }

//---------------------------------------------------------------------------------------------------------------

  public static AutoResizeTextView getTitleView(final BookList activity)
  {
    return activity.titleView;
  }

  public static BookList getActivity(final BookList activity)
  {
    return activity.activity;
  }

  public static void setListMode(final BookList activity, String listMode)
  {
    activity.listMode = listMode;
  }

  public static String getCategoryCondition(final BookList activity)
  {
    return activity.categoryCondition;
  }

  public static String getSearchTerm(final BookList activity)
  {
    return activity.searchTerm;
  }

  public static String getListTitle(final BookList activity)
  {
    return activity.listTitle;
  }

  public static void setCategoryCondition(final BookList activity, String categoryCondition)
  {
    activity.categoryCondition = categoryCondition;
  }

  public static void setListTitle(final BookList activity, String listTitle)
  {
    activity.listTitle = listTitle;
  }

  public static void setSearchQuery(final BookList activity, String searchQuery)
  {
    activity.searchQuery = searchQuery;
  }

  public static String getListMode(final BookList activity)
  {
    return activity.listMode;
  }

  public static void setSearchTerm(final BookList activity, String searchTerm)
  {
    activity.searchTerm = searchTerm;
  }

  public static String getSearchQuery(final BookList activity)
  {
    return activity.searchQuery;
  }

//---------------------------------------------------------------------------------------------------------------

  public static EditText getSearchBox(final BookList activity)
  {
    return activity.searchBox;
  }

  public static Handler getHandler(final BookList activity)
  {
    return activity.handler;
  }

  public static boolean isShowNewBooksOnly(final BookList activity)
  {
    return activity.showNewBooksOnly;
  }

  //---------------------------------------------------------------------------------------------------------------


  //******************************
  // Activity overrides
  //******************************

  // OnPopupClicked
  public void onPopupClicked(View view) {
    // Builds the menu with the one-argument constructor and shows it anchored to the tapped view,
    // without calling populateMenu or setting an item listener.
    new QuickActionMenu(BookList.this).show(view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.book_list);

    // The device hash from LibraryDatabase is written into its static lastBookPath field before
    // the font and views are set up.
    String hashStr =  LibraryDatabase.getDeviceHash(activity);
    LibraryDatabase.lastBookPath = hashStr;

    // set typeface
    typeface = Typeface.createFromAsset(getAssets(), "fonts/" + LibraryDatabase.fontFileName);

    // hook up event handlers
    ImageView braneTorButton = (ImageView) findViewById(R.id.BLimgiShia);
    // The logo image opens the handler supplied by BookListAboutClickListener.
    braneTorButton.setOnClickListener(new BookListAboutClickListener(BookList.this));

    // get activity details from intent
    this.extras = getIntent().getExtras();

    // whether only new books should be listed
    showNewBooksOnly = getIntent().getBooleanExtra("SHOW_NEW_BOOKS_ONLY", false);

    // get preferences
    preferences = PreferenceManager.getDefaultSharedPreferences(activity);

    titleView = (AutoResizeTextView) findViewById(R.id.BLtxtTitle);
    titleView.setTypeface(typeface);
    resultCountView = (TextView) findViewById(R.id.BLtxtResultCount);
    resultCountView.setTypeface(typeface);

    bookListView = (ListView) findViewById(R.id.BLlistViewBook);
    homeButton = (ImageButton) findViewById(R.id.BLimgBtnHome);
    // Must exist before the loader thread starts below, because getHandler hands out this field.
    handler = new Handler();
    // Inflated with bookListView as the layout parent but not attached (false), so it gets list
    // layout parameters and is added only through addHeaderView.
    ViewGroup header = (ViewGroup)getLayoutInflater().inflate(R.layout.header, bookListView, false);
    // The last argument false makes the header unselectable, so taps on it are not delivered as
    // item clicks.
    bookListView.addHeaderView(header, null, false);

    searchBox = (EditText) findViewById(R.id.HedtSearch);
    searchBox.setTypeface(typeface);

    searchButton = (ImageButton) findViewById(R.id.HimgBtnSearch);

    titleView.setOnClickListener(new BookListScrollToTopListener(BookList.this));

    // Progress is shown before the thread starts; the list is filled by LoadBooksTask rather than
    // here, so books is not set when onCreate returns.
    LibraryDatabase.showProgress(activity);
    // query the database on a background thread
    Thread thread = new Thread(new LoadBooksTask(activity));
    thread.start();

    //hook up search button
    searchButton.setOnClickListener(new BookListSearchClickListener(BookList.this));
    searchBox.setOnEditorActionListener(new BookListEditorActionListener(BookList.this));
    homeButton.setOnClickListener(new BookListHomeClickListener(BookList.this));

    // handle list item clicks
    bookListView.setOnItemClickListener(new BookListItemClickListener(BookList.this));

    // Creating Popup menu
    popupMenuButton = (ImageButton)findViewById(R.id.popupMenu);
    // The on-screen menu button uses BookListMenuClickListener, while the hardware menu key is
    // handled in onKeyDown.
    popupMenuButton.setOnClickListener(new BookListMenuClickListener(BookList.this));
  }

  /**
   * Repeats the loading steps of onCreate; each call starts a new thread, so two quick calls run
   * two LoadBooksTask instances at the same time.
   */
  public static void reloadBooks(final BookList activity)
  {
    LibraryDatabase.showProgress(activity.activity);
    new Thread(new LoadBooksTask(activity)).start();
  }

  public static void openTOC(final BookList activity, String bookTitle, int bookId)
  {
    // Only bookTitle and bookID are put, so BookTOC reads pageID as 0 and skips its page lookup,
    // opening the contents at the first entry.
    Intent tocIntent = new Intent(activity.activity, BookTOC.class);
    tocIntent.putExtra("bookTitle", bookTitle);
    // BookTOC reads the book ID with getInt("bookID").
    tocIntent.putExtra("bookID", bookId);
    activity.startActivity(tocIntent);
  }

  public static void showProgressDialog(final BookList activity, String message)
  {
    // Replaces the shared static dialog each time it is called. The bar runs 0 to 100.
    // setCancelable(false) blocks the back key, so the Cancel button and its
    // BookListCancelDownloadListener are the only way to dismiss it from the user's side.
    progressDialog = new ProgressDialog(activity.activity);
    progressDialog.setMessage(message);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setButton(activity.getString(R.string.Cancel), new BookListCancelDownloadListener(activity));
    progressDialog.setCancelable(false);
    progressDialog.setMax(100);
    progressDialog.show();
  }

  /**
   * Populates the menu button.
   * */
  public final void populateMenu(QuickActionMenu popup)
  {
    // The font size comes from a dimension resource converted to whole pixels, and the font is
    // loaded fresh through FontLoader rather than taken from the typeface field.
    final int textSize = activity.getResources().getDimensionPixelSize(
        R.dimen.menuItem_fontSize);
    final Typeface typeface = FontLoader.loadFont(activity.getAssets());

    // Items appear in the order they are added; each carries one of the menu codes that
    // handleMenuItem later receives.
    popup.addActionItem(new ActionItem(menuSearch, activity.getString(R.string.Search), typeface, textSize));
    popup.addActionItem(new ActionItem(menuDownloads, activity.getString(R.string.dlg_dlFinishedTitle), typeface, textSize));
    popup.addActionItem(new ActionItem(menuBookmarks, activity.getString(R.string.Bookmarks), typeface, textSize));
    popup.addActionItem(new ActionItem(menuSettings, activity.getString(R.string.Settings), typeface, textSize));
    popup.addActionItem(new ActionItem(menuExit, activity.getString(R.string.Exit), typeface, textSize));
  }

  /**
   * Handle menu selections.
   */
  public final void handleMenuItem(int itemId)
  {
    // Ids that match no branch fall through and do nothing.
    if(itemId ==  menuSearch)
    {
      // The answer summarizes if the user is searching in title or full text
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Index 0 is book search and index 1 is full-text search; BookListSearchModeDialogListener
      // receives the tapped index.
      String[] choices = {getString(R.string.BookSearch), getString(R.string.FullTextSearch)};
      BookListSearchModeDialogListener clickListener = new BookListSearchModeDialogListener(this);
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
      // Settings is started with request code 0.
      startActivityForResult(new Intent(activity, Settings.class), 0);
    }
    else if(itemId == menuExit)
    {
      // If downloading a book, ask the user to confirm exit.
      if(BookDownloader.downloadQueue.size() > 0)
      {
        // Shown only while downloads are queued. The queue size is turned into a string, e.g. 3
        // becomes "3", converted by BookSearcher.toArabicDigits and formatted into the message;
        // only the Exit button acts, through BookListExitListener.
        new AlertDialog.Builder(BookList.this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList),
            BookSearcher.toArabicDigits(Integer.toString(BookDownloader.downloadQueue.size()))))
        .setPositiveButton(getString(R.string.Exit), new BookListExitListener(this))
        .setNegativeButton(getString(R.string.Cancel), null)
        .show();
      }
      else
      {
        // With nothing queued, only this activity is finished.
        finish();
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // The menu key is consumed here (true is returned), so the system options menu is not opened.
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      QuickActionMenu popup = new QuickActionMenu(BookList.this, 1);
      // Selections from this popup go to BookListPopupItemListener, which receives this activity.
      popup.itemClickListener = new BookListPopupItemListener(this);
      populateMenu(popup);

      popup.animationStyle = 4;
      // show the popup menu anchored to the menu button
      popup.show(popupMenuButton);

      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

}
