/*
 * Passes a quick-action popup choice straight to SubBookList.handleMenuItem on the calling thread
 * and ignores the item's position; unlike the posted variant, nothing is queued to a handler.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

/**Page: {@link org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList}*/
public final class SubBookListPopupItemListener implements QuickActionMenu.OnActionItemClickListener {
	
	private SubBookList subBookList;
	
	public SubBookListPopupItemListener(SubBookList subBookList){
		this.subBookList = subBookList;
	}
	
	@Override
	public final void onItemClick(int index, int action) {
		subBookList.handleMenuItem(action);
	}
	
}
