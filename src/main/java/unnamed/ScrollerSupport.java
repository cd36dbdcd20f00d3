package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Wraps one platform scroller per instance behind a static implementation chosen once by SDK
 * level, so callers use the same methods whatever scroller class is underneath. Before Gingerbread
 * the object is an android.widget.Scroller; from Gingerbread on, creation and every call go
 * through OverScrollerCompat. The usual use is startScroll, then computeScrollOffset on each frame
 * followed by getCurrX and getCurrY until isFinished returns true, or abortAnimation to stop
 * early.
 */
public class ScrollerSupport {
    /**
     * Every method takes the scroller as Object, the value returned by createScroller, so one
     * interface serves both scroller kinds. Each method must be given an object made by the same
     * implementation's createScroller.
     */
    interface ScrollerImpl {
        Object createScroller(Context context, Interpolator interpolator);

        boolean isFinished(Object scroller);

        int getCurrX(Object scroller);

        int getCurrY(Object scroller);

        boolean computeScrollOffset(Object scroller);

        void startScroll(Object scroller, int startX, int startY,
                    int dx, int dy, int duration);

        void abortAnimation(Object scroller);

        int getFinalX(Object scroller);

        int getFinalY(Object scroller);
    }

    static class BaseScrollerImpl implements ScrollerImpl {
        @Override
        public Object createScroller(Context context, Interpolator interpolator) {
            // A null interpolator selects the one-argument constructor, which keeps the platform's
            // default interpolator.
            if (interpolator != null) return new Scroller(context, interpolator);
            else return new Scroller(context);
        }

        @Override
        public boolean isFinished(Object scroller) {
            return ((Scroller) scroller).isFinished();
        }

        @Override
        public int getCurrX(Object scroller) {
            return ((Scroller) scroller).getCurrX();
        }

        @Override
        public int getCurrY(Object scroller) {
            return ((Scroller) scroller).getCurrY();
        }

        @Override
        public boolean computeScrollOffset(Object scroller) {
            return ((Scroller) scroller).computeScrollOffset();
        }

        @Override
        public void startScroll(Object scroller, int startX, int startY,
                int dx, int dy, int duration) {
            ((Scroller) scroller).startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void abortAnimation(Object scroller) {
            ((Scroller) scroller).abortAnimation();
        }

        @Override
        public int getFinalX(Object scroller) {
            return ((Scroller) scroller).getFinalX();
        }

        @Override
        public int getFinalY(Object scroller) {
            return ((Scroller) scroller).getFinalY();
        }
    }

    /**
     * Delegates to OverScrollerCompat, whose create is given the interpolator as is, including null.
     */
    static class GingerbreadScrollerImpl implements ScrollerImpl {
        @Override
        public Object createScroller(Context context, Interpolator interpolator) {
            return OverScrollerCompat.create(context, interpolator);
        }

        @Override
        public boolean isFinished(Object scroller) {
            return OverScrollerCompat.isFinished(scroller);
        }

        @Override
        public int getCurrX(Object scroller) {
            return OverScrollerCompat.getCurrentX(scroller);
        }

        @Override
        public int getCurrY(Object scroller) {
            return OverScrollerCompat.getCurrentY(scroller);
        }

        @Override
        public boolean computeScrollOffset(Object scroller) {
            return OverScrollerCompat.computeScrollOffset(scroller);
        }

        @Override
        public void startScroll(Object scroller, int startX,
                int startY, int dx, int dy, int duration) {
            OverScrollerCompat.startScroll(scroller, startX, startY, dx, dy, duration);
        }

        @Override
        public void abortAnimation(Object scroller) {
            OverScrollerCompat.abortAnimation(scroller);
        }

        @Override
        public int getFinalX(Object scroller) {
            return OverScrollerCompat.getFinalX(scroller);
        }

        @Override
        public int getFinalY(Object scroller) {
            return OverScrollerCompat.getFinalY(scroller);
        }
    }

    /**
     * Adds nothing to the Gingerbread implementation, so ICS and later devices behave exactly like
     * Gingerbread ones.
     */
    static class IcsScrollerImpl extends GingerbreadScrollerImpl {
    }

    /**
     * Static and set once in the class initializer, so all instances share it; the scroller field
     * below is per instance.
     */
    static ScrollerImpl impl;
    Object scroller;

    static {
        final int version = Build.VERSION.SDK_INT;
        // The checks run from the newest level down; testing Gingerbread first would also catch
        // ICS devices.
        if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new IcsScrollerImpl();
        } else if (version >= Build.VERSION_CODES.GINGERBREAD) {
            impl = new GingerbreadScrollerImpl();
        } else {
            impl = new BaseScrollerImpl();
        }
    }

    /**
     * Create ScrollerSupport regarding to given context and interpolator.
     *
     * @param context the context
     * @param interpolator null for default.
     */
    public static ScrollerSupport create(Context context,Interpolator interpolator) {
        return new ScrollerSupport(context, interpolator);
    }

    /**
     * The scroller is created right away, so this class uses the context and interpolator only
     * here and does not keep them.
     */
    ScrollerSupport(Context context, Interpolator interpolator) {
        scroller = impl.createScroller(context, interpolator);
    }

    public boolean isFinished() {
        return impl.isFinished(scroller);
    }

    public int getCurrX() {
        return impl.getCurrX(scroller);
    }

    public int getCurrY() {
        return impl.getCurrY(scroller);
    }

    public int getFinalX() {
        return impl.getFinalX(scroller);
    }

    public int getFinalY() {
        return impl.getFinalY(scroller);
    }

    /**
     * Delegates to the chosen implementation. On the Scroller path it returns true while the
     * scroll is still running and moves the current position forward.
     */
    public boolean computeScrollOffset() {
        return impl.computeScrollOffset(scroller);
    }

    /**
     * dx and dy are distances from the start. On the Scroller path, for example, startScroll(100,
     * 0, -40, 0, 250) ends at x 60, which getFinalX reports.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        impl.startScroll(scroller, startX, startY, dx, dy, duration);
    }

    /**
     * On the Scroller path this jumps to the final position and marks the scroll finished.
     */
    public void abortAnimation() {
        impl.abortAnimation(scroller);
    }
}
