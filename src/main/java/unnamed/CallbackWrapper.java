package unnamed;

import android.os.Bundle;

import java.util.List;

class CallbackWrapper {

	interface Callback {
		public boolean dispatchCommand(int viewId, int command, Bundle args);

		public List<Object> fetchItems(String text, int searchType);

		public Object fetchItem(int viewId);
	}

	/**
	 * Returns Object so callers need not reference the bridge type.
	 */
	public static Object wrap(Callback c) {
		return new NodeProviderBridge(c);
	}
}
