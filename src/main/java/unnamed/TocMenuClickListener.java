/*
 * Opens a quick action popup anchored at the clicked view, built with the TOC's menuContext, wired
 * to a TocPostedPopupItemListener that receives this listener, filled by populateMenu, then shown
 * with animation style 4.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class TocMenuClickListener
	implements
	android.view.View.OnClickListener {

	BookTOC	toc;

	public TocMenuClickListener(BookTOC b) {
		this.toc = b;
	}

	@Override
	public final void onClick(View v) {
		QuickActionMenu aPopup = new QuickActionMenu(toc.menuContext, 1);
		aPopup.itemClickListener = new TocPostedPopupItemListener(this);
		toc.populateMenu(aPopup);
		aPopup.animationStyle = 4;
		aPopup.show(v);
	}
}
