/*
 * Lets the user pick which books a full-text search covers. onCreate wires the header, a filter
 * field in the list header, the list, and the select-all and done buttons to listener objects,
 * then calls loadBooks. loadBooks queries LibraryDatabase with the filter text, flags each book
 * whose id is in the static selectedBookIds list, and gives the list a new ScopeBookAdapter. The
 * adapter draws each row with title, author, a download mark and a highlight for selected books.
 * Static accessors and refreshList let the listener classes read this state and reload the list.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.LibraryDatabase;
import unnamed.BookListItem;
import unnamed.BookSearcher;
import unnamed.ScopeAboutClickListener;
import unnamed.ScopeHomeClickListener;
import unnamed.ScopeEditorActionListener;
import unnamed.ScopeDoneClickListener;
import unnamed.SearchScopeItemClickListener;
import unnamed.SelectAllClickListener;

public class FullTextSearchScope extends Activity {
	/**
	 * Static, so the inner adapter's rows can use the font loaded in onCreate; each onCreate
	 * replaces it.
	 */
	private static Typeface typeface;
	/**
	 * The chosen book ids; loadBooks reads it to set each item's selected flag, so a change shows
	 * in the list only after the next loadBooks or refreshList.
	 */
	public static ArrayList<Integer> selectedBookIds = new ArrayList<Integer>();
	/**
	 * Replaced on each loadBooks call; the adapter built in the same call holds this same list
	 * object.
	 */
	private ArrayList<BookListItem> books;
	/**
	 * Read and written only through the static accessors setSelectAll and isSelectAll.
	 */
	private boolean selectAll;
	private ListView listView;

	/**
	 * Returns the raw list from the last loadBooks call; index 0 is the first book, not the header
	 * row.
	 */
	public static ArrayList getBooks(FullTextSearchScope scope) {
		return scope.books;
	}

	public static void setSelectAll(FullTextSearchScope scope, boolean selectAll) {
		scope.selectAll = selectAll;
	}

	public static boolean isSelectAll(FullTextSearchScope scope) {
		return scope.selectAll;
	}

	public static ListView getListView(FullTextSearchScope scope) {
		return scope.listView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_text_search_scope);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/"
				+ LibraryDatabase.fontFileName);

		ImageButton btnHome = (ImageButton) findViewById(R.id.SBLimgBtnHome);
		btnHome.setOnClickListener(new ScopeHomeClickListener(this));

		ImageView imgiShia = (ImageView) findViewById(R.id.SBLimgiShia);
		imgiShia.setOnClickListener(new ScopeAboutClickListener(this));

		TextView txtTitle = (TextView) findViewById(R.id.SBLtxtTitle);
		txtTitle.setTypeface(typeface);

		// The header goes in before loadBooks sets the adapter, which older Android versions
		// require of addHeaderView. Passing false makes it unselectable, and each book's position
		// in the ListView is one more than its index in books.
		listView = (ListView) findViewById(R.id.lstBooks);
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.header,
				listView, false);
		listView.addHeaderView(header, null, false);

		// setup search field:
		EditText edtSearch = (EditText) findViewById(R.id.HedtSearch);
		edtSearch.setTypeface(typeface);
		// The filter field sits in the header layout; loadBooks reads its text on every reload.
		edtSearch.setOnEditorActionListener(new ScopeEditorActionListener(this,
				edtSearch));

		listView.setOnItemClickListener(new SearchScopeItemClickListener(this));

		Button selectAllButton = (Button) findViewById(R.id.SyBtnSelectAll);

		selectAllButton.setOnClickListener(new SelectAllClickListener(this));

		// Runs only after listView is found and the header added, because loadBooks sets the
		// adapter on listView and reads the filter field.
		loadBooks();

		Button button = (Button) findViewById(R.id.btnDone);
		button.setTypeface(typeface);
		button.setOnClickListener(new ScopeDoneClickListener(this));

	}

	public static void refreshList(FullTextSearchScope scope) {
		scope.loadBooks();
	}

	/**
	 * Rebuilds the list from scratch. The id list from LibraryDatabase goes into the Books.Id IN
	 * condition, and the filter text is passed as the keyword. Each result's selected flag is then
	 * set from selectedBookIds, and a new adapter replaces the old one. An empty filter still
	 * passes an empty string to searchBooks.
	 */
	private void loadBooks() {
		EditText edtSearch = (EditText) findViewById(R.id.HedtSearch);
		String keyword = edtSearch.getText().toString();
		String listBookIds = LibraryDatabase.listBookIds();
		books = LibraryDatabase.searchBooks("Books.Id IN " + listBookIds, keyword);
		for (BookListItem b : books) {
			// Every item is overwritten, so a flag never carries over from an earlier list; a book
			// counts as selected only while its id is in the static list.
			b.selected = selectedBookIds.contains(b.bookId);
		}

		listView.setAdapter(new ScopeBookAdapter(this,
				android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, books));
	}

	/**
	 * An inner class, so it can reach the outer activity and the static typeface; rows come from
	 * book_list_row in getView, not from the resources passed to super.
	 */
	final class ScopeBookAdapter extends ArrayAdapter<BookListItem> {
		private FullTextSearchScope scope;
		private ArrayList<BookListItem> items;

		public ScopeBookAdapter(Context context, int resource,
				int textViewResourceId, ArrayList<BookListItem> objects) {
			super(context, android.R.layout.simple_list_item_1,
					R.id.SBLtxtTitle, objects);
			scope = FullTextSearchScope.this;
			items = objects;
		}

		@Override
		public final View getView(int pos, View inView, ViewGroup parent) {
			View v = null;
			TextView txtBookName;
			TextView txtAuthorName;
			ImageView imgDownload;
			LinearLayout layout;

			// A new row is inflated on every call instead of reusing inView, so a row never keeps
			// the green background of an earlier selected book and needs no reset.
			LayoutInflater inflater = (LayoutInflater) scope
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// inflate row layout:
			v = inflater.inflate(R.xml.book_list_row, parent, false);
			// get row components:
			txtBookName = (TextView) v
					.findViewById(R.id.book_list_row_txtBookName);
			txtAuthorName = (TextView) v
					.findViewById(R.id.book_list_row_txtAuthor);
			imgDownload = (ImageView) v
					.findViewById(R.id.book_list_row_imgDownload);
			layout = (LinearLayout) v.findViewById(R.id.book_list_row_Layout);
			// apply custom font and size of text:
			txtBookName.setTypeface(typeface);
			txtAuthorName.setTypeface(typeface);
			txtBookName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
					R.dimen.LVBook_TextSize));
			txtAuthorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
					R.dimen.LVBook_TextSize));
			BookListItem item = items.get(pos);
			// Picks the title form by volumeCount: 1 shows id-title, 0 appends the item's volume,
			// and any other count appends that count. For bookId 12, title T and volumeCount 3,
			// the text before conversion is 12-T(3), with the download image cleared.
			if (item.volumeCount == 1) {
				txtBookName.setText(BookSearcher
						.toArabicDigits(item.bookId + "-" + item.title));
				// The ok mark appears only when LibraryDatabase reports that the book's file
				// exists; otherwise the row keeps the image from its layout.
				if (LibraryDatabase.bookFileExists(item.bookId)) {
					imgDownload.setImageResource(R.drawable.ok);
				}
			} else if (item.volumeCount == 0) {
				txtBookName.setText(BookSearcher.toArabicDigits(item.bookId
						+ "-" + item.title + "(" + item.volume + ")"));
				if (LibraryDatabase.bookFileExists(item.bookId)) {
					imgDownload.setImageResource(R.drawable.ok);
				}
			} else {
				txtBookName.setText(BookSearcher.toArabicDigits(item.bookId
						+ "-" + item.title + "(" + item.volumeCount + ")"));
				imgDownload.setImageBitmap(null);
			}
			txtAuthorName.setText(item.author);

			// Selected books get a light green background, rgb 224, 238, 224.
			if (item.selected) {
				layout.setBackgroundColor(Color.rgb(224, 238, 224));
			}

			return v;
		}

	}

}
