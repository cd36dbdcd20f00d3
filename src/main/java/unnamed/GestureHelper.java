package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Touch gesture detector. It uses the framework GestureDetector when SDK_INT is above 17, and the
 * bundled LegacyGestureImpl otherwise.
 */
public class GestureHelper
{
    static interface TouchImpl
    {
        public boolean onTouchEvent(MotionEvent motionevent);
    }

    /**
     * Message-driven detector. Message 1 is show press, 2 is long press, and 3 is single-tap
     * confirmation once the double-tap window ends.
     */
    static class LegacyGestureImpl
        implements TouchImpl
    {
        class GestureHandler extends Handler
        {

            public void handleMessage(Message message)
            {
                switch (message.what) {
                    case 1:
                        listener.onShowPress(currentDownEvent);
                        break;
                    case 2:
                        dispatchLongPress();
                        break;

                    // When the window ends while the finger is still down, confirmation is
                    // deferred. The up event then delivers it.
                    case 3:
                        if (doubleTapListener != null)
                            if (!stillDown)
                                doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                            else
                                deferConfirm = true;
                        break;
                    default:
                        // Only messages 1 to 3 may be sent to this handler. Any other code throws.
                        throw new RuntimeException("Unknown message " + message);
                }
            }

            GestureHandler()
            {
                super();
            }

            /**
             * Shares the given handler's Looper, so callbacks run on that handler's thread.
             */
            GestureHandler(Handler handler)
            {
                super(handler.getLooper());
            }
        }


        private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
        private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
        private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
        private boolean alwaysInBiggerTapRegion;
        private boolean alwaysInTapRegion;
        private MotionEvent currentDownEvent;
        private boolean deferConfirm;
        private GestureDetector.OnDoubleTapListener doubleTapListener;
        private int doubleTapSlopSquare;
        private float downFocusX;
        private float downFocusY;
        private final Handler handler;
        private boolean inDoubleTap;
        private boolean inLongPress;
        private boolean longpressEnabled;
        private int maximumFlingVelocity;
        private int minimumFlingVelocity;
        private float lastFocusX;
        private float lastFocusY;
        private final GestureDetector.OnGestureListener listener;
        private MotionEvent previousUpEvent;
        private boolean stillDown;
        private int touchSlopSquare;
        private VelocityTracker velocityTracker;

        /**
         * Handles ACTION_CANCEL by dropping pending messages, releasing the velocity tracker and
         * resetting all gesture state. It is only reached from onTouchEvent after the tracker was
         * obtained, so the tracker is not null here.
         */
        private void cancel()
        {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            velocityTracker.recycle();
            velocityTracker = null;
            inDoubleTap = false;
            stillDown = false;
            alwaysInTapRegion = false;
            alwaysInBiggerTapRegion = false;
            deferConfirm = false;
            if(inLongPress)
                inLongPress = false;
        }

        /**
         * Like cancel, but keeps the velocity tracker and stillDown. It runs when a second pointer
         * goes down, so a multi-finger touch is never reported as a tap.
         */
        private void cancelTaps()
        {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            inDoubleTap = false;
            alwaysInTapRegion = false;
            alwaysInBiggerTapRegion = false;
            deferConfirm = false;
            if(inLongPress)
                inLongPress = false;
        }

		/**
		 * A long press drops any pending tap confirmation. While inLongPress is set, moves are
		 * ignored and the up reports no tap or fling.
		 */
		private void dispatchLongPress() {
            handler.removeMessages(3);
            deferConfirm = false;
            inLongPress = true;
            listener.onLongPress(currentDownEvent);
		}

        private void initialize(Context context)
        {
            if(context == null)
                throw new IllegalArgumentException("Context must not be null");
            if(listener == null)
                throw new IllegalArgumentException("OnGestureListener must not be null");
            longpressEnabled = true;
            ViewConfiguration viewconfiguration = ViewConfiguration.get(context);
            int i = viewconfiguration.getScaledTouchSlop();
            int j = viewconfiguration.getScaledDoubleTapSlop();
            minimumFlingVelocity = viewconfiguration.getScaledMinimumFlingVelocity();
            maximumFlingVelocity = viewconfiguration.getScaledMaximumFlingVelocity();
            // Slops are squared so distances can be compared without a square root. For example, a
            // touch slop of 8 gives 64.
            touchSlopSquare = i * i;
            doubleTapSlopSquare = j * j;
        }

        /**
         * Arguments are the first down, the first up and the second down. The first tap must have
         * stayed in the bigger tap region. The second down must come within DOUBLE_TAP_TIMEOUT of
         * the first up. It must also land within the double-tap slop of the first down: an offset
         * of 3,4 gives 25.
         */
        private boolean isConsideredDoubleTap(MotionEvent motionevent, MotionEvent motionevent1, MotionEvent motionevent2)
        {
            if(!alwaysInBiggerTapRegion)
                return false;
            if(motionevent2.getEventTime() - motionevent1.getEventTime() > (long)DOUBLE_TAP_TIMEOUT)
            {
                return false;
            } else
            {
                int i = (int)motionevent.getX() - (int)motionevent2.getX();
                int j = (int)motionevent.getY() - (int)motionevent2.getY();
                return i * i + j * j < doubleTapSlopSquare;
            }
        }

        public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener ondoubletaplistener)
        {
            doubleTapListener = ondoubletaplistener;
        }

        public boolean onTouchEvent(MotionEvent motionevent)
        {
            int i = motionevent.getAction();
            if(velocityTracker == null)
                velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(motionevent);
            // Action 6 is ACTION_POINTER_UP. The lifting pointer is left out of the focus average.
            // For example, with pointers at x 100 and 300 and the second lifting, the focus is 100
            // instead of 200.
            boolean flag2 = (i & 0xff) == 6;
            int j;
            if(flag2)
                j = MotionEventCompat.getActionIndex(motionevent);
            else
                j = -1;
            float f = 0.0F;
            float f1 = 0.0F;
            int k = MotionEventCompat.getPointerCount(motionevent);
            for(int i1 = 0; i1 < k; i1++)
            {
                if(j != i1)
                {
                    f += MotionEventCompat.getX(motionevent, i1);
                    f1 += MotionEventCompat.getY(motionevent, i1);
                }
            }

            int j1;
            // The divisor matches the pointers actually summed. On pointer up there are at least
            // two pointers, so it never drops to zero.
            if(flag2)
                j1 = k - 1;
            else
                j1 = k;
            float f2 = f / (float)j1;
            float f3 = f1 / (float)j1;
            boolean flag = false;
            switch(i & 0xff)
            {
            // The focus moves to the remaining pointers. If any remaining pointer moves against
            // the lifted one (negative velocity dot product), the tracker is cleared so no fling
            // follows.
            case 6: // '\006'
                lastFocusX = f2;
                downFocusX = f2;
                lastFocusY = f3;
                downFocusY = f3;
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int j3 = MotionEventCompat.getActionIndex(motionevent);
                int k3 = MotionEventCompat.getPointerId(motionevent, j3);
                float f4 = VelocityTrackerCompat.getVelocityX(velocityTracker, k3);
                float f5 = VelocityTrackerCompat.getVelocityY(velocityTracker, k3);
                for(int l3 = 0; l3 < k; l3++)
                {
                    if(l3 == j3)
                        continue;
                    int i4 = MotionEventCompat.getPointerId(motionevent, l3);
                    if(f4 * VelocityTrackerCompat.getVelocityX(velocityTracker, i4) + f5 * VelocityTrackerCompat.getVelocityY(velocityTracker, i4) < 0.0F)
                    {
                        velocityTracker.clear();
                        break;
                    }
                }

                break;

            // Action 5 is ACTION_POINTER_DOWN. The focus resets and pending taps are cancelled.
            case 5: // '\005'
                lastFocusX = f2;
                downFocusX = f2;
                lastFocusY = f3;
                downFocusY = f3;
                cancelTaps();
                break;

            // A down that arrives while a tap confirmation is pending, and is close enough to the
            // first tap, starts a double tap. Any other down schedules a new confirmation.
            case 0: // '\0'
                if(doubleTapListener != null)
                {
                    boolean flag1 = handler.hasMessages(3);
                    if(flag1)
                        handler.removeMessages(3);
                    if(currentDownEvent != null && previousUpEvent != null && flag1 && isConsideredDoubleTap(currentDownEvent, previousUpEvent, motionevent))
                    {
                        inDoubleTap = true;
                        flag |= doubleTapListener.onDoubleTap(currentDownEvent);
                        flag |= doubleTapListener.onDoubleTapEvent(motionevent);
                    } else
                    {
                        handler.sendEmptyMessageDelayed(3, DOUBLE_TAP_TIMEOUT);
                    }
                }
                lastFocusX = f2;
                downFocusX = f2;
                lastFocusY = f3;
                downFocusY = f3;
                // The previous copy is recycled before being replaced, because obtain returns
                // pooled events.
                if(currentDownEvent != null)
                    currentDownEvent.recycle();
                currentDownEvent = MotionEvent.obtain(motionevent);
                alwaysInTapRegion = true;
                alwaysInBiggerTapRegion = true;
                stillDown = true;
                inLongPress = false;
                deferConfirm = false;
                if(longpressEnabled)
                {
                    handler.removeMessages(2);
                    // The long press fires after both timeouts from the down time. For example,
                    // 100 ms plus 500 ms fires at 600 ms.
                    handler.sendEmptyMessageAtTime(2, currentDownEvent.getDownTime() + (long)TAP_TIMEOUT + (long)LONG_PRESS_TIMEOUT);
                }
                handler.sendEmptyMessageAtTime(1, currentDownEvent.getDownTime() + (long)TAP_TIMEOUT);
                flag |= listener.onDown(motionevent);
                break;

            // Only one of the double-tap, long-press, single-tap or fling paths runs. The up is
            // copied for the next double-tap check.
            case 1: // '\001'
                stillDown = false;
                MotionEvent motionevent1 = MotionEvent.obtain(motionevent);
                if(inDoubleTap)
                {
                    flag |= doubleTapListener.onDoubleTapEvent(motionevent);
                } else
                if(inLongPress)
                {
                    handler.removeMessages(3);
                    inLongPress = false;
                } else
                if(alwaysInTapRegion)
                {
                    flag = listener.onSingleTapUp(motionevent);
                    // Delivers the single-tap confirmation that the handler deferred while the
                    // finger was down.
                    if(deferConfirm && doubleTapListener != null)
                        doubleTapListener.onSingleTapConfirmed(motionevent);
                } else
                {
                    VelocityTracker velocitytracker = velocityTracker;
                    int k1 = MotionEventCompat.getPointerId(motionevent, 0);
                    velocitytracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    float f6 = VelocityTrackerCompat.getVelocityY(velocitytracker, k1);
                    float f7 = VelocityTrackerCompat.getVelocityX(velocitytracker, k1);
                    // A fling needs either axis above the minimum. Velocity is in pixels per
                    // second, capped at the maximum fling velocity.
                    if(Math.abs(f6) > (float)minimumFlingVelocity || Math.abs(f7) > (float)minimumFlingVelocity)
                        flag = listener.onFling(currentDownEvent, motionevent, f7, f6);
                }
                if(previousUpEvent != null)
                    previousUpEvent.recycle();
                previousUpEvent = motionevent1;
                if(velocityTracker != null)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                inDoubleTap = false;
                deferConfirm = false;
                handler.removeMessages(1);
                handler.removeMessages(2);
                break;

            case 3: // '\003'
                cancel();
                break;

            // Moves are ignored during a long press. Scroll distances are last minus current
            // focus, so they are positive when moving left or up.
            case 2: // '\002'
                if(inLongPress)
                    break;
                float f8 = lastFocusX - f2;
                float f9 = lastFocusY - f3;
                if(inDoubleTap)
                {
                    flag |= doubleTapListener.onDoubleTapEvent(motionevent);
                } else
                if(alwaysInTapRegion)
                {
                    int i2 = (int)(f2 - downFocusX);
                    int j2 = (int)(f3 - downFocusY);
                    int k2 = i2 * i2 + j2 * j2;
                    // Leaving the touch slop starts scrolling. It also cancels pending show press,
                    // long press and tap confirmation.
                    if(k2 > touchSlopSquare)
                    {
                        flag = listener.onScroll(currentDownEvent, motionevent, f8, f9);
                        lastFocusX = f2;
                        lastFocusY = f3;
                        alwaysInTapRegion = false;
                        handler.removeMessages(3);
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                    }
                    if(k2 > touchSlopSquare)
                        alwaysInBiggerTapRegion = false;
                } else
                if(Math.abs(f8) >= 1.0F || Math.abs(f9) >= 1.0F)
                {
                    flag = listener.onScroll(currentDownEvent, motionevent, f8, f9);
                    lastFocusX = f2;
                    lastFocusY = f3;
                }
                break;
            default:
                break;
            }
            return flag;
        }

        /**
         * A listener that also implements OnDoubleTapListener gets double-tap callbacks
         * automatically. initialize throws when the context or listener is null.
         */
        public LegacyGestureImpl(Context context, GestureDetector.OnGestureListener ongesturelistener, Handler handler1)
        {
            if(handler1 != null)
                handler = new GestureHandler(handler1);
            else
                handler = new GestureHandler();
            listener = ongesturelistener;
            if(ongesturelistener instanceof GestureDetector.OnDoubleTapListener)
                setOnDoubleTapListener((GestureDetector.OnDoubleTapListener)ongesturelistener);
            initialize(context);
        }
    }

    /**
     * Delegates every event to the framework GestureDetector.
     */
    static class NativeGestureImpl
        implements TouchImpl
    {

        private final GestureDetector detector;

        public boolean onTouchEvent(MotionEvent motionevent)
        {
            return detector.onTouchEvent(motionevent);
        }

        public NativeGestureImpl(Context context, GestureDetector.OnGestureListener ongesturelistener, Handler handler)
        {
            detector = new GestureDetector(context, ongesturelistener, handler);
        }
    }


    private final TouchImpl impl;

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        return impl.onTouchEvent(motionevent);
    }

    public GestureHelper(Context context, GestureDetector.OnGestureListener ongesturelistener)
    {
        this(context, ongesturelistener, null);
    }

    public GestureHelper(Context context, GestureDetector.OnGestureListener ongesturelistener, Handler handler)
    {
        // Newer platforms use the framework detector; older ones use the bundled implementation
        if(Build.VERSION.SDK_INT > 17)
            impl = new NativeGestureImpl(context, ongesturelistener, handler);
        else
            impl = new LegacyGestureImpl(context, ongesturelistener, handler);
    }
}
