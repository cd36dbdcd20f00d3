/*
 * Click handler on the Sync screen that shows the about dialog, which LibraryDatabase builds with
 * the screen's context.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncAboutClickListener implements View.OnClickListener {
    private Sync sync;

    public SyncAboutClickListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onClick(View v) {
        LibraryDatabase.showAboutDialog(Sync.getContext(sync));
    }
}
