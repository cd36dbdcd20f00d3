/*
 * Handles the OK button of the storage-choice dialog by taking the path the user checked and
 * starting a copy of the books folder, given at construction, onto that volume.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;

final class StorageChoiceClickListener implements DialogInterface.OnClickListener {

	private final Settings settings;
	private final String path;

	StorageChoiceClickListener(Settings settings, String path) {
		this.settings = settings;
		this.path = path;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ListView listView = ((AlertDialog)dialog).getListView();
		// The checked row's adapter item is the volume path string that showStorageChoiceDialog
		// put into the list.
		Object checkedObject = listView.getAdapter().getItem(listView.getCheckedItemPosition());
		StorageUtils.prepareBooksCopy(settings, path, (String) checkedObject);
	}
}
