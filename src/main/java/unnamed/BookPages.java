package unnamed;

import java.util.ArrayList;

/**
 * A book with a count and the page Ids it refers to.
 */
public final class BookPages {
	public int bookNo;
	/**
	 * Shown in parentheses after the title by BookmarkListAdapter.
	 */
	public int count;
	public ArrayList<Integer> pages = new ArrayList<Integer>();
}
