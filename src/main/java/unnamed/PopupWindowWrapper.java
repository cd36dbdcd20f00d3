/*
 * Wraps an Android PopupWindow for subclasses, which set a content view, call prepare to apply
 * fixed window settings, and then show the window. The main constructor creates the window,
 * installs a PopupTouchInterceptor built with this wrapper, and fetches the WindowManager that
 * subclasses use to read the screen size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowWrapper {
	private Drawable background;
	private Context context;
	private ViewGroup contentView;
	protected PopupWindow popupWindow;
	protected WindowManager windowManager;
		
	public PopupWindowWrapper(Context context) {
		this.background = null;
		this.context = context;
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	}

	protected void onDismiss() {
	}

	public final void setDismissListener(QuickActionMenu quickAction) {
		popupWindow.setOnDismissListener(quickAction);
	}

	/**
	 * Creates no PopupWindow and no WindowManager; it only clears the background field.
	 */
	public PopupWindowWrapper() {
		this.background = null;
	}
	
	protected final void prepare() {

		if (contentView == null)
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");

		// PopupWindow relies on a background drawable to react to outside touches and the back
		// key, so an empty one is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(contentView);
	}

	/**
	 * The view is kept so that prepare can check it and hand it to the window again.
	 */
	public final void setContentView(ViewGroup contentView) {
		this.contentView = contentView;

		popupWindow.setContentView(contentView);
	}

	public final void dismiss() {
		popupWindow.dismiss();
	}
}
