package unnamed;

import android.view.View;

import net.londatiga.android.ExampleActivity;

/**
 * Opens the second quick-action popup anchored on the tapped view; the activity reference is kept
 * but unused.
 */
public final class ActivityActionClickListener implements android.view.View.OnClickListener {
	public ActivityActionClickListener(ExampleActivity activity, QuickActionPopup2 quickAction2) {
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
