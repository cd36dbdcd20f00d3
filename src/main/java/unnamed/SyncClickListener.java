package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**
 * Starts a sync when clicked.
 */
public final class SyncClickListener
  implements View.OnClickListener
{
  private Sync sync;

  public SyncClickListener(Sync sync)
  {
    this.sync = sync;
  }

  @Override
  public final void onClick(View view)
  {
    Sync.performSync(sync);
  }
}
