package unnamed;

import android.os.Build;
import android.view.VelocityTracker;

/**
 * Picks a per-pointer velocity lookup on API 11 and later. Older devices get a fallback with a
 * single velocity.
 */
public class VelocityTrackerCompat {

	interface VelocityTrackerImpl {
		public abstract float getVelocityX(VelocityTracker tracker,
				int pointerId);

		public abstract float getVelocityY(VelocityTracker tracker,
				int pointerId);
	}

	/**
	 * Fallback path: the pointer id is ignored and the tracker's overall velocity is returned.
	 */
	static class BaseVelocityTrackerImpl implements VelocityTrackerImpl {

		@Override
		public float getVelocityX(VelocityTracker tracker,
				int pointerId) {
			return tracker.getXVelocity();
		}

		@Override
		public float getVelocityY(VelocityTracker tracker,
				int pointerId) {
			return tracker.getYVelocity();
		}
	}

	/**
	 * Selected on API 11 and later. It passes the pointer id through to VelocityTrackerHoneycomb.
	 */
	static class HoneycombVelocityTrackerImpl implements VelocityTrackerImpl {

		@Override
		public float getVelocityX(VelocityTracker tracker,
				int pointerId) {
			return VelocityTrackerHoneycomb.getXVelocity(tracker, pointerId);
		}

		@Override
		public float getVelocityY(VelocityTracker tracker,
				int pointerId) {
			return VelocityTrackerHoneycomb.getYVelocity(tracker, pointerId);
		}

	}

    static VelocityTrackerImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new HoneycombVelocityTrackerImpl();
        } else {
            impl = new BaseVelocityTrackerImpl();
        }
    }

	/**
     * Return the velocity of the specified pointer.
     *
     * @param tracker The tracker from which to retrieve the velocity.
     * @param pointerId Which pointer's velocity to return.
     * @return The last velocity of the given pointer ID.
     */
    public static float getVelocityX(VelocityTracker tracker, int pointerId) {
        return impl.getVelocityX(tracker, pointerId);
    }

    /**
     * Return the velocity of the specified pointer.
     *
     * @param tracker The tracker from which to retrieve the velocity.
     * @param pointerId Which pointer's velocity to return.
     * @return The last velocity of the given pointer ID.
     */
    public static float getVelocityY(VelocityTracker tracker, int pointerId) {
        return impl.getVelocityY(tracker, pointerId);
    }
}
