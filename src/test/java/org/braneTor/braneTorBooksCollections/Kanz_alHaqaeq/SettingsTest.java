/*
 * Exercises the Settings screen, the Help screen and StorageUtils' folder logic. The cases are
 * language change, version titles, the copy entry, the About link, and finding or refusing a books
 * folder. It also copies the library to another volume, both to the end and with cancel. Each test
 * builds its own Settings through settings(). For the copy tests, startCopy makes a source folder,
 * saves it as the project path, registers a card volume, and accepts the choice dialog. The copy
 * then runs on a separate thread, which the test waits on or joins.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Help;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Fresh source and card folders per test, deleted by JUnit afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * setup() runs create, start and resume, so the preferences and their listeners exist before a
	 * test touches them.
	 */
	private static Settings settings() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	@Test
	public void languageChangeRedrawsScreenInItAndTellsCaller() {
		// Setting AppLang to "2" must relabel the screen in that language at once. It must also
		// set RESULT_OK so the caller knows of the change.
		Settings settings = settings();
		((ListPreference) settings.findPreference("AppLang")).setValue("2");
		assertTrue(settings.findPreference("LastVer").getTitle().toString().startsWith("آخرین نسخه"));
		assertEquals("فارسی", settings.findPreference("AppLang").getSummary());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
	}

	@Test
	public void showsLatestAndLocalDataVersions() {
		// Both versions are read from float preferences, and each title ends with a tab and the
		// value.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putFloat("LATEST_DATA_VERSION", 1.5f).putFloat("LocalVer", 1.25f).commit();
		Settings settings = settings();
		assertTrue(settings.findPreference("LastVer").getTitle().toString().endsWith("\t1.5"));
		assertTrue(settings.findPreference("LocalVer").getTitle().toString().endsWith("\t1.25"));
	}

	@Test
	public void copyEntryIsDisabledWhereCopyIsNotAllowed() {
		// After setCopyAvailable with 1, CopyToSD must have an empty title and be disabled.
		Settings.setCopyAvailable(RuntimeEnvironment.getApplication(), 1);
		Preference copy = settings().findPreference("CopyToSD");
		assertEquals("", copy.getTitle());
		assertFalse(copy.isEnabled());
	}

	@Test
	public void aboutOpensHelp() {
		Settings settings = settings();
		Preference about = settings.findPreference("About");
		// The click listener is called directly; it must open Help with Mode 4.
		about.getOnPreferenceClickListener().onPreferenceClick(about);
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(Help.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("Mode", 0));
	}

	@Test
	public void helpShowsWhatItsCodeDecodes() throws Exception {
		// The WebView content arrives later, so the test waits for loadDataWithBaseURL and
		// compares it with getHelpText. Finishing the page must then close the progress dialog.
		Help help = Robolectric.buildActivity(Help.class, new Intent().putExtra("Mode", 4)).setup().get();
		WebView page = help.findViewById(R.id.HelpwebView);
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertEquals(Help.getHelpText(help), shadowOf(page).getLastLoadDataWithBaseURL().data);
		shadowOf(page).getWebViewClient().onPageFinished(page, null);
		ShadowLooper.idleMainLooper();
		assertFalse(Help.getProgressDialog().isShowing());
	}

	@Test
	public void booksFolderIsFoundOrCreated() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With nothing saved, both lookups give the default path.
		assertEquals(StorageUtils.getDefaultBooksPath(), StorageUtils.getBooksPath(context));
		assertEquals(StorageUtils.getDefaultBooksPath(), Settings.getProjectFolderPath(context));
		String path = tmp.getRoot() + "/Kanz alHaqaeqLibrary/Books/";
		// The temp root exists as a parent, so getBooksPath returns the saved path and creates the
		// Books folder under it.
		Settings.setProjectFolderPath(context, path);
		assertEquals(path, StorageUtils.getBooksPath(context));
		assertTrue(new File(path).isDirectory());
	}

	@Test
	public void booksFolderWhoseParentIsMissingIsRefused() {
		Context context = RuntimeEnvironment.getApplication();
		// The card folder is never made, so the parent chain is missing. getBooksPath must throw
		// and must leave the path uncreated.
		String path = tmp.getRoot() + "/card/Kanz alHaqaeqLibrary/Books/";
		Settings.setProjectFolderPath(context, path);
		assertThrows(StorageUtils.StorageException.class, () -> StorageUtils.getBooksPath(context));
		assertFalse(new File(path).exists());
	}

	@Test
	public void libraryIsCopiedToAnotherVolumeWithProgress() throws Exception {
		Settings settings = settings();
		// This copy is not gated, so it runs through two books. The finished dialog is hidden with
		// max 2 and progress 1.
		String from = startCopy(settings, false);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
				&& !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, progress.getMax());
		assertEquals(1, progress.getProgress());
		String to = tmp.getRoot() + "/card/Kanz alHaqaeqLibrary/Books/";
		assertTrue(new File(to + "Book-1.db").isFile() && new File(to + "Book-2.db").isFile());
		// The parent of ".../Books/" is the Kanz alHaqaeqLibrary folder, so the whole old library
		// folder must be gone.
		assertFalse(new File(from).getParentFile().exists());
		assertEquals(to, Settings.getProjectFolderPath(settings));
	}

	@Test
	public void cancelledCopyKeepsTheLibraryFolder() throws Exception {
		Settings settings = settings();
		String from = startCopy(settings, true);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		// The gated copy blocks on the pipe, so cancel is pressed while it is still running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The copier is found by a stack frame whose class name ends in CopyBooksTask. This works
		// because it is blocked inside that class.
		Thread copier = Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
				.anyMatch(e -> e.getClassName().endsWith("CopyBooksTask"))).findFirst().get();
		// Opening and closing the pipe for writing releases the blocked reader, so the cancelled
		// task can finish before the join.
		new FileOutputStream(from + "Book-1.db").close();
		copier.join(5000);
		ShadowLooper.idleMainLooper();
		// After cancelling, the source folder and the saved path must stay, and COPY_FAIL must be
		// set.
		assertTrue(new File(from).isDirectory());
		assertEquals(from, Settings.getProjectFolderPath(settings));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("COPY_FAIL", false));
	}

	/** Book-1.db is a pipe when gated: the copy waits on it until the test writes to it. */
	private String startCopy(Settings settings, boolean gated) throws Exception {
		// The source mirrors the real layout a/Kanz alHaqaeqLibrary/Books/.
		String from = tmp.newFolder("a", "Kanz alHaqaeqLibrary", "Books") + "/";
		if (gated)
			new ProcessBuilder("mkfifo", from + "Book-1.db").start().waitFor();
		else
			new File(from + "Book-1.db").createNewFile();
		new File(from + "Book-2.db").createNewFile();
		Settings.setProjectFolderPath(settings, from);
		String card = tmp.newFolder("card") + "/";
		// Registers 100 blocks so StatFs reports space for the card.
		ShadowStatFs.registerStats(card, 100, 100, 100);
		StorageUtils.showStorageChoiceDialog(settings, from, new ArrayList<>(List.of(card)));
		// Accepting picks the card as the target and starts the copy.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return from;
	}

	/**
	 * Fails the test instead of carrying on when idling ends without done becoming true.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		assertTrue(Library.idleUntil(done));
	}
}
