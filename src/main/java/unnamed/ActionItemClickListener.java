/*
 * Forwards a click on one quick-action item to the menu's item listener with its position and
 * action id, then closes the menu unless that item is marked selected.
 */
package unnamed;

import android.view.View;

final class ActionItemClickListener implements View.OnClickListener {
    private QuickActionMenu parent;
    private final int position;
    private final int actionId;

    ActionItemClickListener(QuickActionMenu parent, int position, int actionId) {
        this.parent = parent;
        this.position = position;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        if (this.parent.itemClickListener != null) {
            this.parent.itemClickListener.onItemClick(this.position, this.actionId);
        }
        // A selected item leaves the menu open; otherwise dismissedByItem is set before dismiss()
        // runs.
        if (!((ActionItem) this.parent.actionItems.get(this.position)).selected) {
            this.parent.dismissedByItem = true;
            this.parent.dismiss();
        }
    }
}
