/*
 * On click, builds a quick-action popup for the book list, lets the list add its items, and shows
 * it at the clicked view; chosen items go to BookListPostedPopupItemListener.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;

public final class BookListMenuClickListener implements View.OnClickListener {
    BookList list;

    public BookListMenuClickListener(BookList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        QuickActionMenu popup = new QuickActionMenu(BookList.getActivity(this.list), 1);
        popup.itemClickListener = new BookListPostedPopupItemListener(this);
        this.list.populateMenu(popup);
        popup.animationStyle = 4;
        popup.show(v);
    }
}
