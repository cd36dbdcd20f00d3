/*
 * On click, scrolls the sync list back to its first item.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncScrollToTopListener implements View.OnClickListener {
    private Sync sync;

    public SyncScrollToTopListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onClick(View v) {
        // The first row is placed 1 pixel below the top edge of the list.
        Sync.getListView(sync).setSelectionFromTop(0, 1);
    }
}
