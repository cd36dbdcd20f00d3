package unnamed;

import android.view.VelocityTracker;

/**
 * Thin wrappers over the per-pointer VelocityTracker getters; pointerId is passed through
 * unchecked.
 */
class VelocityTrackerHoneycomb
{
	/**
	 * Returns the X velocity of the given pointer via
	 * {@link VelocityTracker#getXVelocity(int)}.
	 * 
	 * @param tracker
	 *            VelocityTracker to return values from.
	 * @param pointerId
	 *            Pointer id to return X velocity for.
	 * @return X velocity of the pointer.
	 */
	public static float getXVelocity(VelocityTracker tracker, int pointerId)
	{
		// pointerId must be an id the tracker has seen, not a pointer index.
		return tracker.getXVelocity(pointerId);
	}

	/**
	 * Same as getXVelocity but for the Y axis.
	 */
	public static float getYVelocity(VelocityTracker tracker, int pointerId)
	{
		// computeCurrentVelocity must be called on the tracker first, or the value is not updated.
		return tracker.getYVelocity(pointerId);
	}
}
