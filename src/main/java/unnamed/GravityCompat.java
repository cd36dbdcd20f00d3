/*
 * Turns relative gravity into absolute gravity for a layout direction, using the platform.
 */
package unnamed;

import android.view.Gravity;

class GravityCompat {
    GravityCompat() {
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
