package unnamed;

/**
 * One row of the book list; selected drives the background colour and outdated is set when a
 * highlighted book is outdated.
 */
public final class BookListItem {
	public float version;
	public int bookId;
	public String title;
	public String volume;
	public String author;
	/**
	 * Values above 1 make a click open SubBookList instead of the book itself.
	 */
	public int volumeCount;
	public boolean selected = false;
	public boolean outdated = false;
}
