/*
 * Wraps an OverScroller behind an untyped Object handle: create builds it, and every other method
 * casts the handle back and forwards the call. Only objects returned by create may be passed in,
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

class OverScrollerCompat
{
  public static Object create(Context context, Interpolator interpolator)
  {
    // A null interpolator uses the constructor without one, so OverScroller falls back to its
    // default interpolation.
    if (interpolator != null) {
      return new OverScroller(context, interpolator);
    }
    return new OverScroller(context);
  }

  public static boolean isFinished(Object scroller)
  {
    return ((OverScroller)scroller).isFinished();
  }

  public static int getCurrentX(Object scroller)
  {
    return ((OverScroller)scroller).getCurrX();
  }

  public static int getCurrentY(Object scroller)
  {
    return ((OverScroller)scroller).getCurrY();
  }

  /**
   * Returns true while the scroll is still running and moves the positions that getCurrentX and
   * getCurrentY then report.
   */
  public static boolean computeScrollOffset(Object scroller)
  {
    return ((OverScroller)scroller).computeScrollOffset();
  }

  public static void startScroll(Object scroller, int startX, int startY, int dx, int dy, int duration)
  {
    ((OverScroller)scroller).startScroll(startX, startY, dx, dy, duration);
  }

  public static void abortAnimation(Object scroller)
  {
    ((OverScroller)scroller).abortAnimation();
  }

  public static int getFinalX(Object scroller)
  {
    return ((OverScroller)scroller).getFinalX();
  }

  public static int getFinalY(Object scroller)
  {
    return ((OverScroller)scroller).getFinalY();
  }
}
