/*
 * Holds one popup menu entry: an id, a label, an optional icon or a typeface with a pixel text
 * size, and a selected flag. Every constructor chains to the three-argument one, and the
 * no-argument form gives id -1 with null text and icon.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class ActionItem{

	int id = -1;
	public String text;
	public boolean selected;
	int		textSize	= 0;
	Drawable icon;
	Typeface	typeface	= null;

	public ActionItem (int id, String text, Drawable icon){
		this.text = text;
		this.icon = icon;
		this.id = id;
	}

	public ActionItem() {
		this(-1, null, null);
	}

	/**
	 * Leaves icon null; typeface and text size apply to text-only items.
	 */
	public ActionItem(int id, String text, Typeface typeface, int textSize) {
		this(id, text, null);
		this.typeface = typeface;
		this.textSize = textSize;
	}
	

}
