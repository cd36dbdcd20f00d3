package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

/**
 * Opens the sync actions popup anchored on the clicked view.
 */
public final class SyncMenuClickListener
  implements View.OnClickListener
{
  Sync sync;

  public SyncMenuClickListener(Sync sync)
  {
    this.sync = sync;
  }

  @Override
  public final void onClick(View view)
  {
    QuickActionMenu popup = new QuickActionMenu(Sync.getContext(this.sync), 1);
    // Items go straight to Sync.handleMenuItem without a handler post, unlike the SubBookList and
    // TOC menus.
    popup.itemClickListener = new SyncPopupItemListener(this.sync);
    this.sync.populateMenu(popup);
    // The animation style is set after populateMenu but before show anchors it.
    popup.animationStyle = 4;
    popup.show(view);
  }
}
