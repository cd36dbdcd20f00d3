/*
 * On click, replaces the page's popupMenu with a new quick-action menu, lets the page fill it,
 * sets animation style 4 and shows it at the clicked view.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

public final class BookPageMenuClickListener implements View.OnClickListener {
    BookPage page;

    public BookPageMenuClickListener(BookPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // The menu is stored on the page, so each click replaces any earlier instance held there.
        this.page.popupMenu = new QuickActionMenu(this.page.activity, 1);

        this.page.popupMenu.itemClickListener = new BookPagePostedPopupItemListener(this);
        // Items must be added before show, because show measures the content once.
        this.page.populatePopupMenu(this.page.popupMenu);
        this.page.popupMenu.animationStyle = 4;

        this.page.popupMenu.show(v);
		
    }
}
