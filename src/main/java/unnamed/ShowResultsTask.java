/*
 * Shows a finished book search: sets a new adapter over the found books, sets the title, shows or
 * hides the result count, hides the progress indicator and refits the title text to the view's
 * inner size.
 */
package unnamed;

import android.view.View;

import java.util.Locale;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookList;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Util.AutoResizeTextView;

final class ShowResultsTask implements Runnable {
	private LoadBooksTask	task;
	private final int 		count;
	
	ShowResultsTask(LoadBooksTask task, int count) {
		this.task = task;
		this.count = count;
	}
	
	@Override
	public final void run() {
		BookList.getBookListView(task.list).setAdapter(new BookListAdapter(
				BookList.getBooks(task.list),
				BookList.getActivity(task.list)));
		
		BookList.getTitleView(task.list).setText(BookList.getListTitle(task.list));

		// A zero count makes the label INVISIBLE, which keeps its space in the layout, unlike
		// GONE.
		if (this.count == 0) {
			BookList.getResultCountView(task.list).setVisibility(View.INVISIBLE);
		} else {
			BookList.getResultCountView(task.list).setVisibility(View.VISIBLE);
			// The count passes through BookSearcher.toArabicDigits before it fills the ResultCount
			// format string.
			String resultLabel = String.format(Locale.ENGLISH, BookList.getActivity(task.list).getString(R.string.ResultCount), 
					BookSearcher.toArabicDigits(Integer.toString(this.count)));
			BookList.getResultCountView(task.list).setText(resultLabel);
		}

		LibraryDatabase.hideProgress();
		
		AutoResizeTextView textView = BookList.getTitleView(task.list);
		// The text gets the view's width and height minus the padding on each side.
		int height = textView.getHeight() - textView.getPaddingBottom() - textView.getPaddingTop();
		int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		textView.resizeText(width, height);
	}
}
