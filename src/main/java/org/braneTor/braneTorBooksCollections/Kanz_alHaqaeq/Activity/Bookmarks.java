/*
 * Lists the books that have bookmarks, taken once from BookmarkStore in onCreate and shown through
 * BookmarkListAdapter; item taps go to BookmarkItemClickListener together with that same list.
 * Home, logo and menu buttons each get their own listener class holding this activity. The
 * hardware menu key builds a QuickActionMenu through populateMenu, and handleMenuItem dispatches
 * the numeric id of the chosen item using the same five codes as BookList.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.BookSearcher;
import unnamed.ActionItem;
import unnamed.BookmarkListAdapter;
import unnamed.FontLoader;
import unnamed.BookPages;
import unnamed.BookmarkStore;
import unnamed.BookDownloader;
import unnamed.LibraryDatabase;
import unnamed.BookmarksHomeClickListener;
import unnamed.BookmarksAboutClickListener;
import unnamed.BookmarkItemClickListener;
import unnamed.BookmarksMenuClickListener;
import unnamed.QuickActionMenu;
import unnamed.BookmarksSearchModeDialogListener;
import unnamed.BookmarksExitListener;
import unnamed.BookmarksPopupItemListener;

public class Bookmarks extends Activity
{
  /**
   * Always the same object as this; returned by getActivity for helper classes.
   */
  private Bookmarks activity = this;
  private Typeface typeface;
  /**
   * Never created in this class; it stays null unless a helper stores one through setHandler.
   */
  private Handler handler;

  private ImageButton popupMenuButton;

  //---------------------------------------------------------------------------------------------------------------

  // getters and setters

  public static Bookmarks getActivity(final Bookmarks activity)
  {
    return activity.activity;
  }

  public static void setHandler(final Bookmarks activity, Handler handler)
  {
    activity.handler = handler;
  }

  public static Handler getHandler(final Bookmarks activity)
  {
    return activity.handler;
  }

  //*************************
  // Activity overrides.
  //*************************
  //OnPopupClicked
  public void onPopupClicked(View view) {
    // Uses the one-argument constructor and shows the menu without calling populateMenu or setting
    // an item listener.
    new QuickActionMenu(Bookmarks.this).show(view);
  }

  //menu codes
  private final int menuSearch = 1;
  private final int menuDownloads = 2;
  private final int menuBookmarks = 3;
  private final int menuSettings = 4;
  /**
   * Code 5 is skipped; populateMenu and handleMenuItem must agree on these values.
   */
  private final int menuExit = 6;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bookmarks);
    typeface = Typeface.createFromAsset(getAssets(), "fonts/" + LibraryDatabase.fontFileName);
    ImageButton homeButton = (ImageButton) findViewById(R.id.SBLimgBtnHome);
    homeButton.setOnClickListener(new BookmarksHomeClickListener(this));
    ImageView braneTorButton = (ImageView) findViewById(R.id.SBLimgiShia);
    braneTorButton.setOnClickListener(new BookmarksAboutClickListener(this));
    TextView title = (TextView)findViewById(R.id.SBLtxtTitle);
    title.setTypeface(typeface);

    // Loaded once in onCreate on the main thread; this screen has no onResume, so the list is not
    // refreshed when the user returns to it.
    ArrayList<BookPages> bookmarkList = BookmarkStore.getBookmarkedBooks();

    ListView listBookmarks = (ListView) findViewById (R.id.listBookmarks);

    // The adapter receives the item layout, the SBLtxtTitle id and the bookmark list.
    BookmarkListAdapter adapter = new BookmarkListAdapter(this,
        android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, bookmarkList);

    listBookmarks.setAdapter(adapter);

    // The click listener gets the same list instance the adapter shows, so a tapped position
    // refers to the same entry in both.
    listBookmarks.setOnItemClickListener(new BookmarkItemClickListener(this, bookmarkList));

    popupMenuButton = (ImageButton)findViewById(R.id.imgPupopMenu);
    popupMenuButton.setOnClickListener(new BookmarksMenuClickListener(this));
  }

  /**
   * Populates the menu button.
   * */
  public final void populateMenu(QuickActionMenu popup)
  {
    final int textSize = activity.getResources().getDimensionPixelSize(
        R.dimen.menuItem_fontSize);
    final Typeface typeface = FontLoader.loadFont(activity.getAssets());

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
    if(itemId ==  menuSearch)
    {
      // The answer summarizes if the user is searching in title or full text
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // Index 0 is book search and index 1 is full-text search; BookmarksSearchModeDialogListener
      // receives the tapped index.
      String[] choices = {getString(R.string.BookSearch), getString(R.string.FullTextSearch)};
      BookmarksSearchModeDialogListener clickListener = new BookmarksSearchModeDialogListener(Bookmarks.this);
      builder.setItems(choices, clickListener);
      builder.show();
    }
    else if(itemId == menuDownloads)
    {
      startActivity(new Intent(activity, Sync.class));
    }
    else if(itemId == menuBookmarks)
    {
      // Starts another Bookmarks instance on top of this one, which loads the list again.
      startActivity(new Intent(activity, Bookmarks.class));
    }
    else if(itemId == menuSettings)
    {
      startActivityForResult(new Intent(activity, Settings.class), 0);
    }
    else if(itemId == menuExit) {
      // If downloading a book, ask the user to confirm exit.
      if(BookDownloader.downloadQueue.size() > 0)
      {
        // Shown only while downloads are queued; the queue count, converted by
        // BookSearcher.toArabicDigits, fills the message and BookmarksExitListener handles Exit.
        new AlertDialog.Builder(Bookmarks.this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList),
            BookSearcher.toArabicDigits(Integer.toString(BookDownloader.downloadQueue.size()))))
            .setPositiveButton(getString(R.string.Exit), new BookmarksExitListener(Bookmarks.this))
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
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Consumes the menu key and shows the populated popup anchored to the on-screen menu button;
    // other keys go to the default handling.
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      // Creating Popup menu
      QuickActionMenu popup = new QuickActionMenu(Bookmarks.this, 1);

      popup.itemClickListener = new BookmarksPopupItemListener(activity);

      populateMenu(popup);

      popup.animationStyle = 4;
      popup.show(popupMenuButton);
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }
}
