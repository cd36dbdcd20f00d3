/*
 * Instead of acting inside the popup callback, wraps the action id in a TocMenuItemRunnable and
 * posts it to the BookTOC handler to run later.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

final class TocPostedPopupItemListener implements QuickActionMenu.OnActionItemClickListener {
	
	final TocMenuClickListener holder;

	TocPostedPopupItemListener(TocMenuClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onItemClick(int position, int actionId) {
		BookTOC.getHandler(holder.toc).post(new TocMenuItemRunnable(this, actionId));
	}
}
