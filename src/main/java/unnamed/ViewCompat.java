package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

/**
 * Routes each call to one implementation chosen by SDK level at class load. Each subclass
 * overrides only what its level adds and inherits the rest.
 */
public class ViewCompat {
    interface ViewCompatImpl {
        void setLayerPaint(View view, Paint paint);
        void setLayerType(View view, int i, Paint paint);
        void postInvalidateOnAnimationRect(View view, int i, int i2, int i3, int i4);
        void setImportantForAccessibility(View view, int mode);
        void setAccessibilityDelegate(View view, AccessibilityDelegateCompat accessibilityDelegateCompat);
        void postOnAnimation(View view, Runnable action);
        void postInvalidateOnAnimation(View view);
        boolean hasOpaqueBackground(View view);
        int getOverScrollMode(View view);
        int getLayoutDirection(View view);
        int getLayerType(View view);
        ViewParent getParentForAccessibility(View view);
        int getImportantForAccessibility(View view);
        boolean canScrollHorizontally(View view, int i);
    }

    /**
     * Fallbacks for the oldest levels: importance 0, layer type 0, layout direction 0, over-scroll
     * mode 2 (OVER_SCROLL_NEVER) and no horizontal scrolling.
     */
    static class ViewCompatBase implements ViewCompatImpl {
        public int getImportantForAccessibility(View view) {
            return 0;
        }

        public void setLayerType(View view, int layerType, Paint paint) {
        }

        public int getLayerType(View view) {
            return 0;
        }

        public void setLayerPaint(View view, Paint paint) {
        }

        public int getLayoutDirection(View view) {
            return 0;
        }

        public void setImportantForAccessibility(View view, int mode) {
        }

        public ViewParent getParentForAccessibility(View view) {
            // Without platform accessibility support, the plain parent is used.
            return view.getParent();
        }

        ViewCompatBase() {
        }

        @Override
		public void setAccessibilityDelegate(View v, AccessibilityDelegateCompat delegate) {
        }

        public boolean hasOpaqueBackground(View view) {
            Drawable bg = view.getBackground();
            // -1 is PixelFormat.OPAQUE; a view with no background never counts as opaque.
            return bg != null && bg.getOpacity() == -1;
        }

        @Override
		public void postInvalidateOnAnimation(View view) {
            view.postInvalidateDelayed(getFrameDelay());
        }

        @Override
		public void postInvalidateOnAnimationRect(View view, int left, int top, int right, int bottom) {
            view.postInvalidateDelayed(getFrameDelay(), left, top, right, bottom);
        }

        @Override
		public void postOnAnimation(View view, Runnable action) {
            view.postDelayed(action, getFrameDelay());
        }

        /**
         * Without animation timing, the next frame is approximated by a fixed 10 ms delay.
         */
        long getFrameDelay() {
            return 10;
        }

        @Override
		public int getOverScrollMode(View view) {
            return 2;
        }

        @Override
		public boolean canScrollHorizontally(View v, int direction) {
            return false;
        }
    }

    /**
     * The static block never creates this class directly; below level 9 it uses the base class, so
     * this override only takes effect through subclasses.
     */
    static class ViewCompatEclair extends ViewCompatBase {
        @Override
        public boolean hasOpaqueBackground(View view) {
            return ViewOpaqueCompat.isOpaque(view);
        }

        ViewCompatEclair() {
        }
    }

    static class ViewCompatGingerbread extends ViewCompatEclair {
        ViewCompatGingerbread() {
        }

        @Override
		public int getOverScrollMode(View view) {
            return ViewOverScrollHelper.getOverScrollMode(view);
        }
    }

    static class ViewCompatHoneycomb extends ViewCompatGingerbread {
        ViewCompatHoneycomb() {
        }

        @Override
		public void setLayerType(View view, int layerType, Paint paint) {
            ViewLayerHelper.setLayerType(view, layerType, paint);
        }

        @Override
		public int getLayerType(View view) {
            return ViewLayerHelper.getLayerType(view);
        }

        @Override
		public void setLayerPaint(View view, Paint paint) {
            // Reapplies the current layer type with the new paint, then invalidates so the change
            // is drawn.
            setLayerType(view, getLayerType(view), paint);
            view.invalidate();
        }

        @Override
		long getFrameDelay() {
            return ViewLayerHelper.getFrameDelay();
        }
    }

    static class ViewCompatIceCreamSandwich extends ViewCompatHoneycomb {
        ViewCompatIceCreamSandwich() {
        }

        @Override
		public void setAccessibilityDelegate(View v, AccessibilityDelegateCompat delegate) {
            // The platform receives the delegate's bridge object, not the compat delegate itself.
            ViewScrollHelper.setAccessibilityDelegate(v, delegate.getBridge());
        }

        @Override
		public boolean canScrollHorizontally(View v, int direction) {
            return ViewScrollHelper.canScrollHorizontally(v, direction);
        }
    }

    static class ViewCompatJellyBean extends ViewCompatIceCreamSandwich {
        ViewCompatJellyBean() {
        }

        @Override
		public void postInvalidateOnAnimation(View view) {
            ViewAccessibilityHelper.postInvalidateOnAnimation(view);
        }

        @Override
		public void postInvalidateOnAnimationRect(View view, int left, int top, int right, int bottom) {
            ViewAccessibilityHelper.postInvalidate(view, left, top, right, bottom);
        }

        @Override
		public void postOnAnimation(View view, Runnable action) {
            ViewAccessibilityHelper.postOnAnimation(view, action);
        }

        @Override
		public int getImportantForAccessibility(View view) {
            return ViewAccessibilityHelper.getImportantForAccessibility(view);
        }

        @Override
		public void setImportantForAccessibility(View view, int mode) {
            ViewAccessibilityHelper.setImportantForAccessibility(view, mode);
        }

        @Override
		public ViewParent getParentForAccessibility(View view) {
            return ViewAccessibilityHelper.getParentForAccessibility(view);
        }
    }

    static class ViewCompatJellyBeanMr1 extends ViewCompatJellyBean {
        ViewCompatJellyBeanMr1() {
        }

        @Override
		public void setLayerPaint(View view, Paint paint) {
            ViewCompatHelper.setLayerPaint(view, paint);
        }

        @Override
		public int getLayoutDirection(View view) {
            return ViewCompatHelper.getLayoutDirection(view);
        }
    }

    /**
     * Adds nothing over the JellyBeanMr1 behaviour.
     */
    static class ViewCompatKitKat extends ViewCompatJellyBeanMr1 {
        ViewCompatKitKat() {
        }
    }

    static {
        int version = Build.VERSION.SDK_INT;
        // Checks run from the highest level down, so each device gets the newest matching
        // implementation.
        if (version >= 19) {
            IMPL = new ViewCompatKitKat();
        } else if (version >= 17) {
            IMPL = new ViewCompatJellyBeanMr1();
        } else if (version >= 16) {
            IMPL = new ViewCompatJellyBean();
        } else if (version >= 14) {
            IMPL = new ViewCompatIceCreamSandwich();
        } else if (version >= 11) {
            IMPL = new ViewCompatHoneycomb();
        } else if (version >= 9) {
            IMPL = new ViewCompatGingerbread();
        } else {
            IMPL = new ViewCompatBase();
        }
    }

    public static void setAccessibilityDelegate(View v, AccessibilityDelegateCompat delegate) {
        IMPL.setAccessibilityDelegate(v, delegate);
    }

    public static boolean hasOpaqueBackground(View view) {
        return IMPL.hasOpaqueBackground(view);
    }

    public static void postInvalidateOnAnimation(View view) {
        IMPL.postInvalidateOnAnimation(view);
    }

    /**
     * Only the rectangle bounded by left, top, right and bottom is redrawn.
     */
    public static void postInvalidateOnAnimation(View view, int left, int top, int right, int bottom) {
        IMPL.postInvalidateOnAnimationRect(view, left, top, right, bottom);
    }

    public static void postOnAnimation(View view, Runnable action) {
        IMPL.postOnAnimation(view, action);
    }

    public static int getOverScrollMode(View view) {
        return IMPL.getOverScrollMode(view);
    }

    public static boolean canScrollHorizontally(View v, int direction) {
        return IMPL.canScrollHorizontally(v, direction);
    }

    public static int getImportantForAccessibility(View view) {
        return IMPL.getImportantForAccessibility(view);
    }

    public static void setImportantForAccessibility(View view, int mode) {
        IMPL.setImportantForAccessibility(view, mode);
    }

    public static ViewParent getParentForAccessibility(View view) {
        return IMPL.getParentForAccessibility(view);
    }

    /**
     * The field has no initializer, so the value set by the earlier static block is kept.
     */
    static ViewCompatImpl IMPL;

	public static void setLayerType(View view, int layerType, Paint paint) {
		IMPL.setLayerType(view, layerType, paint);
	}

	public static int getLayerType(View view) {
		return IMPL.getLayerType(view);
	}

	public static void setLayerPaint(View view, Paint paint) {
		IMPL.setLayerPaint(view, paint);
	}

	public static int getLayoutDirection(View view) {
		return IMPL.getLayoutDirection(view);
	}
}
