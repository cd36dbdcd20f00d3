package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Forwards the platform provider calls to the callback. The callback must return
 * AccessibilityNodeInfo objects or null. Anything else fails the cast here, or fails later for
 * list elements.
 */
final class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
    final CallbackWrapper.Callback bridge;

    AccessibilityProviderAdapter(CallbackWrapper.Callback callback) {
        bridge = callback;
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualDescendantId) {
        return (AccessibilityNodeInfo) bridge.createNodeInfo(virtualDescendantId);
    }

    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
            String searched, int virtualDescendantId) {
        return (List) bridge.findNodesByText(searched, virtualDescendantId);
    }

    public final boolean performAction(int virtualDescendantId, int action, Bundle arguments) {
        return bridge.performNodeAction(virtualDescendantId, action, arguments);
    }
}
