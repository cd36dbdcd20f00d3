package unnamed;

import java.util.ArrayList;

/**
 * A page span with the indices it contains.
 */
public final class BookPages {
	public int start;
	public int end;
	public ArrayList<Integer> indices = new ArrayList<Integer>();
}
