/*
 * Static pass-throughs to View methods for invalidating and posting on the animation timer, and
 * for accessibility importance.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

class ViewAccessibilityHelper {
   public static void postInvalidateOnAnimation(View view) {
      // Puts off the redraw until the next animation frame instead of invalidating right away.
      view.postInvalidateOnAnimation();
   }

   public static void postInvalidate(View view, int left, int top, int right, int bottom) {
      view.postInvalidate(left, top, right, bottom);
   }

   public static void postOnAnimation(View view, Runnable action) {
      // The action runs on the UI thread at the next animation frame.
      view.postOnAnimation(action);
   }

   public static int getImportantForAccessibility(View view) {
      return view.getImportantForAccessibility();
   }

   public static void setImportantForAccessibility(View view, int mode) {
      view.setImportantForAccessibility(mode);
   }

   public static ViewParent getParentForAccessibility(View view) {
      return view.getParentForAccessibility();
   }
}
