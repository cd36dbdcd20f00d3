package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

public final class SubBookListClickListener implements View.OnClickListener
{
    SubBookList subBookList;

    public SubBookListClickListener(final SubBookList subBookList) {
        super();
        this.subBookList = subBookList;
    }

    @Override
    public final void onClick(final View view) {
        final QuickActionPopup2 menu;
        (menu = new QuickActionPopup2(SubBookList.getSelf(this.subBookList), 1)).itemClickListener = new SubBookListProgressListener(this);
        this.subBookList.populateMenu(menu);
        menu.animationStyle = 4;
        menu.show2(view);
    }
}
