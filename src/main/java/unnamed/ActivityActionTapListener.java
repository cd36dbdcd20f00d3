package unnamed;

import android.view.View;

import net.londatiga.android.ExampleActivity;

/**
 * Same behaviour as ActivityActionClickListener: shows the second popup anchored on the tapped
 * view.
 */
public final class ActivityActionTapListener implements android.view.View.OnClickListener {
	public ActivityActionTapListener(ExampleActivity activity, QuickActionPopup2 quickAction2) {
		this.activity = activity;
		quickAction = quickAction2;
	}

	@Override
	public final void onClick(View view) {
		quickAction.show2(view);
	}

	private final QuickActionPopup2 quickAction;
	private ExampleActivity activity;
}
