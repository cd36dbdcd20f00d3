/*
 * Cancel-button listener for the search progress dialog; its only action is setting the static
 * flag BookFiles.isSearchCancelled to true.
 */
package unnamed;

import android.content.DialogInterface;

/*
 * Cancel listener
 */
final class SearchCancelListener implements DialogInterface.OnClickListener{
	
	private SearchProgressDialogTask task;
	
	SearchCancelListener(final SearchProgressDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		BookFiles.isSearchCancelled	= true;
	}
}
