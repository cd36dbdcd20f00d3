/*
 * Checks that the splash screen starts the main screen and finishes after about five seconds. It
 * also checks that a tap on its image hands over at once and that the timed hand-over does not
 * start the main screen a second time.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void handsOverToMainScreenAfterDelay() {
		SplashiShiaBook splash = Robolectric.buildActivity(SplashiShiaBook.class).setup().get();
		// Nothing has started at 4.9 s; after 0.2 s more the hand-over has happened, so it falls
		// between 4.9 s and 5.1 s.
		ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(braneTorBooks.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tapOnImageHandsOverAtOnce() {
		SplashiShiaBook splash = Robolectric.buildActivity(SplashiShiaBook.class).setup().get();
		// The click hands over directly, without any looper idling.
		splash.findViewById(R.id.splashScreenImage).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(braneTorBooks.class.getName(), next.getComponent().getClassName());
		// the delayed hand-over does not open the main screen a second time
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
