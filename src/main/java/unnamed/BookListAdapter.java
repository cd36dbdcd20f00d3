/*
 * Binds BookListItem entries to list rows, inflating a row only when no recycled view is offered
 * and keeping its child views in a ViewHolder stored as the row's tag. Each row shows the id and
 * title with digits converted by BookSearcher.toArabicDigits, the author, a tint when selected,
 * and a download icon chosen from BookDownloader.downloadQueue and LibraryDatabase.bookFileExists.
 * Only entries with volumeCount 1 or 0 get that icon; any other count shows a volume total and no
 * icon. With highlighting on, outdated books are marked on the item itself and drawn in red.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class BookListAdapter extends ArrayAdapter<BookListItem>{
	private ArrayList<BookListItem> books;
	private Context context;
	private Animation loadingAnimation;
	private Typeface typeface;
	private boolean highlightOutdated = false;
	
	final class ViewHolder{
		public TextView nameText = null;
		public TextView authorText = null;
		public ImageView downloadIcon = null;
	}
	
	public BookListAdapter(ArrayList<BookListItem> books, Context context){
		this(books, context, false);
	}
	
	public BookListAdapter(ArrayList<BookListItem> books, Context context, boolean highlightOutdated){
		super(context, R.xml.book_list_row, books);
		this.books = books;		
		this.context = context;
		// The typeface and the loading animation are built once per adapter and shared by every
		// row, not rebuilt in each getView call.
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + LibraryDatabase.fontFileName);
		this.highlightOutdated = highlightOutdated;
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
	}
		
	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		ViewHolder vh = null;
		View row = convertView;
		
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.xml.book_list_row, parent, false);
			vh = new ViewHolder();
			
			vh.nameText = (TextView)row.findViewById(R.id.book_list_row_txtBookName);
			vh.authorText = (TextView)row.findViewById(R.id.book_list_row_txtAuthor);
			vh.downloadIcon = (ImageView)row.findViewById(R.id.book_list_row_imgDownload);
			
			// getDimension already returns pixels, so the size is applied in px units to avoid
			// scaling it a second time.
			vh.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.LVBook_TextSize));
	        vh.authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.txtAuthor_TextSize));
	        
	        vh.nameText.setTypeface(typeface);
			vh.authorText.setTypeface(typeface);
			
			row.setTag(vh);		
		}else{
			// Recycled rows may still show another book's loading or ok icon and spinner, or a red
			// title, so all are reset before rebinding.
			vh = (ViewHolder)convertView.getTag();
			vh.downloadIcon.setImageResource(R.drawable.download);
			vh.downloadIcon.clearAnimation();
			vh.nameText.setTextColor(Color.BLACK);
		}
		
		BookListItem bookItem = books.get(position);
		
		if(bookItem.volumeCount == 1)
		{
			vh.nameText.setText(BookSearcher.toArabicDigits(String.valueOf(bookItem.bookId) + ". " + bookItem.title));
			
			int bookId = bookItem.bookId;
			
			// The queue is checked first, so a book still being fetched shows the spinner even if
			// its file already exists; with neither, the icon stays as reset above or as the
			// layout gives it.
			if(BookDownloader.downloadQueue.contains(bookId))
			{
	    		vh.downloadIcon.setImageResource(R.drawable.loading);
	    		vh.downloadIcon.startAnimation(loadingAnimation);
	    	}
			else if(LibraryDatabase.bookFileExists(bookId))
			{
	    		vh.downloadIcon.setImageResource(R.drawable.ok);
	    	}
		}
		else if (bookItem.volumeCount == 0)
		{		    
			// Formatting with Locale.ENGLISH keeps the number in ASCII digits for toArabicDigits,
			// and the regex removes every whitespace character from the volume label only, so a
			// label like "Vol 3" becomes "Vol3" before one space joins it to the title.
			vh.nameText.setText(BookSearcher.toArabicDigits(
				String.valueOf(bookItem.bookId) + ". " + 
				 bookItem.title + " " + 
				 String.format(Locale.ENGLISH, context.getString(R.string.VolumeString), bookItem.volume).replaceAll("\\s*", "")));
			
			int bookId = bookItem.bookId;
						
	    	if(BookDownloader.downloadQueue.contains(bookId))
			{
	    		vh.downloadIcon.setImageResource(R.drawable.loading);
	    		vh.downloadIcon.startAnimation(loadingAnimation);
	    	}
			else if(LibraryDatabase.bookFileExists(bookId))
			{
	    		vh.downloadIcon.setImageResource(R.drawable.ok);
	    	}
		}else{
			vh.nameText.setText(BookSearcher.toArabicDigits(
				String.valueOf(bookItem.bookId) + ". " + 
				 bookItem.title + 
				 String.format(Locale.ENGLISH, context.getString(R.string.VolumesCount), bookItem.volumeCount)));
			
			// Clearing the bitmap removes the download icon a recycled row was reset to.
			vh.downloadIcon.setImageBitmap(null);
		}
        
        // Outdated books are shown in red; a recycled row was reset to the layout's black above.
        if(highlightOutdated && LibraryDatabase.isBookOutdated(bookItem.bookId, bookItem.version))
        {
        	// The flag is set on the shared item as a side effect of drawing and is not cleared
        	// here.
        	bookItem.outdated = true;
        	vh.nameText.setTextColor(Color.RED);
        }
        
        // Both branches set a colour, so a recycled row never keeps a previous item's tint.
        row.setBackgroundColor(bookItem.selected ? Color.rgb(224, 238, 224) : Color.TRANSPARENT);
      	vh.authorText.setText(bookItem.author);
        row.setId(bookItem.bookId);
        
        return row;		
	}
}
