/*
 * Main screen of a book library app. On creation it runs device checks and settles the books
 * folder on first run, choosing between a folder on the last mounted volume and a default path. It
 * then copies any missing bundled databases from assets, shows the data version label and wires
 * twenty book buttons plus a popup menu. The static openCategory turns a category id into a
 * BookList, SubBookList or BookTOC screen, or a background download. Other classes reach shared
 * state through static accessors: the static handler, the static download dialog, and this
 * instance's context and preferences.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.braneTorBooksMenuClickListener;
import unnamed.BookClickListener20;
import unnamed.BookClickListener3;
import unnamed.BookSearcher;
import unnamed.DeviceVerifier;
import unnamed.BookDownloadRunnable;
import unnamed.braneTorBooksCancelDownloadListener;
import unnamed.BookClickListener4;
import unnamed.LanguageSelectListener;
import unnamed.ActionItem;
import unnamed.BookClickListener5;
import unnamed.BookClickListener6;
import unnamed.BookClickListener7;
import unnamed.BookClickListener8;
import unnamed.BookClickListener9;
import unnamed.StorageUtils;
import unnamed.braneTorBooksBackExitListener;
import unnamed.braneTorBooksSearchModeDialogListener;
import unnamed.braneTorBooksMenuExitListener;
import unnamed.braneTorBooksPopupItemListener;
import unnamed.UseDefaultBooksPathListener;
import unnamed.FinishOnClickListener;
import unnamed.LibraryChoiceListener;
import unnamed.UpdateCheckThread;
import unnamed.LibraryClickListener;
import unnamed.VersionClickListener;
import unnamed.BookClickListener1;
import unnamed.BookClickListener2;
import unnamed.BookClickListener10;
import unnamed.FontLoader;
import unnamed.BookClickListener11;
import unnamed.BookmarkStore;
import unnamed.BookDownloader;
import unnamed.BookClickListener12;
import unnamed.BookFiles;
import unnamed.LibraryDatabase;
import unnamed.LogoCheckUpdatesClickListener;
import unnamed.BookClickListener13;
import unnamed.BookClickListener14;
import unnamed.BookClickListener15;
import unnamed.BookClickListener16;
import unnamed.BookClickListener17;
import unnamed.BookClickListener18;
import unnamed.BookClickListener19;
import unnamed.QuickActionMenu;

public class braneTorBooks extends Activity {
	/**
	 * Source bytes that decodeText reads. Entries 32 and 17 are also used in onCreate as the
	 * arguments that select which names get decoded.
	 */
	private static final byte[] encodedBytes = new byte[] { 76, 111, -87, -77,
			8, -9, 8, 14, 15, -8, 16, -1, -4, -3, -52, 55, 14, 1, 8, -13, 11,
			8, -68, 68, -1, -61, 21, 49, 2, -2, -1, -4, 0, 21, -9, 8, 1, -35,
			39, -6, 11 };

	/**
	 * Static and set in onCreate, so getHandler returns null until the first onCreate has run.
	 * When several instances exist, the most recently created one wins.
	 */
	private static Handler handler;

	private Typeface typeface;

	/**
	 * Replaced each time showProgressDialog runs and null before that; other classes read it
	 * through getDownloadDialog.
	 */
	private static ProgressDialog downloadDialog;
	/**
	 * Built in onCreate as a non-cancelable dialog showing the please-wait message.
	 */
	private static ProgressDialog waitDialog;

	private ScrollView categoryScroll;
	private ImageButton bookButton1, bookButton2, bookButton3, bookButton4,
			bookButton5, bookButton6, bookButton7, bookButton8, bookButton9,
			bookButton10, bookButton11, bookButton12, bookButton13,
			bookButton14, bookButton15, bookButton16, bookButton17,
			bookButton18, bookButton19, bookButton20, popupMenuButton;
	private ImageView footerImage;
	private Button downloadBookButton;
	private Button versionButton;

	private SharedPreferences preferences;
	/**
	 * Used as the Context throughout and handed out by getContext, so listener classes can reach
	 * this instance.
	 */
	private braneTorBooks activity = this;

	/**
	 * populateMenu and handleMenuItem must use the same ids, since menu clicks are matched by
	 * value; no item uses id 5.
	 */
	private final int menuIdLibrary = 0;
	private final int menuIdSearch = 1;
	private final int menuIdSync = 2;
	private final int menuIdBookmarks = 3;
	private final int menuIdSettings = 4;
	private final int menuIdExit = 6;

	/**
	 * Holds whatever dialog the last showProgressDialog call created, or null.
	 */
	public static ProgressDialog getDownloadDialog() {
		return downloadDialog;
	}

	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Builds a new QuickActionMenu on each click, anchored at the clicked view.
	 */
	public void onPopupClicked(View btn) {
		QuickActionMenu qap = new QuickActionMenu(this);

		qap.show(btn);
	}

	/**
	 * Static accessor that lets helper classes holding only this activity get a Context.
	 */
	public static Context getContext(braneTorBooks books) {
		return books.activity;
	}

	public static SharedPreferences getPreferences(braneTorBooks books) {
		return books.preferences;
	}

	/**
	 * Shown when StorageUtils.getBooksPath fails in onCreate. The negative button falls back to
	 * the default books path and the positive one closes the screen.
	 */
	public void showMemoryErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.Warning);
		builder.setMessage(R.string.MemuryError);
		builder.setNegativeButton(R.string.InternalMemury,
				new UseDefaultBooksPathListener(this));
		builder.setPositiveButton(R.string.CloseProgram,
				new FinishOnClickListener(this));
		builder.create().show();
	}

	/**
	 * Non-cancelable, so the user must pick one. Both buttons use LibraryChoiceListener with the
	 * two paths in opposite order. onCreate passes (defaultPath, oldFolder), so the internal
	 * button gets (defaultPath, oldFolder) and the external one gets (oldFolder, defaultPath).
	 */
	public void showStorageChoiceDialog(final String oldPath, final String newPath) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.Warning);
		builder.setMessage(R.string.SelectMemory);
		builder.setCancelable(false);
		builder.setNegativeButton(R.string.InternalMemury,
				new LibraryChoiceListener(this, oldPath, newPath));
		builder.setPositiveButton(R.string.ExternalMemury,
				new LibraryChoiceListener(this, newPath, oldPath));
		builder.create().show();
	}

	/**
	 * Set only when both the old and the default folder hold Book-*.db files. first is the default
	 * path and second is the old path; onCreate reads it later to show the storage choice dialog.
	 */
	public Pair<String, String> pendingPaths = null;

	/**
	 * The order matters: device checks, first-run folder migration, books path, LibraryDatabase
	 * statics and typeface, locale, then layout, dialogs, databases and listeners. Later steps
	 * read values the earlier ones write.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		int deviceCheck;
		// rethrow lets a checked exception from checkDevice propagate without a throws clause.
		try { deviceCheck = DeviceVerifier.checkDevice(this); } catch (Throwable t) { throw rethrow(t); }
		// Any nonzero result finishes the activity and ends the whole process at once.
		if (deviceCheck != 0) {
			finish();
			System.exit(0);
		} else {
			ApplicationInfo appInfo = this.getApplicationInfo();
			// Reads an int field by reflection from this app's ApplicationInfo; decodeText
			// supplies both the class name and the field name.
			try {
				// class and field names are decoded from encodedBytes
				byte k1 = encodedBytes[32];
				byte k2 = encodedBytes[17];
				Class<?> clz = Class.forName(decodeText(k1, k1, k1));
				Field field = clz.getField(decodeText(k2, k2, k2));
				final int flags = field.getInt(appInfo);
				// If bit value 2 of that field is set, the app finishes and the process exits.
				if ((flags & 2) != 0) {
					finish();
					System.exit(0);
				}
			} catch (Exception e) {
				// A failed lookup or read propagates unchanged, so the screen fails to start.
				throw rethrow(e);
			}
		}

		// One-time storage migration, done only when Settings reports the first-run update as
		// pending.
		if (Settings.isFirstTimeRunUpdate(activity)) {
			ArrayList<String> mountedVolumes = StorageUtils.getMountedVolumes();
			// The old folder is considered only below KitKat and only when at least one volume is
			// mounted. Otherwise the default path is stored directly.
			if (!mountedVolumes.isEmpty()
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				// Assumes the volume string ends with a separator, so the fixed folder name joins
				// it directly.
				String oldPath = (mountedVolumes.get(mountedVolumes.size() - 1)
						+ "Kanz alHaqaeqLibrary/Books/");
				String newPath = StorageUtils.getDefaultBooksPath();
				File oldFolder = new File(oldPath);
				// listBookFiles returns an empty string for an existing folder with no Book-*.db
				// files, and NOT_EXIST when the folder is missing.
				final String oldDBNames = listBookFiles(oldPath);
				if (TextUtils.isEmpty(oldDBNames)
						|| oldDBNames.equals("NOT_EXIST")) {
					// no DBs in old folder:
					StorageUtils.deleteRecursively(oldPath.substring(0,
							oldPath.indexOf("/Books/")));
					Settings.setProjectFolderPath(activity,
							StorageUtils.getDefaultBooksPath());
					Settings.markFirstTimeRunUpdateDone(activity);
				} else {
					final String newDBNames = listBookFiles(newPath);

					if (TextUtils.isEmpty(newDBNames)) {
						// new folder holds no DB files: remove it and keep
						// the old folder
						StorageUtils.deleteRecursively(newPath.substring(0,
								newPath.indexOf("/Books/")));
						Settings.setProjectFolderPath(activity,
								oldFolder.getPath() + "/");
						Settings.markFirstTimeRunUpdateDone(activity);
					} else {
						if (TextUtils.equals(newDBNames, "NOT_EXIST")) {
							// new folder does not exist: keep the old folder
							Settings.setProjectFolderPath(activity,
									oldFolder.getPath() + "/");
							Settings.markFirstTimeRunUpdateDone(activity);
						} else {
							// both folders hold DB files: ask the user
							pendingPaths = new Pair<String, String>(newPath,
									oldPath);
						}
					}
				}
			} else {
				Settings.setProjectFolderPath(activity,
						StorageUtils.getDefaultBooksPath());
				Settings.markFirstTimeRunUpdateDone(activity);
			}
		}
		// Runs on every path, including the case that leaves pendingPaths for the dialog and the
		// case where no first-run update was pending.
		Settings.markFirstTimeRunUpdateDone(activity);
		try {
			// If getBooksPath throws, the dialog is shown and bookDirectory keeps whatever value
			// it held before.
			LibraryDatabase.bookDirectory = StorageUtils.getBooksPath(activity);
		} catch (StorageUtils.StorageException e) {
			showMemoryErrorDialog();
			e.printStackTrace();
		}
		
		final File bookDirectory = new File(LibraryDatabase.bookDirectory);
		// mkdirs also creates any missing parent folders.
		if (!bookDirectory.isDirectory()) {
			bookDirectory.mkdirs();
		}
		
		// These static LibraryDatabase fields are written before the typeface and any database
		// access below, which read from LibraryDatabase.
		LibraryDatabase.lastBookPath = LibraryDatabase.getDeviceHash((Activity) activity);
		LibraryDatabase.keyBytes[2] = 28;
		// The font file name comes from LibraryDatabase, so it must be set before this line.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/"
				+ LibraryDatabase.fontFileName);

		// AppLang "0" means no language chosen yet. Any other stored value is applied before
		// super.onCreate and setContentView run.
		if (!PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("AppLang", "0").equals("0")) {
			LibraryDatabase.setAppLocale(PreferenceManager
					.getDefaultSharedPreferences(activity).getString("AppLang",
							"1"), activity);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		((ImageView) this.findViewById(R.id.imgiShia))
				.setOnClickListener(new LogoCheckUpdatesClickListener(this));

		// Created on the thread running onCreate, the main thread, so runnables posted to it from
		// worker threads run on the UI thread.
		handler = new Handler();

		waitDialog = new ProgressDialog(activity);
		waitDialog.setMessage(getString(R.string.PlzWait));
		waitDialog.setCancelable(false);
		categoryScroll = (ScrollView) findViewById(R.id.scrollViewCat);
		footerImage = (ImageView) findViewById(R.id.footer);
		versionButton = (Button) findViewById(R.id.btnVer);

		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		
		// Only one follow-up starts here. With no language chosen, the non-cancelable language
		// picker is shown and neither the storage dialog nor the update thread starts in this
		// call. Otherwise the storage choice comes first if pending, and the update check thread
		// runs only when it is not.
		if (PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("AppLang", "0").equals("0")) {
			String[] languageLabels = getResources().getStringArray(
					R.array.InterfaceLangValue);
			AlertDialog.Builder languageDialog = new AlertDialog.Builder(activity);
			languageDialog.setTitle(getString(R.string.PlzSelectLanguage));
			languageDialog.setCancelable(false);
			languageDialog.setSingleChoiceItems(languageLabels, -1, new LanguageSelectListener(this));
			languageDialog.create().show();
		} else {
			if (pendingPaths != null) {
				showStorageChoiceDialog(pendingPaths.first, pendingPaths.second);
			} else {
				new UpdateCheckThread(this).start();
			}
		}

		// Each bundled database is copied from assets only when databaseExists reports it missing,
		// checked by the keys "1", "0" and "2".
		try {
			LibraryDatabase.ensureBookDirectory();
			if (!LibraryDatabase.databaseExists("1"))
				LibraryDatabase.copyAssetDatabase(activity,
						LibraryDatabase.footnoteCrossRefsName);

			if (!LibraryDatabase.databaseExists("0")) {
				LibraryDatabase.copyAssetDatabase(activity,
						LibraryDatabase.booksDbName);
				// A fresh books database copy resets LocalVer to 1.0, marking local data as the
				// bundled version.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putFloat("LocalVer", 1.0F);
				editor.commit();
			}

			if (!LibraryDatabase.databaseExists("2")) {
				LibraryDatabase.copyAssetDatabase(activity,
						BookmarkStore.bookmarksDbName);
			}
			// LATEST_DATA_VERSION defaults to 1.1 and LocalVer to 1.0, so the version label is red until both
			// are stored equal. For example, local 1.0 and last 1.1 give red.
			float localVer = preferences.getFloat("LocalVer", 1.0F);
			float lastVer = preferences.getFloat("LATEST_DATA_VERSION", 1.1F);

			versionButton.setText("dv " + localVer);

			// Exact float comparison; it works because both values are stored and read back as the
			// same float literals.
			if (localVer != lastVer)
				versionButton.setTextColor(Color.RED);
			else
				versionButton.setTextColor(Color.WHITE);
		} catch (Exception e) {
		}
		downloadBookButton = (Button) findViewById(R.id.imgBtnDownBook);

		downloadBookButton
				.setOnClickListener(new LibraryClickListener(this));

		versionButton.setOnClickListener(new VersionClickListener(this));
		
		// Each of the twenty book buttons gets its own listener class holding this activity.
		bookButton1 = (ImageButton) findViewById(R.id.imgBtn_book_1);
		bookButton1.setOnClickListener(new BookClickListener1(this));

		bookButton2 = (ImageButton) findViewById(R.id.imgBtn_book_2);
		bookButton2.setOnClickListener(new BookClickListener2(this));

		bookButton3 = (ImageButton) findViewById(R.id.imgBtn_book_3);
		bookButton3.setOnClickListener(new BookClickListener3(this));

		bookButton4 = (ImageButton) findViewById(R.id.imgBtn_book_4);
		bookButton4.setOnClickListener(new BookClickListener4(this));

		bookButton5 = (ImageButton) findViewById(R.id.imgBtn_book_5);
		bookButton5.setOnClickListener(new BookClickListener5(this));

		bookButton6 = (ImageButton) findViewById(R.id.imgBtn_book_6);
		bookButton6.setOnClickListener(new BookClickListener6(this));

		bookButton7 = (ImageButton) findViewById(R.id.imgBtn_book_7);
		bookButton7.setOnClickListener(new BookClickListener7(this));

		bookButton8 = (ImageButton) findViewById(R.id.imgBtn_book_8);
		bookButton8.setOnClickListener(new BookClickListener8(this));

		bookButton9 = (ImageButton) findViewById(R.id.imgBtn_book_9);
		bookButton9.setOnClickListener(new BookClickListener9(this));

		bookButton10 = (ImageButton) findViewById(R.id.imgBtn_book_10);
		bookButton10.setOnClickListener(new BookClickListener10(this));

		bookButton11 = (ImageButton) findViewById(R.id.imgBtn_book_11);
		bookButton11.setOnClickListener(new BookClickListener11(this));

		bookButton12 = (ImageButton) findViewById(R.id.imgBtn_book_12);
		bookButton12.setOnClickListener(new BookClickListener12(this));

		bookButton13 = (ImageButton) findViewById(R.id.imgBtn_book_13);
		bookButton13.setOnClickListener(new BookClickListener13(this));

		bookButton14 = (ImageButton) findViewById(R.id.imgBtn_book_14);
		bookButton14.setOnClickListener(new BookClickListener14(this));

		bookButton15 = (ImageButton) findViewById(R.id.imgBtn_book_15);
		bookButton15.setOnClickListener(new BookClickListener15(this));

		bookButton16 = (ImageButton) findViewById(R.id.imgBtn_book_16);
		bookButton16.setOnClickListener(new BookClickListener16(this));

		bookButton17 = (ImageButton) findViewById(R.id.imgBtn_book_17);
		bookButton17.setOnClickListener(new BookClickListener17(this));

		bookButton18 = (ImageButton) findViewById(R.id.imgBtn_book_18);
		bookButton18.setOnClickListener(new BookClickListener18(this));

		bookButton19 = (ImageButton) findViewById(R.id.imgBtn_book_19);
		bookButton19.setOnClickListener(new BookClickListener19(this));

		bookButton20 = (ImageButton) findViewById(R.id.imgBtn_book_20);
		bookButton20.setOnClickListener(new BookClickListener20(this));

		// the popup menu
		popupMenuButton = (ImageButton) findViewById(R.id.popupMenu);
		popupMenuButton.setOnClickListener(new braneTorBooksMenuClickListener(this));
	}

	/**
	 * Builds a comma-terminated list of full paths of files named Book-*.db in the folder. For
	 * example, a folder holding Book-12.db and notes.txt gives "<folder>/Book-12.db,". An existing
	 * folder with no matches gives "", and a missing path or a plain file gives NOT_EXIST. Callers
	 * tell these apart to decide the migration.
	 */
	public String listBookFiles(String folderPath) {
		String fileList = "";
		File folder = new File(folderPath);

		if (folder.exists() && folder.isDirectory()) {
			File[] files = folder.listFiles();

			for (File file : files) {
				if (!file.getName().startsWith("Book-")) {
					continue;
				}

				if (!file.getName().endsWith(".db")) {
					continue;
				}

				// String concatenation in a loop; each match adds its path followed by a comma.
				fileList += file.toString() + ",";
			}

			return fileList;
		}

		return "NOT_EXIST";
	}

	/**
	 * Same update check thread that onCreate starts, exposed statically for the listener classes.
	 */
	public static void startLoadingTask(braneTorBooks activity) {
		new UpdateCheckThread(activity).start();
	}

	public static void openCategory(braneTorBooks activity, String categoryId) {
		// Parsed before any branch, so a non-numeric id throws NumberFormatException. "00" is
		// matched by string, so "0" skips the full list and reaches the integrity check with id 0.
		final int catId = Integer.parseInt(categoryId);
		if (categoryId.equals("00")) {
			// The "0=0" category code is the same one handleMenuItem uses for the full book list.
			Intent intent = new Intent(activity.activity,
					BookList.class);
			intent.putExtra("CatCode", "0=0");
			intent.putExtra("CatTitle",
					activity.activity.getString(R.string.BookList));
			activity.startActivity(intent);
			return;
		} else if (catId == 4836) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0646\u0641\u062d\u0627\u062a \u0627\u0644\u0627\u0632\u0647\u0627\u0631 \u0641\u064a \u062e\u0644\u0627\u0635\u0629 \u0639\u0628\u0642\u0627\u062a \u0627\u0644\u0627\u0646\u0648\u0627\u0631");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4784) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u062a\u0634\u064a\u064a\u062f \u0627\u0644\u0645\u0631\u0627\u062c\u0639\u0627\u062a \u0648\u062a\u0641\u0646\u064a\u062f \u0627\u0644\u0645\u0643\u0627\u0628\u0631\u0627\u062a");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4772) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0627\u0633\u062a\u062e\u0631\u0627\u062c \u0627\u0644\u0645\u0631\u0627\u0645 \u0645\u0646 \u0627\u0633\u062a\u0642\u0635\u0627\u0621 \u0627\u0644\u0627\u0641\u062d\u0627\u0645");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4834) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0645\u062d\u0627\u0636\u0631\u0627\u062a \u0641\u064a \u0627\u0644\u0627\u0639\u062a\u0642\u0627\u062f\u0627\u062a\u200f");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4710) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0642\u0627\u062f\u062a\u0646\u0627 \u0643\u064a\u0641 \u0646\u0639\u0631\u0641\u0647\u0645");
			intent
					.putExtra("bookAuthor",
							"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0639\u0638\u0645\u0649 \u0627\u0644\u0633\u064a\u062f \u0645\u062d\u0645\u062f \u0647\u0627\u062f\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4778) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u062a\u062d\u0642\u064a\u0642 \u0627\u0644\u0627\u0635\u0648\u0644\u200f");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4829) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0634\u0631\u062d \u0645\u0646\u0647\u0627\u062c \u0627\u0644\u0643\u0631\u0627\u0645\u0629 \u0641\u064a \u0645\u0639\u0631\u0641\u0629 \u0627\u0644\u0627\u0645\u0627\u0645\u0629");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4775) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0627\u0644\u0642\u0636\u0627\u0621 \u0648\u0627\u0644\u0634\u0647\u0627\u062f\u0627\u062a\u200f");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4832) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0643\u062a\u0627\u0628 \u0627\u0644\u0628\u064a\u0639\u200f");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4968) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0628\u0627 \u067e\u064a\u0634\u0648\u0627\u064a\u0627\u0646 \u0647\u062f\u0627\u064a\u062a\u200f\u06af\u0631");
			intent.putExtra("bookAuthor",
					"\u0622\u064a\u0629 \u0627\u0644\u0644\u0647 \u0627\u0644\u0633\u064a\u062f \u0639\u0644\u064a \u0627\u0644\u062d\u0633\u064a\u0646\u064a \u0627\u0644\u0645\u064a\u0644\u0627\u0646\u064a");
			activity.startActivity(intent);
			return;
		} else if (catId == 4788) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0633\u0644\u0633\u0644\u0629 \u0627\u0639\u0631\u0641 \u0627\u0644\u062d\u0642 \u062a\u0639\u0631\u0641 \u0627\u0647\u0644\u0647:\u200f");
			// The last two grouped entries pass an inclusive id range under the key "quary"
			// instead of an author. 4788 to 4825 covers 38 ids.
			intent.putExtra("quary",
					"Books.id >= 4788 and Books.id <= 4825");
			activity.startActivity(intent);
			return;
		} else if (catId == 4741) {
			Intent intent = new Intent(activity.activity,
					SubBookList.class);
			intent.putExtra("bookTitle",
					"\u0633\u0644\u0633\u0644\u0647 \u067e\u0698\u0648\u0647\u0634 \u0647\u0627\u0649 \u0627\u0639\u062a\u0642\u0627\u062f\u0649\u200f:");
			intent.putExtra("quary",
					"Books.id >= 4741 and Books.id <= 4771");
			activity.startActivity(intent);
			return;
		} else if (BookFiles.checkIntegrity(catId)) {
			if (!BookFiles.isBookFileOutdated(catId)) {
				Intent intent = new Intent(activity.activity,
						BookTOC.class);
				intent.putExtra("bookTitle",
						LibraryDatabase.getBookTitle(catId));
				intent.putExtra("bookID", catId);

				activity.startActivity(intent);
				return;
			}
		}
		// The download runs on a new thread so the UI thread is not blocked.
		new Thread(new BookDownloadRunnable(activity, catId)).start();
	}

	/**
	 * Replaces the static downloadDialog with a new horizontal bar that runs from 0 to 100. It
	 * cannot be dismissed by back or outside touch; only its Cancel button, handled by
	 * braneTorBooksCancelDownloadListener, closes it.
	 */
	public static void showProgressDialog(final braneTorBooks branetorBooks, String message) {
		downloadDialog = new ProgressDialog(branetorBooks.activity);
		downloadDialog.setMessage(message);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setButton(branetorBooks.getString(R.string.Cancel),
				new braneTorBooksCancelDownloadListener(branetorBooks));
		downloadDialog.setCancelable(false);
		downloadDialog.setMax(100);
		downloadDialog.show();

	}

	/**
	 * Thin static entry point so other classes can ask LibraryDatabase to check for updates.
	 */
	public static void refreshLibrary(braneTorBooks activity) {
		LibraryDatabase.checkForUpdates(activity);
	}

	/**
	 * Unlike onCreate, this skips the LATEST_DATA_VERSION comparison and always paints the label white.
	 */
	public void updateVersionLabel(){
		// Reads the same default preferences store that the preferences field points to.
		float localVer = PreferenceManager.getDefaultSharedPreferences(this).getFloat("LocalVer", 1.0F);		
		versionButton.setText("dv " + localVer);
		versionButton.setTextColor(Color.WHITE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked. Any result other than RESULT_CANCELED, including Settings
		// started with code 0, finishes this screen and starts a fresh one with FirsRun set to
		// "false".
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_CANCELED){
			braneTorBooks.this.finish();
			Intent i = new Intent(this, braneTorBooks.class);
			i.putExtra("FirsRun", "false");
			braneTorBooks.this.startActivity(i);
		}
	}

	/**
	 * -1 means no earlier back press has been recorded.
	 */
	long lastBackPressTime = -1;
	/**
	 * Set on the first back press and cancelled on the exiting press, so it is non-null whenever
	 * the exit branch runs.
	 */
	Toast exitToast = null;

	@Override
	public void onBackPressed() {
		// With downloads queued, the confirmation dialog is shown. The method then continues to
		// the timing check below in the same call.
		if (BookDownloader.downloadQueue.size() > 0) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(
							String.format(
									getString(R.string.ConfirmExitClearDownloadingList),
									BookSearcher.toArabicDigits(Integer
											.toString(BookDownloader.downloadQueue
													.size()))))
					.setPositiveButton(getString(R.string.Exit),
							new braneTorBooksBackExitListener(this))
					.setNegativeButton(getString(R.string.Cancel), null).show();
		}
		// A second press within 3000 ms of the first finishes the screen. For example, presses at
		// 10000 and 12500 differ by 2500, which is under 3000, so the screen closes. A press at
		// 13500 instead resets the timer and shows the toast again.
		if (lastBackPressTime != -1
				&& System.currentTimeMillis() - lastBackPressTime < 3000) {
			this.finish();
			exitToast.cancel();
			return;
		} else {
			lastBackPressTime = System.currentTimeMillis();
			String exitMessage = getString(R.string.exitToast);
			exitToast = Toast.makeText(this.activity, exitMessage, 5000);
			exitToast.setGravity(Gravity.BOTTOM, 0, 0);
			exitToast.show();
		}
	}

	/**
	 * Adds six items in a fixed order, all with the same loaded font and dimension-based size. The
	 * sync item reuses the dlg_dlFinishedTitle string as its label.
	 */
	public void populateMenu(QuickActionMenu qap) {
		Resources res = this.activity.getResources();
		int fontSize = res
				.getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface font = FontLoader.loadFont(this.activity.getAssets());
		qap.addActionItem(new ActionItem(menuIdLibrary, this.activity
				.getString(R.string.Library), font, fontSize));
		qap.addActionItem(new ActionItem(menuIdSearch, this.activity
				.getString(R.string.Search), font, fontSize));
		qap.addActionItem(new ActionItem(menuIdSync, this.activity
				.getString(R.string.dlg_dlFinishedTitle), font, fontSize));
		qap.addActionItem(new ActionItem(menuIdBookmarks, this.activity
				.getString(R.string.Bookmarks), font, fontSize));
		qap.addActionItem(new ActionItem(menuIdSettings, this.activity
				.getString(R.string.Settings), font, fontSize));
		qap.addActionItem(new ActionItem(menuIdExit, this.activity
				.getString(R.string.Exit), font, fontSize));
	}

	/**
	 * Dispatches on the ids set in populateMenu; an id with no branch does nothing.
	 */
	public void handleMenuItem(int itemId) {
		if (itemId == menuIdLibrary) {
			Intent bookListIntent = new Intent(activity, BookList.class);
			bookListIntent.putExtra("CatCode", "0=0");
			bookListIntent.putExtra("CatTitle",
					activity.getString(R.string.BookList));
			startActivity(bookListIntent);
		} else if (itemId == menuIdSearch) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(new String[] { getString(R.string.BookSearch),
					getString(R.string.FullTextSearch) },
					new braneTorBooksSearchModeDialogListener(this));
			builder.show();

		} else if (itemId == menuIdSync) {
			Intent iSync = new Intent(activity, Sync.class);
			startActivity(iSync);
		} else if (itemId == menuIdBookmarks) {
			Intent iBookmarks = new Intent(activity, Bookmarks.class);
			startActivity(iBookmarks);
		} else if (itemId == menuIdSettings) {
			Intent iSettings = new Intent(activity, Settings.class);
			// Started for a result with code 0; onActivityResult restarts this screen unless
			// Settings returns cancelled.
			startActivityForResult(iSettings, 0);
		} else if (itemId == menuIdExit) {
			// Exit asks for confirmation only when downloads are queued, showing their count in
			// Arabic digits. Otherwise it finishes at once.
			if (BookDownloader.downloadQueue.size() > 0) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(
								String.format(
										getString(R.string.ConfirmExitClearDownloadingList),
										BookSearcher.toArabicDigits(Integer
												.toString(BookDownloader.downloadQueue
														.size()))))
						.setPositiveButton(getString(R.string.Exit),
								new braneTorBooksMenuExitListener(this))
						.setNegativeButton(getString(R.string.Cancel), null)
						.show();
			} else {
				this.finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens a fully populated popup anchored at popupMenuButton.
		// Returning true consumes the key so the system menu is not shown.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			final QuickActionMenu qap = new QuickActionMenu(this.activity,
					1);

			qap.itemClickListener = new braneTorBooksPopupItemListener(this);

			populateMenu(qap);
			qap.animationStyle = 4;
			qap.show(popupMenuButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// decodes a name from encodedBytes
	private static String decodeText(int midpoint, int j, int i) {
		// The output length is 34 - 29 * midpoint, so any midpoint above 1 makes it negative and
		// the allocation throws. The first byte is 97 + 5 * j. Each later byte is the previous
		// byte plus encodedBytes[p] minus 2, reading forward from index 8 - 4 * i. The
		// String(byte[], int) constructor with a high byte of 0 maps each byte to a char from 0 to
		// 255, taking negative bytes as unsigned.
		byte output[] = new byte[34 - 29 * midpoint];
		int previous = 97 + j * 5;
		for (int target = 0, p = 8 - i * 4;;) {
			output[target++] = (byte) (previous);
			if (target == output.length) {
				return new String(output, 0);
			}
			previous = encodedBytes[p++] + previous - 2;
		}
	}

	// throws the given throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so the original throwable, checked or not,
		// propagates unchanged and the method never returns. Callers write "throw rethrow(e)" only
		// to satisfy the compiler's flow analysis.
		throw (T) thrown;
	}
}
