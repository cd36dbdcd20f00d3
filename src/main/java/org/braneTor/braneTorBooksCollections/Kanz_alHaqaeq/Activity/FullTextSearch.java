/*
 * Runs the full-text search screen: onCreate wires the header, query field, search button, scope
 * button and popup button to listener objects, and shows how many ids sit in the static
 * selectedBookIds list. A search request reaches startSearch. startSearch rejects an empty query
 * or an empty scope with a toast, and otherwise hands the query and a new Handler to a
 * FullTextSearchRunner on its own thread. The Menu key and the popup share one set of menu ids,
 * dispatched in onMenuItemSelected. Public static accessors expose the result label, handler and
 * activity to code outside the class.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.LibraryDatabase;
import unnamed.BookDownloader;
import unnamed.ActionItem;
import unnamed.BookSearcher;
import unnamed.FullTextScopeOpenListener;
import unnamed.FullTextSearchAboutClickListener;
import unnamed.FullTextSearchClickListener;
import unnamed.FullTextSearchMenuClickListener;
import unnamed.FullTextSearchRunner;
import unnamed.FontLoader;
import unnamed.FullTextSearchHomeClickListener;
import unnamed.QuickActionMenu;
import unnamed.FullTextSearchExitListener;
import unnamed.FullTextSearchModeDialogListener;
import unnamed.FullTextSearchPopupItemListener;
import unnamed.FullTextSearchKeyListener;

public class FullTextSearch extends Activity {
	/**
	 * Holds the same object as this; getActivity returns it, and the menu code uses it as the
	 * Context for resources, intents and dialogs.
	 */
	private FullTextSearch self = this;
	/**
	 * Static, so the chosen scope outlives any one instance of this activity; onCreate and
	 * onResume read only its size, and startSearch refuses to search while it is empty.
	 */
	public static ArrayList<Integer> selectedBookIds = new ArrayList<Integer>();
	private Typeface typeface;
	private ImageButton popupButton;
	private Button scopeButton;
	private TextView booksCountView;
	private TextView resultCountView;

	/**
	 * Static accessors that take the instance let classes outside this one read or replace its
	 * private fields.
	 */
	public static TextView getResultCountView(FullTextSearch fts) {
		return fts.resultCountView;
	}

	private Handler handler;

	/**
	 * Only this setter writes the handler field, and only getHandler reads it in this class.
	 */
	public static void setHandler(FullTextSearch fts, Handler handler) {
		fts.handler = handler;
	}

	public static Handler getHandler(FullTextSearch fts) {
		return fts.handler;
	}

	public static FullTextSearch getActivity(FullTextSearch fts) {
		return fts.self;
	}

	public void onPopupClicked(View view) {
		QuickActionMenu popup = new QuickActionMenu(this);
		popup.show(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_text_search);
		// Loads the display font from the assets fonts folder using the file name held by
		// LibraryDatabase; the header title, labels, query field and buttons set up below all
		// share this one Typeface.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/"
				+ LibraryDatabase.fontFileName);

		// Top header:
		ImageButton btnHome = (ImageButton) findViewById(R.id.SBLimgBtnHome);
		btnHome.setOnClickListener(new FullTextSearchHomeClickListener(this));

		ImageView imgiShia = (ImageView) findViewById(R.id.SBLimgiShia);
		imgiShia.setOnClickListener(new FullTextSearchAboutClickListener(this));

		TextView txtTitle = (TextView) findViewById(R.id.SBLtxtTitle);
		txtTitle.setTypeface(typeface);

		scopeButton = (Button) findViewById(R.id.btnScope);
		booksCountView = (TextView) findViewById(R.id.txtBooksCount);
		// Formats the count of selected ids into the BooksCount string; with three ids chosen, the
		// text 3 goes through toArabicDigits and then into the format.
		booksCountView.setText(String.format(Locale.ENGLISH,
				getString(R.string.BooksCount), BookSearcher
						.toArabicDigits(Integer.toString(selectedBookIds
								.size()))));
		booksCountView.setTypeface(typeface);
		scopeButton.setText(getString(R.string.SearchScope) + ": "
				+ BookSearcher.toArabicDigits(Integer.toString(selectedBookIds
						.size())));

		// Kept in a field so getResultCountView can hand it to code outside the activity.
		resultCountView = (TextView) findViewById(R.id.txtResultCount);
		resultCountView.setTypeface(typeface);

		EditText txtSearch = (EditText) findViewById(R.id.txtSearch);
		txtSearch.setTypeface(typeface);
		// Both the key listener and the search button get the EditText itself rather than a copy
		// of its current text.
		txtSearch.setOnKeyListener(new FullTextSearchKeyListener(this, txtSearch));

		Button btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setTypeface(typeface);
		btnSearch.setOnClickListener(new FullTextSearchClickListener(this,
				txtSearch));

		scopeButton.setTypeface(typeface);
		scopeButton.setOnClickListener(new FullTextScopeOpenListener(this));

		popupButton = (ImageButton) findViewById(R.id.papupMenu);
		popupButton
				.setOnClickListener(new FullTextSearchMenuClickListener(this));

	}

	/**
	 * Checks the query before the scope, so an empty query with an empty scope shows only the
	 * empty-input toast; query must not be null, since length() is called on it.
	 */
	public final void startSearch(String query) {
		if (query.length() == 0) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.SearchInputEmpty), Toast.LENGTH_SHORT)
					.show();
		} else if (selectedBookIds.size() == 0) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.SearchScopeEmpty), Toast.LENGTH_SHORT)
					.show();
		} else {
			// new Handler() binds to the Looper of the calling thread, so startSearch must be
			// called from a thread that has one, such as the UI thread; the runner gets this
			// handler together with the query.
			Handler resultHandler = new Handler();
			new Thread(new FullTextSearchRunner(this, query, resultHandler))
					.start();
		}
	}

	@Override
	protected void onResume() {
		// Re-reads the static list each time the activity comes back to the foreground, so both
		// labels show its current size even if it changed while the activity was in the
		// background.
		booksCountView.setText(String.format(Locale.ENGLISH,
				getString(R.string.BooksCount), BookSearcher
						.toArabicDigits(Integer.toString(selectedBookIds
								.size()))));
		scopeButton.setText(getString(R.string.SearchScope) + ": "
				+ BookSearcher.toArabicDigits(Integer.toString(selectedBookIds
						.size())));
		super.onResume();
	}

	// for Menu
	private final int menuSearchId = 1;
	private final int menuSyncId = 2;
	private final int menuBookmarksId = 3;
	private final int menuSettingsId = 4;
	private final int menuExitId = 6;

	/**
	 * Builds the five popup entries in a fixed order, each with its menu id, its label, the font
	 * from FontLoader and the pixel size of the menuItem_fontSize dimension; onMenuItemSelected
	 * matches on the same ids.
	 */
	public final void addMenuItems(QuickActionMenu popup) {
		int iFontSize = self.getResources().getDimensionPixelSize(
				R.dimen.menuItem_fontSize);
		Typeface fontForMenu = FontLoader.loadFont(self.getAssets());
		popup.addActionItem(new ActionItem(menuSearchId, self
				.getString(R.string.Search), fontForMenu, iFontSize));
		popup.addActionItem(new ActionItem(menuSyncId, self
				.getString(R.string.dlg_dlFinishedTitle), fontForMenu,
				iFontSize));
		popup.addActionItem(new ActionItem(menuBookmarksId, self
				.getString(R.string.Bookmarks), fontForMenu, iFontSize));

		popup.addActionItem(new ActionItem(menuSettingsId, self
				.getString(R.string.Settings), fontForMenu, iFontSize));

		popup.addActionItem(new ActionItem(menuExitId, self
				.getString(R.string.Exit), fontForMenu, iFontSize));
	}

	/**
	 * Dispatches on the ids set by addMenuItems; an id that matches none of them does nothing.
	 */
	public final void onMenuItemSelected(int itemId) {
		if (itemId == menuSearchId) {
			// Offers book search and full-text search as a two-item list; the chosen index goes to
			// FullTextSearchModeDialogListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(self);
			builder.setItems(
					new String[] { getString(R.string.BookSearch),
							getString(R.string.FullTextSearch) },
					new FullTextSearchModeDialogListener(this));
			builder.show();
		} else if (itemId == menuSyncId) {
			Intent intent = new Intent(self, Sync.class);
			startActivity(intent);
		} else if (itemId == menuBookmarksId) {
			Intent intent = new Intent(self, Bookmarks.class);
			startActivity(intent);
		} else if (itemId == menuSettingsId) {
			Intent intent = new Intent(self, Settings.class);
			startActivityForResult(intent, 0);
		} else if (itemId == menuExitId) {
			// Asks before exiting only while BookDownloader.downloadQueue has entries; with 2
			// queued books, the converted 2 is formatted into ConfirmExitClearDownloadingList.
			// Cancel has a null listener, so it only closes the dialog.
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
								new FullTextSearchExitListener(this))
						.setNegativeButton(getString(R.string.Cancel), null)
						.show();
			} else {
				// With an empty queue the activity finishes at once, with no dialog.
				this.finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware Menu key gets a fresh popup on each press, with its item listener and
		// entries attached before it is shown, anchored to popupButton. Returning true consumes
		// the key; every other key, Back included, falls to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			QuickActionMenu popup = new QuickActionMenu(this, 1);
			popup.itemClickListener = new FullTextSearchPopupItemListener(this);
			addMenuItems(popup);
			// Set after the items are added and before show, since show is the step that
			// displays the popup.
			popup.animationStyle = 4;
			popup.show(popupButton);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
