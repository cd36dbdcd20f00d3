/*
 * Tells whether a view is opaque by asking the platform View.
 */
package unnamed;

import android.view.View;

class ViewOpaqueCompat {
    ViewOpaqueCompat() {
    }

    public static boolean isOpaque(View view) {
        return view.isOpaque();
    }
}
