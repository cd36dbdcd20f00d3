package unnamed;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

public final class PositionComparator implements Comparator {

	@Override
	public final int compare(Object x, Object y) {
		ViewPager.u2ca thisPainter = (ViewPager.u2ca) x;
		ViewPager.u2ca thatPainter = (ViewPager.u2ca) y;
		// Orders by ascending field value; subtraction can overflow for values of opposite sign
		// far apart.
		return thisPainter.ˊ - thatPainter.ˊ;
	}
}
