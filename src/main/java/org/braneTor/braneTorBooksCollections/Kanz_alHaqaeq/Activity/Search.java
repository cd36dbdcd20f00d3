/*
 * Runs the book search form: onCreate finds eight fields for id, title, subtitle, author, death,
 * researcher, edition and publication date, and gives the Go button to SearchButtonListener.
 * Static getters expose those fields, the handler and the activity to code outside the class.
 * openBookList starts BookList with a query string. Every field sends its editor action to this
 * activity, which hides the keyboard. The popup and the Menu key share one set of menu ids,
 * dispatched in onMenuItemSelected.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.BookDownloader;
import unnamed.ActionItem;
import unnamed.BookSearcher;
import unnamed.FontLoader;
import unnamed.QuickActionMenu;
import unnamed.SearchButtonListener;
import unnamed.SearchAboutClickListener;
import unnamed.SearchExitDialogListener;
import unnamed.SearchMenuClickListener;
import unnamed.SearchModeDialogListener;
import unnamed.SearchPopupItemListener;

public class Search extends Activity implements TextView.OnEditorActionListener {

	/**
	 * Same object as this; used as the Context for intents, dialogs and resources.
	 */
	private Search self = this;

	private Button goButton;
	private EditText idField;
	private EditText titleField;
	private EditText subtitleField;
	private EditText authorField;
	private EditText deathField;
	private EditText researcherField;
	private EditText editionField;
	private EditText publishedDateField;
	private ImageButton popupButton;

	/**
	 * Static accessors that take the instance let classes outside this one read the form fields
	 * and the activity.
	 */
	public static Search getActivity(Search s) {
		return s.self;
	}

	public static EditText getAuthorField(Search s) {
		return s.authorField;
	}

	public static EditText getDeathField(Search s) {
		return s.deathField;
	}

	public static EditText getResearcherField(Search s) {
		return s.researcherField;
	}

	public static EditText getIdField(Search s) {
		return s.idField;
	}

	public static EditText getTitleField(Search s) {
		return s.titleField;
	}

	public static EditText getEditionField(Search s) {
		return s.editionField;
	}

	public static EditText getSubtitleField(Search s) {
		return s.subtitleField;
	}

	public static EditText getPublishedDateField(Search s) {
		return s.publishedDateField;
	}

	private Handler handler;

	/**
	 * Only this setter writes the handler field, and only getHandler reads it in this class.
	 */
	public static void setHandler(Search s, Handler handler) {
		s.handler = handler;
	}

	public static Handler getHandler(Search s) {
		return s.handler;
	}

	/**
	 * Builds a QuickActionMenu with the one-argument constructor and shows it anchored at the view
	 * passed in.
	 */
	public void onPopupClicked(View view) {
		QuickActionMenu popup = new QuickActionMenu(this);
		popup.show(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		// Top header:
		ImageView imgiShia = (ImageView) findViewById(R.id.SimgiShia);
		imgiShia.setOnClickListener(new SearchAboutClickListener(this));

		idField = (EditText) findViewById(R.id.SedtID);
		titleField = (EditText) findViewById(R.id.SedtTitle);
		subtitleField = (EditText) findViewById(R.id.SedtSub);
		authorField = (EditText) findViewById(R.id.SedtAuthor);
		deathField = (EditText) findViewById(R.id.SedtDeath);
		researcherField = (EditText) findViewById(R.id.SedtResearcher);
		editionField = (EditText) findViewById(R.id.SedtEdition);
		publishedDateField = (EditText) findViewById(R.id.SedtDateOfPublished);

		goButton = (Button) findViewById(R.id.SbtnGo);
		// The Go button's listener gets the activity itself; the static getters above give access
		// to each field.
		goButton.setOnClickListener(new SearchButtonListener(this));

		// All eight fields share one handler, this activity's onEditorAction.
		authorField.setOnEditorActionListener(this);
		idField.setOnEditorActionListener(this);
		titleField.setOnEditorActionListener(this);
		subtitleField.setOnEditorActionListener(this);
		deathField.setOnEditorActionListener(this);
		researcherField.setOnEditorActionListener(this);
		editionField.setOnEditorActionListener(this);
		publishedDateField.setOnEditorActionListener(this);

		// popup:
		popupButton = (ImageButton) findViewById(R.id.papupMenu);
		popupButton.setOnClickListener(new SearchMenuClickListener(this));

	}

	/**
	 * Starts BookList from the given activity with the query under CatCode and the BookList string
	 * as CatTitle; Mode goes in as the String 2, not an int, so BookList sees it only as a string
	 * extra.
	 */
	public static void openBookList(Search s, String query) {
		Intent intent = new Intent(s.self, BookList.class);
		intent.putExtra("CatCode", query);
		intent.putExtra("CatTitle", s.self.getString(R.string.BookList));
		// Mode 2: search
		intent.putExtra("Mode", "2");
		s.startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}

	// for Menu
	private final int menuSearchId = 1;
	private final int menuSyncId = 2;
	private final int menuBookmarksId = 3;
	private final int menuSettingsId = 4;
	private final int menuExitId = 6;

	/**
	 * Adds five entries in a fixed order, search, sync, bookmarks, settings and exit, the same as
	 * the full-text screen. Each entry uses the FontLoader font and the menuItem_fontSize size in
	 * pixels.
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
	 * An id outside the five does nothing; the search id opens a two-item dialog offering book
	 * search or full-text search, handled by SearchModeDialogListener.
	 */
	public final void onMenuItemSelected(int itemId) {
		if (itemId == menuSearchId) {
			AlertDialog.Builder builder = new AlertDialog.Builder(self);
			builder.setItems(
					new String[] { getString(R.string.BookSearch),
							getString(R.string.FullTextSearch) },
					new SearchModeDialogListener(this));
			builder.show();
		} else if (itemId == menuSyncId) {
			Intent intent = new Intent(self, Sync.class);
			startActivity(intent);
		} else if (itemId == menuBookmarksId) {
			Intent intent = new Intent(self, Bookmarks.class);
			startActivity(intent);
		} else if (itemId == menuSettingsId) {
			Intent intent = new Intent(self, Settings.class);
			// Settings is the only screen here started for a result, with request code 0.
			startActivityForResult(intent, 0);
		} else if (itemId == menuExitId) {
			// Exit asks for confirmation only while downloads are queued; with 4 queued, the
			// converted 4 is formatted into ConfirmExitClearDownloadingList. Cancel has no
			// listener and only dismisses; an empty queue finishes the activity at once.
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
								new SearchExitDialogListener(this))
						.setNegativeButton(getString(R.string.Cancel), null)
						.show();
			} else {
				this.finish();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Menu key gets a fresh popup on each press, with its item listener attached and its
		// entries filled by addMenuItems, shown anchored to popupButton. Returning true consumes
		// the key, while every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			QuickActionMenu popup = new QuickActionMenu(this, 1);
			popup.itemClickListener = new SearchPopupItemListener(this);
			addMenuItems(popup);
			popup.animationStyle = 4;
			popup.show(popupButton);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
