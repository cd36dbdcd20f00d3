/*
 * Passes a key event to KeyEvent.startTracking, kept in its own class.
 */
package unnamed;

import android.view.KeyEvent;

class EclairKeyEventHelper {
    public static void startTracking(KeyEvent event) {
        event.startTracking();
    }
}
