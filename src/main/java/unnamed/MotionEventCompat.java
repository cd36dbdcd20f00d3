/*
 * Static helpers for reading touch data from a MotionEvent. Pointer queries go through impl, which
 * is chosen once by SDK level: the Eclair version forwards to MotionEventHelper, and the base
 * version treats every event as one pointer with id and index 0. Action code and pointer index are
 * decoded straight from getAction bits on every version.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

public class MotionEventCompat {

	public static int getActionMasked(MotionEvent event) {
		// Keeps the low byte. A raw action of 0x0105 yields 5, ACTION_POINTER_DOWN, with the
		// pointer index stripped.
		return event.getAction() & MotionEvent.ACTION_MASK;
	}

	public static int getActionIndex(MotionEvent event) {
		// The mask is 0xff00 and the shift is 8, so a raw action of 0x0105 gives pointer index 1.
		return (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
	}

	public static int findPointerIndex(MotionEvent event, int pointerId) {
		return impl.findPointerIndex(event, pointerId);
	}

	public static int getPointerId(MotionEvent event, int pointerIndex) {
		return impl.getPointerId(event, pointerIndex);
	}

	public static float getX(MotionEvent event, int pointerIndex) {
		return impl.getX(event, pointerIndex);
	}

	public static float getY(MotionEvent event, int pointerIndex) {
		return impl.getY(event, pointerIndex);
	}

	public static int getPointerCount(MotionEvent event) {
		return impl.getPointerCount(event);
	}

	/**
	 * Set by the static initializer when the class loads, before any delegating method can run.
	 */
	static MotionEventImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			impl = new EclairMotionEventImpl();
		} else {
			impl = new BaseMotionEventImpl();
		}
	}

	interface MotionEventImpl {
		int findPointerIndex(MotionEvent event, int pointerId);

		int getPointerId(MotionEvent event, int pointerIndex);

		float getX(MotionEvent event, int pointerIndex);

		float getY(MotionEvent event, int pointerIndex);

		int getPointerCount(MotionEvent event);
	}

	static class BaseMotionEventImpl implements MotionEventImpl {
		public int findPointerIndex(MotionEvent event, int pointerId) {
			// Only pointer id 0 exists here, so any other id is reported as not found with -1.
			return pointerId == 0 ? 0 : -1;
		}

		public int getPointerId(MotionEvent event, int pointerIndex) {
			// Index 0 maps to id 0. Any other index throws instead of returning an id.
			if (pointerIndex != 0) {
				throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
			}
			return 0;
		}

		public float getX(MotionEvent event, int pointerIndex) {
			if (pointerIndex != 0) {
				throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
			}
			return event.getX();
		}

		public float getY(MotionEvent event, int pointerIndex) {
			if (pointerIndex != 0) {
				throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
			}
			return event.getY();
		}

		public int getPointerCount(MotionEvent event) {
			return 1;
		}
	}

	static class EclairMotionEventImpl implements MotionEventImpl {
		public int findPointerIndex(MotionEvent event, int pointerId) {
			// Each method forwards unchanged to MotionEventHelper, which is reached only when the
			// SDK check picked this class.
			return MotionEventHelper.findPointerIndex(event, pointerId);
		}

		public int getPointerId(MotionEvent event, int pointerIndex) {
			return MotionEventHelper.getPointerId(event, pointerIndex);
		}

		public float getX(MotionEvent event, int pointerIndex) {
			return MotionEventHelper.getPointerX(event, pointerIndex);
		}

		public float getY(MotionEvent event, int pointerIndex) {
			return MotionEventHelper.getPointerY(event, pointerIndex);
		}

		public int getPointerCount(MotionEvent event) {
			return MotionEventHelper.getPointerCount(event);
		}
	}

}
