package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Util;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text size can be shrunk until its text fits a given box.
 */
public class AutoResizeTextView extends TextView {

	// Smallest text size, in pixels, that resizeText goes down to.
	private static final float minTextSize = 8;

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Lowers the text size one pixel at a time until the text, wrapped at width, is no taller than
	 * height. A box that is not laid out yet (0 or less) leaves the size as it is.
	 */
	public void resizeText(int width, int height) {
		CharSequence text = getText();
		if (text == null || text.length() == 0 || width <= 0 || height <= 0)
			return;
		// Measures with a copy so that trying sizes does not change the view's own paint.
		TextPaint paint = new TextPaint(getPaint());
		float size = getTextSize();
		while (size > minTextSize) {
			paint.setTextSize(size);
			// If the text is still too tall at minTextSize, the loop ends there anyway. For
			// example, starting at 20 px with a fit at 14 px takes seven layouts.
			if (new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getHeight() <= height)
				break;
			size--;
		}
		// PX because getTextSize is in pixels; the plain setTextSize(float) would read the value
		// as sp.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
