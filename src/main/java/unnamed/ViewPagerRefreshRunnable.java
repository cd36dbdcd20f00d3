package unnamed;

import android.support.v4.view.ViewPager;

public final class ViewPagerRefreshRunnable implements Runnable {
	public ViewPagerRefreshRunnable(ViewPager pager) {
		this.pager = pager;
	}

	/**
	 * Refreshes the pager, then re-selects its current item.
	 */
	public final void run() {
		ViewPager.ˊ(pager);
		ViewPager viewpager = pager;
		int currentItem = pager.ˋ;
		viewpager.ˊ(currentItem);
	}

	private ViewPager pager;
}
