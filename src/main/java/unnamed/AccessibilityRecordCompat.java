package unnamed;

import android.view.accessibility.AccessibilityRecord;

/**
 * Each setter casts obj to AccessibilityRecord, so obj must come from obtain(); anything else
 * throws ClassCastException.
 */
class AccessibilityRecordCompat {
	public static Object obtain() {
		return AccessibilityRecord.obtain();
	}

	public static void setFromIndex2(Object obj, int fromIndex) {
		((AccessibilityRecord) obj).setFromIndex(fromIndex);
	}

	public static void setItemCount2(Object obj, int itemCount) {
		((AccessibilityRecord) obj).setItemCount(itemCount);
	}

	public static void setScrollable2(Object obj, boolean scrollable) {
		((AccessibilityRecord) obj).setScrollable(scrollable);
	}

	public static void setToIndex2(Object obj, int toIndex) {
		((AccessibilityRecord) obj).setToIndex(toIndex);
	}
}
