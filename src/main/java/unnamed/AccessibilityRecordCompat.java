package unnamed;

import android.view.accessibility.AccessibilityRecord;

/**
 * Each setter casts record to AccessibilityRecord, so record must come from obtain(); anything else
 * throws ClassCastException.
 */
class AccessibilityRecordCompat {
	public static Object obtain() {
		return AccessibilityRecord.obtain();
	}

	public static void setFromIndex(Object record, int fromIndex) {
		((AccessibilityRecord) record).setFromIndex(fromIndex);
	}

	public static void setItemCount(Object record, int itemCount) {
		((AccessibilityRecord) record).setItemCount(itemCount);
	}

	public static void setScrollable(Object record, boolean scrollable) {
		((AccessibilityRecord) record).setScrollable(scrollable);
	}

	public static void setToIndex(Object record, int toIndex) {
		((AccessibilityRecord) record).setToIndex(toIndex);
	}
}
