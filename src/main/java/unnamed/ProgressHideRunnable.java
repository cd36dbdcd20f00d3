package unnamed;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

public final class ProgressHideRunnable implements Runnable
{
	private ContentLoadingProgressBar progressBar;

	public ProgressHideRunnable(ContentLoadingProgressBar progressBar)
	{
		this.progressBar = progressBar;
	}

	@Override
	public final void run()
	{
		// Both helper calls run before the view is hidden; the second passes -1 as its long
		// argument.
		ContentLoadingProgressBar.ˊ(this.progressBar);
		ContentLoadingProgressBar.ˊ(this.progressBar, -1L);
		this.progressBar.setVisibility(View.GONE);
	}
}
