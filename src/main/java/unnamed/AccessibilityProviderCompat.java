/*
 * Lets callers build an accessibility provider from a bridge that uses plain Object and
 * List<Object> types; wrapProvider returns the wrapper as an Object.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

class AccessibilityProviderCompat {

	// Wraps the bridge in a platform AccessibilityNodeProvider.
	public static Object wrapProvider(AccessibilityProviderBridge bridge) {
		return new AccessibilityProviderWrapper(bridge);
	}

	static interface AccessibilityProviderBridge {
		Object createNodeInfo(int virtualDescendantId);

		List<Object> findNodesByText(String text, int virtualDescendantId);

		boolean performNodeAction(int virtualDescendantId, int action, Bundle arguments);
	}

}
