package unnamed;

import android.view.MotionEvent;

class MotionEventHelper {
	/**
	 * Thin wrappers over MotionEvent; pointer indexes run from 0 to getPointerCount() - 1 and can
	 * shift between events, while pointer ids stay fixed.
	 */
	public static int getPointerCount(MotionEvent motionEvent) {
		return motionEvent.getPointerCount();
	}

	/** returns the pointer id at the given pointerIndex */
	public static int getPointerId(MotionEvent motionEvent, int pointerIndex) {
		return motionEvent.getPointerId(pointerIndex);
	}

	/** returns the X coordinate of the given pointerIndex */
	public static float getPointerX(MotionEvent motionEvent, int pointerIndex) {
		return motionEvent.getX(pointerIndex);
	}

	/** returns the Y coordinate of the given pointerIndex */
	public static float getPointerY(MotionEvent motionEvent, int pointerIndex) {
		return motionEvent.getY(pointerIndex);
	}

	/** return the index of the pointer with the given id in the event */
	public static int findPointerIndex(MotionEvent motionEvent, int pointerId) {
		return motionEvent.findPointerIndex(pointerId);
	}
}
