/*
 * Shows the book list used for download management, wiring each widget to its own listener class;
 * each listener receives this instance and reaches its state through the static getter and setter
 * pairs. onCreate builds the views and points BookDownloader's static list view, progress bar and
 * progress listener at this screen. It then shows a wait dialog and starts SyncStartupRunnable on
 * a new thread; onDestroy clears the progress listener again. Filtering goes through applyFilter,
 * which shows progress and runs LoadSyncRunnable off the UI thread with an SQL condition and the
 * current search text. The menu key opens a QuickActionMenu filled by populateMenu, and
 * handleMenuItem dispatches on its item ids.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.LibraryDatabase;
import unnamed.BookDownloader;
import unnamed.ActionItem;
import unnamed.BookListItem;
import unnamed.BookSearcher;
import unnamed.DownloadProgressListener;
import unnamed.FontLoader;
import unnamed.LoadSyncRunnable;
import unnamed.QuickActionMenu;
import unnamed.SyncSearchModeDialogListener;
import unnamed.SyncMenuClickListener;
import unnamed.SyncAboutClickListener;
import unnamed.SyncResumeDownloadListener;
import unnamed.SyncMessageCancelListener;
import unnamed.SyncNotOnDeviceRadioListener;
import unnamed.SyncExitListener;
import unnamed.SyncSearchClickListener;
import unnamed.SyncEditorActionListener;
import unnamed.SyncFinishListener;
import unnamed.SyncItemClickListener;
import unnamed.SyncQueueOrAllRadioListener;
import unnamed.SyncOnDeviceRadioListener;
import unnamed.SyncPopupItemListener;
import unnamed.SyncStopDownloadListener;
import unnamed.SyncScrollToTopListener;
import unnamed.SyncSelectAllListener;
import unnamed.SyncSubmitClickListener;
import unnamed.SyncStartupRunnable;

/**
 * Download manager: lists the books on the device, not on it, in the download queue or all of
 * them, and deletes, queues or unqueues the selected ones.
 */
public class Sync extends Activity {

	/**
	 * Created in onCreate on the UI thread and exposed through getHandler so worker runnables can
	 * post view updates; each new Sync replaces it.
	 */
	private static Handler handler;
	/**
	 * Returned by getContext so listener classes can reach this activity as a Sync.
	 */
	private Sync self = this;
	/**
	 * Rows of the current filter, replaced through setBooks.
	 */
	private ArrayList<BookListItem> books;
	private ListView listView;
	private TextView resultView;
	private EditText searchField;
	private Button submitButton;
	private View footerView;
	private ImageButton popupMenuButton;
	private ProgressDialog progressDialog;
	private Typeface typeface;
	/**
	 * Flag read and written by listeners through isSelectAll and setSelectAll.
	 */
	private boolean selectAll;
	private boolean showingQueue;
	/**
	 * Read from LibraryDatabase.listBookIds in onCreate, before the startup thread runs;
	 * setLocalBookIds can replace it later.
	 */
	private String localBookIds;

	/**
	 * Public so listener classes can read or change the checked state; radioDownload and radioAll
	 * each get their own SyncQueueOrAllRadioListener instance.
	 */
	public CompoundButton radioIn, radioNotIn, radioDownload, radioAll;

	/**
	 * Ids given to ActionItem in populateMenu and matched in handleMenuItem, so each must stay
	 * distinct.
	 */
	private final int menuSearch = 1;
	private final int menuBookmarks = 3;
	private final int menuSettings = 4;
	private final int menuPause = 5;
	private final int menuExit = 6;

	/**
	 * These static accessors let the classes in the unnamed package read and change the private
	 * state of a given Sync.
	 */
	public static Sync getContext(Sync sync) {
		return sync.self;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static ArrayList<BookListItem> getBooks(Sync sync) {
		return sync.books;
	}

	public static void setBooks(Sync sync, ArrayList<BookListItem> books) {
		sync.books = books;
	}

	public static ListView getListView(Sync sync) {
		return sync.listView;
	}

	public static TextView getResultView(Sync sync) {
		return sync.resultView;
	}

	public static EditText getSearchField(Sync sync) {
		return sync.searchField;
	}

	public static Button getSubmitButton(Sync sync) {
		return sync.submitButton;
	}

	public static View getFooterView(Sync sync) {
		return sync.footerView;
	}

	public static void setSelectAll(Sync sync, boolean selectAll) {
		sync.selectAll = selectAll;
	}

	public static boolean isSelectAll(Sync sync) {
		return sync.selectAll;
	}

	public static void setShowingQueue(Sync sync, boolean showingQueue) {
		sync.showingQueue = showingQueue;
	}

	public static boolean isShowingQueue(Sync sync) {
		return sync.showingQueue;
	}

	public static String getLocalBookIds(Sync sync) {
		return sync.localBookIds;
	}

	public static void setLocalBookIds(Sync sync, String localBookIds) {
		sync.localBookIds = localBookIds;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sync);
		// Made here on the UI thread so it posts to that thread's looper; it must exist before the
		// startup thread starts at the end of onCreate.
		handler = new Handler();
		// The font file is looked up under the assets' fonts folder by the name in
		// LibraryDatabase.fontFileName.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/" + LibraryDatabase.fontFileName);
		localBookIds = LibraryDatabase.listBookIds();

		findViewById(R.id.SBLimgiShia).setOnClickListener(new SyncAboutClickListener(this));
		TextView titleView = (TextView) findViewById(R.id.SBLtxtTitle);
		titleView.setTypeface(typeface);
		titleView.setOnClickListener(new SyncScrollToTopListener(this));
		resultView = (TextView) findViewById(R.id.SyTxtResultCount);
		resultView.setTypeface(typeface);

		listView = (ListView) findViewById(R.id.SyListBooks);
		// The header is added as not selectable with null data; it takes list position 0, so
		// positions in item clicks are one higher than the row's index.
		listView.addHeaderView(getLayoutInflater().inflate(R.layout.header, listView, false), null, false);
		listView.setOnItemClickListener(new SyncItemClickListener(this));
		searchField = (EditText) findViewById(R.id.HedtSearch);
		searchField.setTypeface(typeface);
		searchField.setOnEditorActionListener(new SyncEditorActionListener(this));
		findViewById(R.id.HimgBtnSearch).setOnClickListener(new SyncSearchClickListener(this));

		footerView = findViewById(R.id.SyFooter);
		findViewById(R.id.SyBtnSelectAll).setOnClickListener(new SyncSelectAllListener(this));
		submitButton = (Button) findViewById(R.id.SyBtnSubmit);
		submitButton.setTypeface(typeface);
		submitButton.setOnClickListener(new SyncSubmitClickListener(this));

		radioIn = (CompoundButton) findViewById(R.id.SyRadioIn);
		radioIn.setOnCheckedChangeListener(new SyncOnDeviceRadioListener(this));
		radioNotIn = (CompoundButton) findViewById(R.id.SyRadioNotIn);
		radioNotIn.setOnCheckedChangeListener(new SyncNotOnDeviceRadioListener(this));
		radioDownload = (CompoundButton) findViewById(R.id.SyRadioDownload);
		radioDownload.setOnCheckedChangeListener(new SyncQueueOrAllRadioListener(this));
		radioAll = (CompoundButton) findViewById(R.id.SyRadioAll);
		radioAll.setOnCheckedChangeListener(new SyncQueueOrAllRadioListener(this));

		popupMenuButton = (ImageButton) findViewById(R.id.popupMenu);
		popupMenuButton.setOnClickListener(new SyncMenuClickListener(this));

		// Later download progress is shown in this screen's widgets; onDestroy sets
		// progressListener back to null.
		BookDownloader.bookListView = listView;
		BookDownloader.progressBar = (ProgressBar) findViewById(R.id.SyProgressBar);
		BookDownloader.progressListener = new DownloadProgressListener(this);

		// The list is loaded once SyncStartupRunnable has found a network; without one the screen closes.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.PlzWait));
		new Thread(new SyncStartupRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so BookDownloader stops calling a listener bound to the
		// destroyed activity.
		BookDownloader.progressListener = null;
		super.onDestroy();
	}

	/**
	 * The query is an SQL condition; the search text is read here on the UI thread, then
	 * LoadSyncRunnable loads the rows on a new thread.
	 */
	public static void applyFilter(Sync sync, String query) {
		LibraryDatabase.showProgress(sync);
		new Thread(new LoadSyncRunnable(sync, query, false, sync.searchField.getText().toString())).start();
	}

	public static void applyDownload(Sync sync) {
		// Turns the queue's list text into an SQL set: if toString gives "[12, 40]", the condition
		// is "Books.Id IN (12, 40)"; an empty queue gives "Books.Id IN ()".
		applyFilter(sync, "Books.Id IN " + BookDownloader.downloadQueue.toString().replace('[', '(').replace(']', ')'));
	}

	public static void showAllBooks(Sync sync) {
		// "0=0" is true for every row, so the search text is the only remaining filter.
		applyFilter(sync, "0=0");
	}

	public static void refreshBookList(Sync sync) {
		// The reload comes from the radio's change listener; CompoundButton calls it only when the
		// checked state changes, so if radioNotIn is already checked nothing reloads.
		sync.radioNotIn.setChecked(true);
	}

	public static void dismissProgress(Sync sync) {
		// Needs the dialog created in onCreate; calling it before onCreate fails on a null field.
		sync.progressDialog.dismiss();
	}

	public static void showMessage(Sync sync, String message) {
		// The wait dialog is dismissed first so the alert is not shown behind it; OK runs
		// SyncFinishListener and backing out runs SyncMessageCancelListener.
		sync.progressDialog.dismiss();
		new AlertDialog.Builder(sync).setMessage(message)
				.setPositiveButton(sync.getString(R.string.OK), new SyncFinishListener(sync))
				.setOnCancelListener(new SyncMessageCancelListener(sync)).show();
	}

	public void populateMenu(QuickActionMenu popup) {
		// Size is read in pixels from the dimens resource; the local typeface comes from
		// FontLoader and hides the typeface field inside this method.
		final int textSize = getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		final Typeface typeface = FontLoader.loadFont(getAssets());

		popup.addActionItem(new ActionItem(menuSearch, getString(R.string.Search), typeface, textSize));
		popup.addActionItem(new ActionItem(menuBookmarks, getString(R.string.Bookmarks), typeface, textSize));
		popup.addActionItem(new ActionItem(menuSettings, getString(R.string.Settings), typeface, textSize));
		popup.addActionItem(new ActionItem(menuPause, getString(R.string.PauseDownload), typeface, textSize));
		popup.addActionItem(new ActionItem(menuExit, getString(R.string.Exit), typeface, textSize));
	}

	/**
	 * Ids that match no branch do nothing.
	 */
	public void handleMenuItem(int id) {
		if (id == menuSearch) {
			// Offers two search modes; the chosen index, 0 or 1, goes to
			// SyncSearchModeDialogListener.
			new AlertDialog.Builder(this).setItems(new String[] { getString(R.string.BookSearch),
					getString(R.string.FullTextSearch) }, new SyncSearchModeDialogListener(this)).show();
		} else if (id == menuBookmarks) {
			startActivity(new Intent(this, Bookmarks.class));
		} else if (id == menuSettings) {
			// Started for a result with request code 0.
			startActivityForResult(new Intent(this, Settings.class), 0);
		} else if (id == menuPause) {
			// The queue worker sleeps while paused; resume clears the flag, stop empties the queue.
			BookDownloader.isPaused = true;
			// Not cancelable, so the user must pick resume or stop; isPaused is set true before
			// the dialog shows.
			new AlertDialog.Builder(this).setMessage(getString(R.string.PauseDownload)).setCancelable(false)
					.setPositiveButton(getString(R.string.ResumeDownload), new SyncResumeDownloadListener(this))
					.setNegativeButton(getString(R.string.StopDownload), new SyncStopDownloadListener(this)).show();
		} else if (id == menuExit) {
			// With queued books, exiting asks for confirmation and shows the queue size through
			// BookSearcher.toArabicDigits; a null Cancel listener just closes the dialog.
			if (BookDownloader.downloadQueue.size() > 0) {
				new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList),
								BookSearcher.toArabicDigits(Integer.toString(BookDownloader.downloadQueue.size()))))
						.setPositiveButton(getString(R.string.Exit), new SyncExitListener(this))
						.setNegativeButton(getString(R.string.Cancel), null).show();
			} else
				finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key so the system menu does not open; every other key
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			QuickActionMenu popup = new QuickActionMenu(this, 1);
			popup.itemClickListener = new SyncPopupItemListener(this);
			populateMenu(popup);
			popup.animationStyle = 4;
			// The popup is anchored on popupMenuButton, so that view must have been found in
			// onCreate.
			popup.show(popupMenuButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
