package unnamed;

import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class PagerPrevClickListener implements android.view.View.OnClickListener {
	public PagerPrevClickListener(PagerTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public final void onClick(View view) {
		ViewPager pager = this.strip.ˊ;
		ViewPager viewpager = this.strip.ˊ;
	     int item = viewpager.ˋ - 1;
		pager.setCurrentItem(item);
	}

	private PagerTabStrip strip;
}
