/*
 * List adapter that renders TOC entries as rows with a title and a page number, both drawn in one
 * asset font loaded when the adapter is built. Rows are inflated once and then reused through a
 * ViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/*
 * TOC adapter
 */
public final class TocListAdapter extends ArrayAdapter<TocEntry>{
	/**
	 * The constructor replaces this empty list with its argument, which is the same list the base
	 * ArrayAdapter holds, so positions match getCount.
	 */
	private ArrayList<TocEntry> items = new ArrayList<TocEntry>();
	private BookTOC toc;
	private Typeface typeface;
	
	private final class ViewHolder {
		public TextView titleView = null;
		public TextView pageNoView = null;
	}
	
	public TocListAdapter(ArrayList adapterItems, BookTOC bookTOC) {
		super(bookTOC, R.xml.cat_list_row, adapterItems);
		items = adapterItems;
		toc = bookTOC;
		
		// Loaded once per adapter and shared by every row, rather than once per getView call.
		typeface = Typeface.createFromAsset(toc.getAssets(), "fonts/" + LibraryDatabase.fontFileName);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// fonts and sizes are set once.
		if(v==null){
			final LayoutInflater vi = (LayoutInflater) toc.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.xml.toc_row, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView) v.findViewById(R.id.txtPageTitle);
			holder.pageNoView = (TextView) v.findViewById(R.id.txtPageNo);
			
			// Arabic font
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.LVBook_TextSize));
			// getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a
			// second time.
			holder.pageNoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.txtAuthor_TextSize));
			holder.pageNoView.setTypeface(typeface);
			holder.titleView.setTypeface(typeface);
			
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		
		final TocEntry listItem = items.get(position);
		
		// A page number such as "12345678" is cut to "12345".
		String pageNo = listItem.pageNo;
		
		//Shorten long text....
		if(pageNo.length() > 5)
			pageNo = pageNo.substring(0, 5);
		
		holder.pageNoView.setText(BookSearcher.toArabicDigits(pageNo));
		
		//Chapter name
		holder.titleView.setText(BookSearcher.toArabicDigits(listItem.caption));
		
		return v;
	}

}
