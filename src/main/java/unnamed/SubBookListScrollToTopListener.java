/*
 * Click handler that sends the sub-book list view back to its first row.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.SubBookList;

//ScrollToTop Button
public final class SubBookListScrollToTopListener implements View.OnClickListener{
	private SubBookList activity;
	public SubBookListScrollToTopListener(SubBookList subBookList){
	this.activity = subBookList;
	
	}
	@Override
	public final void onClick(View v){
		ListView bookList = SubBookList.getBookListView(activity);
		// setSelectionFromTop(0, 1) selects row 0 and places its top one pixel below the list's
		// top edge.
		bookList.setSelectionFromTop(0,1);
	}
}
