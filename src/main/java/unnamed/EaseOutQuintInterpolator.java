package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float f) {
		float f1 = f - 1.0F;
		return 1.0F + f1 * f1 * f1 * f1 * f1;
	}
}
