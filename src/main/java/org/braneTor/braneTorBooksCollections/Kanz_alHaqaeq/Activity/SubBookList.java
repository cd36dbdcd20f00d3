/*
 * Lists the books that match a filter taken from the launching intent. The filter is either a raw
 * query extra or an exact author-and-title condition built with quote escaping; it is passed once
 * to LibraryDatabase.queryBooks and the result is shown through BookListAdapter. Taps on list
 * items, home, title, logo and menu are handed to listener classes that receive this activity and
 * reach its state through the static getters. The Menu key builds a QuickActionMenu from five
 * fixed item ids, and handleMenuItem maps the chosen id to search, sync, bookmarks, settings or
 * exit. showProgressDialog creates the dialog that getProgressDialog exposes.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import unnamed.LibraryDatabase;
import unnamed.BookDownloader;
import unnamed.ActionItem;
import unnamed.BookListItem;
import unnamed.BookListAdapter;
import unnamed.BookSearcher;
import unnamed.SubBookListExitListener;
import unnamed.FontLoader;
import unnamed.SubBookListHomeClickListener;
import unnamed.SubBookListPopupItemListener;
import unnamed.QuickActionMenu;
import unnamed.SubBookListCancelDownloadListener;
import unnamed.SubBookListScrollToTopListener;
import unnamed.SubBookListSearchModeDialogListener;
import unnamed.SubBookListMenuClickListener;
import unnamed.SubBookListAboutClickListener;
import unnamed.SubBookListItemClickListener;

public class SubBookList extends Activity {

	private SubBookList self = this;
	private ListView bookListView;
	private TextView titleView;
	private ArrayList<BookListItem> books;
	private ProgressDialog progressDialog;
	private Handler handler;
	private Typeface typeface;
	private ImageButton homeButton;
	private ImageButton menuButton;

	/**
	 * Item ids that populateMenu gives the popup and that handleMenuItem compares against, so the
	 * two must stay in step and each id must be distinct.
	 */
	private final int menuSearch = 1;
	private final int menuSync = 2;
	private final int menuBookmarks = 3;
	private final int menuSettings = 4;
	private final int menuExit = 6;

	public static SubBookList getSelf(SubBookList subBookList) {
		return subBookList.self;
	}

	public static ListView getBookListView(SubBookList subBookList) {
		return subBookList.bookListView;
	}

	/**
	 * Returns the raw list that the adapter was built from, so changes made through it affect what
	 * the adapter holds.
	 */
	public static ArrayList getBooks(SubBookList subBookList) {
		return subBookList.books;
	}

	public static ProgressDialog getProgressDialog(SubBookList subBookList) {
		return subBookList.progressDialog;
	}

	public static Handler getHandler(SubBookList subBookList) {
		return subBookList.handler;
	}

	
	/**
	 * Shows a popup anchored at the clicked view, built with the one-argument constructor; unlike
	 * onKeyDown, it adds no items and no click listener here.
	 */
	public void onPopupClicked(View v) {
		QuickActionMenu popup = new QuickActionMenu(this);
		popup.show(v);
	}

	// Doubles single quotes so a value can be embedded in an SQL string literal
	private static String escapeQuotes(String value) {
		// String.valueOf turns a null into the text "null" instead of throwing; quotes are
		// doubled, so Ali's becomes Ali''s.
		return String.valueOf(value).replace("'", "''");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_book_list);
		// The list title font is loaded from the assets "fonts/" folder, using the file name held
		// by LibraryDatabase.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/"
				+ LibraryDatabase.fontFileName);
		handler = new Handler();

		((ImageView) findViewById(R.id.SBLimgiShia))
				.setOnClickListener(new SubBookListAboutClickListener(this));

		bookListView = (ListView) findViewById(R.id.SBLlistViewBook);
		titleView = (TextView) findViewById(R.id.SBLtxtTitle);
		titleView.setTypeface(typeface);

		Bundle extras = getIntent().getExtras();
		// A "quary" extra takes priority and is used verbatim; without it, author x and title y
		// give the filter author='x' AND title='y'.
		String query = extras.getString("quary");
		String bookTitle = extras.getString("bookTitle");
		String bookAuthor = extras.getString("bookAuthor");
		String filter = "";
		if (query != null) {
			filter = query;
		} else {
			filter = "author='" + escapeQuotes(bookAuthor) + "' AND title='"
					+ escapeQuotes(bookTitle) + "'";
		}
		titleView.setText(bookTitle);

		// Books are queried once here; nothing in this class reloads the list later.
		books = LibraryDatabase.queryBooks(filter);

		BookListAdapter adapter = new BookListAdapter(books, self);
		bookListView.setAdapter(adapter);
		bookListView
				.setOnItemClickListener(new SubBookListItemClickListener(this));

		homeButton = (ImageButton) findViewById(R.id.SBLimgBtnHome);
		homeButton.setOnClickListener(new SubBookListHomeClickListener(this));

		titleView.setOnClickListener(new SubBookListScrollToTopListener(this));
		menuButton = (ImageButton) findViewById(R.id.imgpapupMenu);
		menuButton.setOnClickListener(new SubBookListMenuClickListener(this));
	}

	public static void openBookTOC(SubBookList subBookList, String title,
			int bookID) {
		Intent tocIntent = new Intent(subBookList.self, BookTOC.class);
		tocIntent.putExtra("bookTitle", title);
		tocIntent.putExtra("bookID", bookID);
		subBookList.startActivity(tocIntent);
	}

	public static void showProgressDialog(SubBookList subBookList, String message) {
		// Each call replaces the stored dialog, so getProgressDialog and the cancel listener see
		// the latest one; a maximum of 100 makes progress values percentages.
		subBookList.progressDialog = new ProgressDialog(subBookList.self);
		subBookList.progressDialog.setMessage(message);
		subBookList.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		subBookList.progressDialog.setButton(subBookList.getString(R.string.Cancel), 
				new SubBookListCancelDownloadListener(subBookList));
		// The dialog cannot be dismissed with Back; only the Cancel button, handled by
		// SubBookListCancelDownloadListener, closes it early.
		subBookList.progressDialog.setCancelable(false);
		subBookList.progressDialog.setMax(100);
		subBookList.progressDialog.show();
	}

	public final void populateMenu(QuickActionMenu popup) {

		// Every item shares one pixel size from a dimension resource and one font from FontLoader.
		int fontSize=self.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface menuFont=FontLoader.loadFont(self.getAssets());
		ActionItem item;
		
		item= new ActionItem(menuSearch, self.getString(R.string.Search), menuFont, fontSize);
		popup.addActionItem(item);
		// The sync item is labelled with the dlg_dlFinishedTitle string.
		item= new ActionItem(menuSync, self.getString(R.string.dlg_dlFinishedTitle), menuFont, fontSize);
		popup.addActionItem(item);
		item= new ActionItem(menuBookmarks, self.getString(R.string.Bookmarks), menuFont, fontSize);
		popup.addActionItem(item);
		item= new ActionItem(menuSettings, self.getString(R.string.Settings), menuFont, fontSize);
		popup.addActionItem(item);		
		item= new ActionItem(menuExit, self.getString(R.string.Exit), menuFont, fontSize);
		popup.addActionItem(item);				
	}
	
	/**
	 * Ids that match none of the five constants are ignored.
	 */
	public final void handleMenuItem(int id) {

		if (id == menuSearch) {//search
			AlertDialog.Builder builder = new AlertDialog.Builder(self);
			builder.setItems(new String[] { getString(R.string.BookSearch),
					getString(R.string.FullTextSearch) },
					new SubBookListSearchModeDialogListener(this));
			builder.show();
		}else if (id == menuSync) {// sync
			Intent nextScreen = new Intent(self, Sync.class);
			startActivity(nextScreen);
		} else if (id == menuBookmarks) {// Bookmark
			Intent nextScreen = new Intent(self, Bookmarks.class);
			startActivity(nextScreen);
		} else if (id == menuSettings) {//setting
			Intent settingsActivity = new Intent(self, Settings.class);
			// Started for a result with request code 0; Settings returns RESULT_OK after a
			// language change.
			startActivityForResult(settingsActivity, 0);

		} else if (id == menuExit) {
			// While downloads are queued, exit needs confirmation; the queue size is converted by
			// BookSearcher.toArabicDigits, so 3 queued books fill the message with the converted
			// "3". Cancel only closes the dialog, and an empty queue finishes the activity at
			// once.
			if (BookDownloader.downloadQueue.size() > 0) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(
								String.format(
										getString(R.string.ConfirmExitClearDownloadingList),
										BookSearcher
												.toArabicDigits(Integer
														.toString(BookDownloader.downloadQueue
																.size()))))
						.setPositiveButton(getString(R.string.Exit),
								new SubBookListExitListener(this))
						.setNegativeButton(getString(R.string.Cancel), null)
						.show();

			} else
				this.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			
			// The listener is set before the items are added, and the menu is anchored at the menu
			// button; returning true consumes the key.
			QuickActionMenu menu = new QuickActionMenu(this, 1);
			menu.itemClickListener= new SubBookListPopupItemListener(this);
			populateMenu(menu);
			menu.animationStyle= 4;
			menu.show(menuButton);
			return true;
			
		}

		// Every other key gets the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}
}
