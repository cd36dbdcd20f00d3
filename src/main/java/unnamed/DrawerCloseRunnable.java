package unnamed;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public final class DrawerCloseRunnable implements Runnable {
	private DrawerLayout.If callback;

	public DrawerCloseRunnable(DrawerLayout.If cb) {
		this.callback = cb;
	}

	@Override
	public final void run() {
		// Slides the drawer on the detected edge to a peek position, so only edgeSize of it shows.
		DrawerLayout.If cb = this.callback;
		int peeked = cb.ˋ.edgeSize;
		boolean leftEdge = cb.ˊ == 3;
		View toCapture;
		int childLeft;
		if (leftEdge) {
			DrawerLayout drawerLayout = cb.this$0;
			toCapture = drawerLayout.ˊ(Gravity.LEFT);
			// Example: a 300-wide drawer with edgeSize 20 gets childLeft -280.
			childLeft = peeked + (toCapture != null ? -toCapture.getWidth() : 0);
		}else {
			toCapture = cb.this$0.ˊ(Gravity.RIGHT);
			childLeft = cb.this$0.getWidth() - peeked;
		}
		// Only move the drawer when that brings it further into view
		if (toCapture != null
				&& (leftEdge && toCapture.getLeft() < childLeft || !leftEdge && toCapture.getLeft() > childLeft)
				&& cb.this$0.ˊ(toCapture) == 0) {
			DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) toCapture.getLayoutParams();
			DragHelper dragger = cb.ˋ;
			int top = toCapture.getTop();
			dragger.capturedView = toCapture;
			dragger.activePointerId = -1;
			dragger.settleCapturedViewAt(childLeft, top, 0, 0);
			lp.ˎ = true;
			cb.this$0.invalidate();
			cb.ˊ();
			DrawerLayout closingDrawer = cb.this$0;
			// A cancel event (action 3, ACTION_CANCEL) goes to every child once, so they drop any
			// gesture in progress; the flag stops repeats.
			if (!closingDrawer.ˏ) {
				long now = SystemClock.uptimeMillis();
				MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f,0.0f, 0);
				int childCount = closingDrawer.getChildCount();
				for (int i = 0; i < childCount; i++) {
					closingDrawer.getChildAt(i).dispatchTouchEvent(cancelEvent);
				}
				cancelEvent.recycle();
				closingDrawer.ˏ = true;
			}
		}
	}
}
