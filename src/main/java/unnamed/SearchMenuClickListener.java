/*
 * On click, gives the search screen a new Handler, then builds, fills and shows a quick-action
 * menu at the clicked view; chosen items go to SearchPostedPopupItemListener.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;

public final class SearchMenuClickListener implements View.OnClickListener {
    Search search;

    public SearchMenuClickListener(Search search) {
        this.search = search;
    }

    @Override
    public final void onClick(View v) {
        QuickActionMenu menu = new QuickActionMenu(Search.getActivity(this.search), 1);
        // Each click makes a new Handler, bound to the looper of the thread running onClick.
        Search.setHandler(this.search, new Handler());
        menu.itemClickListener = new SearchPostedPopupItemListener(this);
        this.search.addMenuItems(menu);
        menu.animationStyle = 4;
        menu.show(v);
    }
}
