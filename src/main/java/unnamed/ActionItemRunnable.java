package unnamed;

/**
 * Delivers the index selection to the owner's listener when run.
 */
final class ActionItemRunnable implements Runnable {

	ActionItemRunnable(ItemSelectionHandler holder, int index) {
		this.holder = holder;
		this.index = index;
	}
	private ItemSelectionHandler holder;
	private final int index;
	@Override
	public final void run() {
		this.holder.owner.listener.onItemSelected(this.index);
	}
}
