/*
 * Runs after the splash delay and opens braneTorBooks while finishing the splash, but only while
 * splashDone is still false, so a screen already opened from the continue button is not started
 * twice.
 */
package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class SplashDelayRunnable
  implements Runnable
{
  private SplashiShiaBook splash;

  public final void run()
  {
    if (!this.splash.splashDone)
    {
      Intent intent = new Intent(this.splash.getApplicationContext(), braneTorBooks.class);
      this.splash.finish();
      this.splash.startActivity(intent);
    }
  }

  public SplashDelayRunnable(SplashiShiaBook splash)
  {
    this.splash = splash;
  }
}
