/*
 * Passes the action id of the chosen Sync popup item to Sync.handleMenuItem directly on the
 * caller's thread; the position is ignored.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncPopupItemListener implements QuickActionMenu.OnActionItemClickListener
{
    private Sync sync;

    public SyncPopupItemListener(Sync sync)
    {
        this.sync = sync;
    }

    @Override
    public final void onItemClick(int position, int actionId)
    {
        this.sync.handleMenuItem(actionId);
    }
}
