package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**
 * Bookmarks adapter: one row per book, where start holds the book id and end its bookmark count
 * (SearchResultAdapter: its number of hits).
 */
public class BookmarkListAdapter extends ArrayAdapter<BookPages> {
	private ArrayList<BookPages> items;
	private Typeface typeface;

	public BookmarkListAdapter(Context context, int resource,
			int textViewResourceId, ArrayList<BookPages> objects) {
		super(context, resource, textViewResourceId, objects);
		items = objects;
		// The font is loaded once per adapter, not once for each row.
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + LibraryDatabase.fontFileName);
	}

	@Override
	public final View getView(int pos, View inView, ViewGroup parent) {
		// inView is ignored, so each call inflates a fresh row and nothing set on an earlier row
		// carries over.
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// inflate row layout:
		View v = inflater.inflate(R.xml.book_list_row, parent, false);
		// get row components:
		TextView txtBookName = (TextView) v
				.findViewById(R.id.book_list_row_txtBookName);
		TextView txtAuthorName = (TextView) v
				.findViewById(R.id.book_list_row_txtAuthor);
		ImageView imgDownload = (ImageView) v
				.findViewById(R.id.book_list_row_imgDownload);
		// apply custom font and size of text:
		txtBookName.setTypeface(typeface);
		txtAuthorName.setTypeface(typeface);
		// COMPLEX_UNIT_PX is used because getDimension already returns pixels; treating the value
		// as sp would scale it a second time.
		txtBookName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
				R.dimen.LVBook_TextSize));
		txtAuthorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
				R.dimen.LVBook_TextSize));
		BookPages item = items.get(pos);
		// "12-Title(3)": book id, title and the number of bookmarks (or hits) in it.
		txtBookName.setText(BookSearcher.toArabicDigits(item.bookNo + "-"
				+ LibraryDatabase.getBookTitle(item.bookNo) + "(" + item.count + ")"));
		txtAuthorName.setText(BookmarkStore.getBookAuthor(item.bookNo));
		// Only books whose file exists are listed or searched.
		imgDownload.setImageResource(R.drawable.ok);
		return v;
	}

}
