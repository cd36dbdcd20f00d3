/*
 * Builds a new QuickActionMenu on each click, lets SubBookList add its items, sets the reflect
 * animation and shows the menu anchored to the clicked view. Item clicks go to
 * SubBookListPostedPopupItemListener.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

public final class SubBookListMenuClickListener implements View.OnClickListener
{
    SubBookList subBookList;

    public SubBookListMenuClickListener(final SubBookList subBookList) {
        super();
        this.subBookList = subBookList;
    }

    @Override
    public final void onClick(final View view) {
        final QuickActionMenu menu = new QuickActionMenu(SubBookList.getSelf(this.subBookList), 1);
        menu.itemClickListener = new SubBookListPostedPopupItemListener(this);
        this.subBookList.populateMenu(menu);
        // Style 4 replaces the default of 5, so the animation no longer depends on where the arrow
        // lands.
        menu.animationStyle = 4;
        menu.show(view);
    }
}
