package unnamed;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncProgressListener implements QuickActionPopup2.OnActionItemClickListener
{
    private Sync sync;

    public SyncProgressListener(Sync sync)
    {
        this.sync = sync;
    }

    @Override
    public final void onItemClick(int i, int j)
    {
        // Only the second argument reaches Sync's menu handler. The first is ignored.
        this.sync.handleMenuItem(j);
    }
}
