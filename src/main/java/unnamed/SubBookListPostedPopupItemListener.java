package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

/*
 * Popup menu item listener
 */
final class SubBookListPostedPopupItemListener implements QuickActionMenu.OnActionItemClickListener {

	/**
	 * The owning click listener; its subBookList supplies the handler that tasks are posted to.
	 */
	final SubBookListMenuClickListener owner;

	/**
	 * The click listener is kept so the posted runnable can reach owner.subBookList when it runs,
	 * after the popup callback returns.
	 */
	SubBookListPostedPopupItemListener(SubBookListMenuClickListener listener) {
		owner = listener;
	}

	/**
	 * actionId, not pos, is forwarded, so menu handling depends only on the action identifier.
	 */
	@Override
	public final void onItemClick(int pos, int actionId) {
		//Execute the code on UI Thread (post the task to the activity's handler)
		SubBookList.getHandler(owner.subBookList).post(new SubBookListMenuItemRunnable(this, actionId));
	}
}
