/*
 * Quick-action menu listener that passes the chosen action id straight to the book page's
 * handleMenuItem; the item position is ignored.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

public final class BookPagePopupItemListener implements QuickActionMenu.OnActionItemClickListener {
    private BookPage page;

    public BookPagePopupItemListener(BookPage page) {
        this.page = page;
    }

    public BookPagePopupItemListener() {
        this.page = null;
    }

    @Override
    public final void onItemClick(int pos, int actionId) {
        this.page.handleMenuItem(actionId);
    }
}
