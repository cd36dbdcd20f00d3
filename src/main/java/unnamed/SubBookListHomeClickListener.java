/*
 * Home button of the sub-book list: starts the main braneTorBooks activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class SubBookListHomeClickListener implements View.OnClickListener {
	private SubBookList list;

	public SubBookListHomeClickListener(final SubBookList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(SubBookList.getSelf(list),
				braneTorBooks.class);
		// If the main activity is already on the back stack, the activities above it are finished
		// rather than a new copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Sends the string "false" under this exact key.
		intent.putExtra("FirsRun", "false");
		list.startActivity(intent);
	}
}
