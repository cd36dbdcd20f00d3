package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;

/**
 * Popup listener that forwards only the action id to the page. The position is ignored.
 */
public final class BookPageItemClickListener implements QuickActionPopup2.OnActionItemClickListener {
    private BookPage page;

    public BookPageItemClickListener(BookPage page) {
        this.page = page;
    }

    /**
     * With this constructor, page stays null until it is assigned elsewhere.
     */
    public BookPageItemClickListener() {
        this.page = null;
    }

    @Override
    public final void onItemClick(int pos, int actionId) {
        this.page.handleMenuItem(actionId);
    }
}
