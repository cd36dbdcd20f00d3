/*
 * Shows a help page in a WebView and covers its loading with a progress dialog. onCreate reads the
 * "Mode" extra and the app version, attaches a HelpWebViewClient, shows a non-cancelable dialog
 * and starts two background threads that are handed this activity. The static accessors expose the
 * dialog, the handler, the help text builder and the WebView loader to those helper classes.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.AutoDismissRunnable;
import unnamed.LibraryDatabase;
import unnamed.PostHelpTextRunnable;
import unnamed.HelpWebViewClient;

public class Help extends Activity {
	/**
	 * Static so the helpers can reach it through getProgressDialog; each onCreate replaces it.
	 */
	private static ProgressDialog dialog;
	private WebView mWebView;
	private Help mHelp = this;
	private String versionName;
	/**
	 * Created with the activity, so it is bound to that thread's Looper; getHandler lets
	 * background threads post work back to it.
	 */
	private Handler handler = new Handler();

	public static ProgressDialog getProgressDialog() {
		return dialog;
	}

	public static Handler getHandler(Help help) {
		return help.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		Bundle extras = getIntent().getExtras();
		// A missing "Mode" key gives 0.
		int mode = extras.getInt("Mode");
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(mHelp);
		String applang = preferences.getString("AppLang", "1");
		// Stays empty if the package lookup fails.
		versionName = "";
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mWebView = (WebView) findViewById(R.id.HelpwebView);
		mWebView.setWebViewClient(new HelpWebViewClient(this));
		dialog = new ProgressDialog(mHelp);
		dialog.setMessage(mHelp.getString(R.string.PlzWait));
		// Not cancelable, so the back key cannot dismiss it.
		dialog.setCancelable(false);
		dialog.show();
		new Thread(new AutoDismissRunnable(this)).start();
		new Thread(new PostHelpTextRunnable(this, mode)).start();
	}

	public static String getHelpText(Help help) {
		return help.buildHelpText();
	}

	/**
	 * Chooses the decodeString arguments by the "AppLang" preference, which defaults to "1"; any
	 * exception leaves the result empty.
	 */
	private String buildHelpText() {
		String text = "";
		try {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(mHelp);
			String applang = preferences.getString("AppLang", "1");
			if (applang.equals("1")) {
				short first = charTable[82];
				text = decodeString(first, first, charTable[195]);
			} else {
				short first = charTable[195];
				text = decodeString(first, first, first);
			}
		} catch (Exception e) {
		}
		return text;
	}

	public static void loadHelpData(Help help, String text) {
		// Keeps the current zoom as a percentage, so a scale of 1.5 gives an initial scale of 150.
		float scale = help.mWebView.getScale();
		help.mWebView.setInitialScale((int) (scale * 100));
		help.mWebView.loadData(text, LibraryDatabase.decodeBase64(new byte[] {}),
				LibraryDatabase.decodeBase64(new byte[] {}));
		// The text is loaded a second time here, with null base and history URLs.
		help.mWebView.loadDataWithBaseURL(null, text,
				LibraryDatabase.decodeBase64(new byte[] {}),
				LibraryDatabase.decodeBase64(new byte[] {}), null);
	}

	private static final short charTable[] = {

	};

	// Builds a string from the offsets stored in charTable.
	private static String decodeString(int len, int max, int lng) {
		int index = 0;
		int sh = 0;
		// The length, starting table index and first character all come from the arguments; each
		// later character adds 4 minus the next table entry, and the loop returns once the array
		// is full.
		char[] cst = new char[len = 2727 - 47 * len];
		max = 2682 - 2679 * max;
		lng = 60 - 4 * lng;
		do {

			cst[index++] = (char) lng;
			if (index == len)
				return new String(cst);
			max++;
			lng += 4 - charTable[max];
		} while (true);
	}
}
