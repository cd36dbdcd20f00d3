package unnamed;

public final class ProgressPostListener implements QuickActionPopup2.OnActionItemClickListener 
{
	PopupOpenClickListener owner;
	
	ProgressPostListener(PopupOpenClickListener owner)
	{
		this.owner = owner;
	}

	/**
	 * Leaves owner null, so onItemClick would throw if this instance were used.
	 */
	public ProgressPostListener()
	{
	}

	@Override
	public final void onItemClick(int actionId, int quickActionId)
	{
		owner.page.handler.post(new IndexedRunnable2(this, quickActionId));
	}
}
