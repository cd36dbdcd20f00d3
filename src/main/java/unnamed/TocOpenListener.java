/*
 * Click listener that closes the current book page and opens the TOC activity. It passes the book
 * title, book id and page id as extras, and also sets the page id in the static BookTOC.pageId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;

/*
 * TOC open listener
 */
public final class TocOpenListener implements View.OnClickListener{

	private BookPage page;
	
	public TocOpenListener(BookPage page) {  
		this.page = page ; 
	}
	
	@Override
	public final void onClick(View v) {
		//Go to toc activity
		BookTOC.pageId = page.pageId;
		
		page.finish();

		Intent i = new Intent(page, BookTOC.class);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("bookTitle", page.bookTitle);
		i.putExtra("bookID", page.bookId);
		i.putExtra("pageID", page.pageId);
		page.startActivity(i);
	}
}
