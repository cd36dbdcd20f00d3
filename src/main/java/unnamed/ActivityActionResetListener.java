package unnamed;

import android.view.View;

import net.londatiga.android.ExampleActivity;

public final class ActivityActionResetListener implements android.view.View.OnClickListener {
	public ActivityActionResetListener(ExampleActivity activity, QuickActionPopup2 quickAction2) {
		this.activity = activity;
		quickAction = quickAction2;
	}

	@Override
	public final void onClick(View view) {
		quickAction.show2(view);
		quickAction.animationStyle = 4;
	}

	private final QuickActionPopup2 quickAction;
	private ExampleActivity activity;
}
