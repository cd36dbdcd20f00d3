/*
 * Lets the user skip the splash screen by finishing it and starting the braneTorBooks activity,
 * then setting splashDone so the delayed runnable in SplashDelayRunnable sees the flag and does
 * not open the screen again.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class SplashContinueClickListener
  implements View.OnClickListener
{
  private SplashiShiaBook splash;

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.splash.getApplicationContext(), braneTorBooks.class);
    this.splash.finish();
    this.splash.startActivity(intent);
    this.splash.splashDone = true;
  }

  public SplashContinueClickListener(SplashiShiaBook splash)
  {
    this.splash = splash;
  }
}
