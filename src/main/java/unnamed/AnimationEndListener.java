package unnamed;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
	private EntryStateManager owner;
	private StateEntry target;

	AnimationEndListener(EntryStateManager owner, StateEntry target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The null check lets the state move happen once. Clearing animatingAway first means
		// moveToState sees no animation still running.
		if (this.target.animatingAway != null) {
			this.target.animatingAway = null;
			this.owner.moveToState(this.target, this.target.stateAfterAnimating, 0, 0, false);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
