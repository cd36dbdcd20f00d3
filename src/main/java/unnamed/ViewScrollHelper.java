/*
 * Static pass-throughs for checking horizontal scroll and setting a view's accessibility delegate.
 */
package unnamed;

import android.view.View;

class ViewScrollHelper {
   public static boolean canScrollHorizontally(View view, int direction) {
      return view.canScrollHorizontally(direction);
   }

   public static void setAccessibilityDelegate(View view, Object delegate) {
      // The delegate must be a View.AccessibilityDelegate, or the cast throws ClassCastException.
      view.setAccessibilityDelegate((View.AccessibilityDelegate)delegate);
   }
}
