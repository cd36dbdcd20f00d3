package unnamed;

import android.support.v4.view.PagerTabStrip;
import android.view.View;

public final class PagerNextClickListener implements View.OnClickListener
{
	private PagerTabStrip strip;

	/**
	 * Advances the pager by one page.
	 */
	public final void onClick(View view)
	{
		this.strip.mPager.setCurrentItem(1 + this.strip.mPager.mCurItem);
	}

	public PagerNextClickListener(PagerTabStrip strip)
	{
		this.strip = strip;
	}
}
