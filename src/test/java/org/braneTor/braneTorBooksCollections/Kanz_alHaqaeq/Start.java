/*
 * Launches the app as a launcher would and records each screen. It resolves this package's
 * MAIN/LAUNCHER activity, builds it, prints its visible texts and saves a 480×800 PNG. It then
 * idles five seconds and builds any activity that was started. That second build runs under
 * ExitTrap, so the program ending itself is printed instead of stopping the run. finally removes
 * the trap either way. Native graphics mode makes drawing produce real pixels for the screenshot.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program in Robolectric, the way the host would: not a test (the test run does not
 * pick it up). Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// setPackage limits resolution to this app's own launcher activity.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		System.out.println("launcher: " + launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
				.setup().get();
		show(activity, "launcher");
		// Five seconds lets the splash's delayed hand-over, checked in SplashTest, take place.
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next == null) {
			System.out.println("the launcher handed over to nothing");
			return;
		}
		System.out.println("handed over to: " + next.getComponent().getClassName());
		// Installed only around the second screen, whose creation may end the program.
		ExitTrap.install();
		try {
			activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			show(activity, "main");
		} catch (ExitTrap.Exit e) {
			System.out.println("the program ended itself with " + e.getMessage()
					+ " (its integrity check refuses this build)");
		} finally {
			ExitTrap.remove();
		}
	}

	/**
	 * Prints the texts first, then measures and lays out the decor at exactly 480×800. It draws
	 * the decor into an ARGB bitmap saved as target/screen-<name>.png.
	 */
	private static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("screen " + activity.getClass().getSimpleName() + ":");
		printTexts(root);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getPath());
	}

	/**
	 * Walks the tree depth first, skipping any view that is not VISIBLE together with its
	 * children. It prints each non-empty TextView text, indented.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
