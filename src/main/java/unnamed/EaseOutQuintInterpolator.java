/*
 * Ease-out curve: t = 0 gives 0, t = 0.5 gives 0.96875, t = 1 gives 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float input) {
		float t = input - 1.0F;
		return 1.0F + t * t * t * t * t;
	}
}
