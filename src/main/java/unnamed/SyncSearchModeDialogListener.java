/*
 * Starts a search screen from Sync according to the dialog item picked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Search;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Sync;

public final class SyncSearchModeDialogListener implements DialogInterface.OnClickListener
{
    private Sync sync;

    public SyncSearchModeDialogListener(Sync sync)
    {
        this.sync = sync;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Item 0 opens Search and item 1 opens FullTextSearch; any other value of which, such as a
        // button constant, falls to default and does nothing. Putting the default label before the
        // cases does not change how values match.
        switch (which) {
            default:
                break;
            case 0:
                this.sync.startActivity(new Intent(Sync.getContext(sync), Search.class));
                break;
            case 1:
                this.sync.startActivity(new Intent(Sync.getContext(sync), FullTextSearch.class));
                break;
        }
    }
}
