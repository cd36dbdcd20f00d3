/*
 * Opens a BookPage when a table-of-contents row is tapped. The intent carries the book id, the
 * tapped entry's page id, the title shown on the screen and the search text from the bundle passed
 * at construction.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

public final class BookTocItemClickListener implements AdapterView.OnItemClickListener {
	public BookTocItemClickListener(BookTOC toc, Bundle bundle) {
		this.toc = toc;
		extras = bundle;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		try {
			// The position indexes the TOC entry list directly, so the list must match the rows
			// the adapter shows.
			TocEntry entry = BookTOC.getTocEntries(toc).get(position);
			Intent intent = new Intent(BookTOC.getActivity(toc), BookPage.class);
            intent.putExtra("BookId", BookTOC.getBookId(toc));
            intent.putExtra("PageId", entry.pageId);
            intent.putExtra("BookTitle", BookTOC.getTitleView(toc).getText().toString());
            intent.putExtra("Search", extras.getString("Search"));
			toc.startActivity(intent);
		} catch (Exception e) {
			return;
		}
	}

	private final Bundle extras;
	private BookTOC toc;
}
