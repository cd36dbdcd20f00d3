/*
 * Click handler that returns from Bookmarks to the braneTorBooks home screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookmarksHomeClickListener implements View.OnClickListener {
	private Bookmarks bookmarks;

	public BookmarksHomeClickListener(final Bookmarks bookmarks) {
		this.bookmarks = bookmarks;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Bookmarks.getActivity(bookmarks),
				braneTorBooks.class);
		// CLEAR_TOP closes the activities above an existing home instance instead of stacking a
		// new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The flag is sent as the string "false", not as a boolean.
		intent.putExtra("FirsRun", "false");
		bookmarks.startActivity(intent);
	}
}
