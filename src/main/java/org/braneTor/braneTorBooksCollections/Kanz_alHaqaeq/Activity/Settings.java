/*
 * Builds a settings screen from a preference XML resource: it shows stored database version
 * numbers, decides whether the copy-to-SD entry is usable, and applies interface-language changes.
 * onCreate first writes the COPY_AVAILABLE flag to the default shared preferences, then reads it
 * back to set up the copy entry. Static helpers read and write the same shared-preference keys for
 * other classes. The change listener is attached only between onResume and onPause, so language
 * changes are handled only while the screen is in the foreground.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.LibraryDatabase;
import unnamed.CopyToSdClickListener;
import unnamed.SettingsAboutClickListener;
import unnamed.StorageUtils;

public class Settings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener

{
	private ListPreference appLangPreference;
	private Preference copyToSDPreference;
	/**
	 * Holds this activity for use as a Context; getSelf hands it to listener classes that only
	 * receive the instance.
	 */
	private final Settings self = this;
	private Preference lastVerPreference, localVerPreference, aboutPreference;
	private PreferenceCategory fileManagerCategory;

	public static Settings getSelf(Settings settings) {
		return settings.self;
	}

	/**
	 * The copy preference can be swapped or read through these static accessors by helper classes
	 * holding the instance.
	 */
	public static void setCopyToSDPreference(Settings settings, Preference preference) {
		settings.copyToSDPreference = preference;
	}

	public static Preference getCopyToSDPreference(Settings settings) {
		return settings.copyToSDPreference;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		appLangPreference = (ListPreference) findPreference("AppLang");

		// Show the last and the local database versions
		lastVerPreference = findPreference("LastVer");
		localVerPreference = findPreference("LocalVer");

		// Defaults apply when nothing is stored, so a fresh install shows 1.1 as latest and 1.0 as
		// local; the local value shares the "LocalVer" key with its preference entry.
		float lastVer = PreferenceManager.getDefaultSharedPreferences(self)
				.getFloat("LATEST_DATA_VERSION", 1.1f);
		float localVer = PreferenceManager.getDefaultSharedPreferences(self)
				.getFloat("LocalVer", 1.0f);

		// A double tab separates each label from its version number in the title.
		lastVerPreference.setTitle(getString(R.string.LastDV) + "\t\t"
				+ lastVer);
		localVerPreference.setTitle(getString(R.string.LocalDV) + "\t\t"
				+ localVer);

		// Find file manager preference category
		fileManagerCategory = (PreferenceCategory) findPreference("FileManager");

		// Copying is only available with mounted volumes before API 19
		if ((StorageUtils.getMountedVolumes().size() == 0)
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
			// With no mounted volume, or on API 19 and later, the flag is forced to 0 whatever was
			// stored before.
			PreferenceManager.getDefaultSharedPreferences(self).edit()
					.putInt("COPY_AVAILABLE", 0).commit();
		} else if (PreferenceManager.getDefaultSharedPreferences(self).getInt(
				"COPY_AVAILABLE", -1) == -1
				|| PreferenceManager.getDefaultSharedPreferences(self).getInt(
						"COPY_AVAILABLE", -1) == 0) {
			// Otherwise only an unset (-1) or 0 flag becomes 1; any other stored value, such as
			// one written by setCopyAvailable, is kept.
			PreferenceManager.getDefaultSharedPreferences(self).edit()
					.putInt("COPY_AVAILABLE", 1).commit();
		}

		copyToSDPreference = findPreference("CopyToSD");

		// The flag is read back after the block above, so it can no longer be -1: 0 blanks and
		// disables the entry, and any other value gives it its normal title.
		if (PreferenceManager.getDefaultSharedPreferences(self).getInt(
				"COPY_AVAILABLE", -1) == 0) {
			copyToSDPreference.setTitle("");
			copyToSDPreference.setSelectable(false);
			copyToSDPreference.setEnabled(false);
		} else {
			copyToSDPreference
					.setTitle(getString(R.string.SelectDistinationFolder));
		}

		// set the summary of the AppLang preference
		String[] appLangLabels = getResources().getStringArray(
				R.array.InterfaceLangValue);

		// Stored value "1" picks the first label; every other value picks the second.
		if (appLangPreference.getValue().equals("1"))
			appLangPreference.setSummary(appLangLabels[0]);
		else
			appLangPreference.setSummary(appLangLabels[1]);

		aboutPreference = findPreference("About");

		aboutPreference
				.setOnPreferenceClickListener(new SettingsAboutClickListener(this));

		copyToSDPreference
				.setOnPreferenceClickListener(new CopyToSdClickListener(this));
	}


	public static void openHelp(Settings settings) {
		// Opens the help screen with Mode 4 as its extra.
		Intent helpIntent = new Intent(settings.self, Help.class);
		helpIntent.putExtra("Mode", 4);
		settings.startActivity(helpIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration here pairs with the removal in onPause, so the listener never stays
		// attached while paused.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only AppLang is handled: the locale is applied to the application context, onCreate
		// re-runs to reload titles in the new language, and RESULT_OK tells a caller that used
		// startActivityForResult.
		if (key.equals("AppLang")) {
			LibraryDatabase.setAppLocale(appLangPreference.getValue(),
					getApplicationContext());
			onCreate(null);
			setResult(RESULT_OK, null);
		}
	}

	public static void setProjectFolderPath(Context context, String projectFolderPath) {
		// commit writes synchronously, so a getProjectFolderPath call right after sees the new
		// path.
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.putString("PROJECT_FOLDER_PATH", projectFolderPath)
				.commit();
	}

	public static String getProjectFolderPath(Context context) {
		// Returns an empty string when no path was ever stored.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("PROJECT_FOLDER_PATH", "");
	}

	public static int getCopyAvailable(Settings settings) {
		// Returns -1 when the flag was never written.
		return PreferenceManager.getDefaultSharedPreferences(settings).getInt(
				"COPY_AVAILABLE", -1);
	}

	public static void setCopyAvailable(Context context, int copyAvailable) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("COPY_AVAILABLE", copyAvailable).commit();
	}

	public static void setCopyFail(Context context, boolean fail) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("COPY_FAIL", fail).commit();
	}

	public static void markFirstTimeRunUpdateDone(braneTorBooks activity) {
		// Clears the flag that isFirstTimeRunUpdate reads under the same key.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("isFirestTimeRunUpdate2", false)
				.commit();
	}

	public static boolean isFirstTimeRunUpdate(braneTorBooks activity) {
		// Defaults to true, so this reports a first run until markFirstTimeRunUpdateDone has
		// stored false.
		return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
				"isFirestTimeRunUpdate2", true);
	}
}
