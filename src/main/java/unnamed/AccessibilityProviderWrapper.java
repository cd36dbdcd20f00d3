/*
 * Adapts the platform AccessibilityNodeProvider to a bridge object that is fixed at construction.
 * Each override passes its arguments unchanged to the matching bridge method and casts the untyped
 * result back to platform types.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class AccessibilityProviderWrapper extends AccessibilityNodeProvider {
    final AccessibilityProviderCompat.AccessibilityProviderBridge bridge;

    AccessibilityProviderWrapper(AccessibilityProviderCompat.AccessibilityProviderBridge bridge) {
        this.bridge = bridge;
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualDescendantId) {
        return (AccessibilityNodeInfo) bridge.createNodeInfo(virtualDescendantId);
    }

    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
            String searched, int virtualDescendantId) {
        // This is an unchecked raw cast. The bridge's list is returned as is, and its elements are
        // not checked here to be AccessibilityNodeInfo.
        return (List) bridge.findNodesByText(searched, virtualDescendantId);
    }

    public final boolean performAction(int virtualDescendantId, int action, Bundle arguments) {
        return bridge.performNodeAction(virtualDescendantId, action, arguments);
    }
}
