/*
 * Turns a stream of MotionEvents into gesture callbacks on a GestureDetector.OnGestureListener:
 * down, show-press, long-press, single tap, double tap, scroll and fling. GestureHelper picks one
 * TouchImpl when it is built and forwards each event to it. NativeGestureImpl delegates to the
 * framework GestureDetector. LegacyGestureImpl tracks the gesture itself, keeping flags, saved
 * down and up events and a VelocityTracker across calls; timed steps go through a Handler, where
 * message 1 is show-press, 2 is long-press and 3 confirms a single tap. Each gesture is expected
 * to begin with ACTION_DOWN, which sets the down event that later callbacks receive.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class GestureHelper
{
    /**
     * Lets GestureHelper forward events without knowing which detector backs it; the result tells
     * whether a listener consumed the event.
     */
    static interface TouchImpl
    {
        public boolean onTouchEvent(MotionEvent motionevent);
    }

    static class LegacyGestureImpl
        implements TouchImpl
    {
        /**
         * Runs the delayed gesture steps; as an inner class it reads and writes the enclosing
         * detector's fields directly.
         */
        class GestureHandler extends Handler
        {

            public void handleMessage(Message message)
            {
                // Codes 1 and 2 are scheduled on ACTION_DOWN relative to the down time; code 3 is
                // posted DOUBLE_TAP_TIMEOUT after a down that did not complete a double tap.
                switch (message.what) {
                    case 1:
                        listener.onShowPress(currentDownEvent);
                        break;
                    case 2:
                        dispatchLongPress();
                        break;

                    // If the finger is still down when the double-tap window ends, confirmation
                    // waits for ACTION_UP through deferConfirm; otherwise it is reported now with
                    // the saved down event.
                    case 3:
                        if (doubleTapListener != null)
                            if (!stillDown)
                                doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                            else
                                deferConfirm = true;
                        break;
                    // Only codes 1 to 3 are ever posted by this class, so any other code is a
                    // programming error.
                    default:
                        throw new RuntimeException("Unknown message " + message);
                }
            }

            /**
             * Binds to the looper of the thread that builds the detector.
             */
            GestureHandler()
            {
                super();
            }

            /**
             * Uses the looper of the caller's handler, so timed callbacks run on that handler's
             * thread.
             */
            GestureHandler(Handler handler)
            {
                super(handler.getLooper());
            }
        }


        /**
         * Read once per process from the platform defaults, in milliseconds.
         */
        private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
        private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
        private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
        /**
         * Cleared at the same time as alwaysInTapRegion; a second down counts as a double tap only
         * while this is still true.
         */
        private boolean alwaysInBiggerTapRegion;
        /**
         * True from ACTION_DOWN until the focus moves past touch slop; on ACTION_UP it separates a
         * single tap from a possible fling.
         */
        private boolean alwaysInTapRegion;
        /**
         * Copy of the latest ACTION_DOWN, handed to the show-press, long-press, scroll and fling
         * callbacks; it is recycled when replaced.
         */
        private MotionEvent currentDownEvent;
        /**
         * Set when the tap timeout fires while the finger is still down, so onSingleTapConfirmed
         * is sent on ACTION_UP instead.
         */
        private boolean deferConfirm;
        private GestureDetector.OnDoubleTapListener doubleTapListener;
        /**
         * Distances are compared squared to skip a square root; a slop of 8 is stored as 64.
         */
        private int doubleTapSlopSquare;
        /**
         * Focus at the last down or pointer change, used to measure how far the gesture has moved
         * overall.
         */
        private float downFocusX;
        private float downFocusY;
        private final Handler handler;
        private boolean inDoubleTap;
        private boolean inLongPress;
        private boolean longpressEnabled;
        private int maximumFlingVelocity;
        private int minimumFlingVelocity;
        /**
         * Focus at the last reported scroll; each scroll distance is measured from here.
         */
        private float lastFocusX;
        private float lastFocusY;
        private final GestureDetector.OnGestureListener listener;
        /**
         * Copy of the last ACTION_UP, compared with the next down to detect a double tap; this
         * class recycles it.
         */
        private MotionEvent previousUpEvent;
        private boolean stillDown;
        private int touchSlopSquare;
        /**
         * Created lazily on the first event of a gesture and released on ACTION_UP or cancel.
         */
        private VelocityTracker velocityTracker;

        /**
         * Abandons the whole gesture: it drops every pending timed message, releases the velocity
         * tracker and clears all flags, including stillDown.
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
            inLongPress = false;
        }

        /**
         * Runs when a second pointer lands; it stops tap, press and long-press detection but keeps
         * the tracker and stillDown so scrolling can go on.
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
            inLongPress = false;
        }

		/**
		 * Removing message 3 and clearing deferConfirm keeps a long press from also being
		 * confirmed as a single tap; inLongPress then makes ACTION_MOVE a no-op and ACTION_UP skip
		 * tap and fling handling.
		 */
		private void dispatchLongPress() {
            handler.removeMessages(3);
            deferConfirm = false;
            inLongPress = true;
            listener.onLongPress(currentDownEvent);
		}

        /**
         * Checks the listener, so the constructor must assign it before calling this.
         */
        private void initialize(Context context)
        {
            if(context == null)
                throw new IllegalArgumentException("Context must not be null");
            if(listener == null)
                throw new IllegalArgumentException("OnGestureListener must not be null");
            longpressEnabled = true;
            ViewConfiguration viewconfiguration = ViewConfiguration.get(context);
            int touchSlop = viewconfiguration.getScaledTouchSlop();
            int doubleTapSlop = viewconfiguration.getScaledDoubleTapSlop();
            minimumFlingVelocity = viewconfiguration.getScaledMinimumFlingVelocity();
            maximumFlingVelocity = viewconfiguration.getScaledMaximumFlingVelocity();
            touchSlopSquare = touchSlop * touchSlop;
            doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        }

        /**
         * The second down qualifies only if the first tap stayed in the bigger tap region, it
         * arrives within DOUBLE_TAP_TIMEOUT of the first up, and it lies inside the double-tap
         * slop. Coordinates are truncated to int first; with a squared slop of 10000, downs at
         * (10,10) and (70,90) give 3600 + 6400 = 10000, which is not below the limit, so it fails.
         */
        private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown)
        {
            if(!alwaysInBiggerTapRegion)
                return false;
            if(secondDown.getEventTime() - firstUp.getEventTime() > DOUBLE_TAP_TIMEOUT)
            {
                return false;
            } else
            {
                int deltaX = (int)firstDown.getX() - (int)secondDown.getX();
                int deltaY = (int)firstDown.getY() - (int)secondDown.getY();
                return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare;
            }
        }

        /**
         * Null turns off double-tap detection and single-tap confirmation; the constructor sets
         * this itself when the gesture listener also implements the double-tap interface.
         */
        public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener ondoubletaplistener)
        {
            doubleTapListener = ondoubletaplistener;
        }

        public boolean onTouchEvent(MotionEvent motionevent)
        {
            int action = motionevent.getAction();
            if(velocityTracker == null)
                velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(motionevent);
            // The lifting pointer is left out of the focus average.
            // For example, with pointers at x 100 and 300 and the second lifting, the focus is 100
            // instead of 200.
            boolean pointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
            int skipIndex = pointerUp ? MotionEventCompat.getActionIndex(motionevent) : -1;
            float sumX = 0.0F;
            float sumY = 0.0F;
            int pointerCount = MotionEventCompat.getPointerCount(motionevent);
            for(int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++)
            {
                if(skipIndex != pointerIndex)
                {
                    sumX += MotionEventCompat.getX(motionevent, pointerIndex);
                    sumY += MotionEventCompat.getY(motionevent, pointerIndex);
                }
            }

            // Averages only the pointers summed above; three pointers with one lifting divide by
            // 2.
            int divisor = pointerUp ? pointerCount - 1 : pointerCount;
            float focusX = sumX / divisor;
            float focusY = sumY / divisor;
            boolean handled = false;
            switch(action & MotionEvent.ACTION_MASK)
            {
            case MotionEvent.ACTION_POINTER_UP:
                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;
                // Velocities are in pixels per second, capped at maximumFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int upIndex = MotionEventCompat.getActionIndex(motionevent);
                int upId = MotionEventCompat.getPointerId(motionevent, upIndex);
                float upVelocityX = VelocityTrackerCompat.getVelocityX(velocityTracker, upId);
                float upVelocityY = VelocityTrackerCompat.getVelocityY(velocityTracker, upId);
                // If the lifting pointer moved against any remaining pointer, the velocity history
                // is cleared, so a later fling check uses fresh samples; velocities (300,0) and
                // (-200,0) give a dot product of -60000, which clears it.
                for(int otherIndex = 0; otherIndex < pointerCount; otherIndex++)
                {
                    if(otherIndex == upIndex)
                        continue;
                    int otherId = MotionEventCompat.getPointerId(motionevent, otherIndex);
                    if(upVelocityX * VelocityTrackerCompat.getVelocityX(velocityTracker, otherId) + upVelocityY * VelocityTrackerCompat.getVelocityY(velocityTracker, otherId) < 0.0F)
                    {
                        velocityTracker.clear();
                        break;
                    }
                }

                break;

            // The focus resets and pending taps are cancelled.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;
                cancelTaps();
                break;

            case MotionEvent.ACTION_DOWN:
                if(doubleTapListener != null)
                {
                    // A pending message 3 means the previous tap's double-tap window is still
                    // open; it is removed either way and posted again if this down does not
                    // complete a double tap.
                    boolean hadTapMessage = handler.hasMessages(3);
                    if(hadTapMessage)
                        handler.removeMessages(3);
                    if(currentDownEvent != null && previousUpEvent != null && hadTapMessage && isConsideredDoubleTap(currentDownEvent, previousUpEvent, motionevent))
                    {
                        inDoubleTap = true;
                        // onDoubleTap gets the first tap's down event and onDoubleTapEvent gets
                        // the new one; currentDownEvent is replaced only after this.
                        handled |= doubleTapListener.onDoubleTap(currentDownEvent);
                        handled |= doubleTapListener.onDoubleTapEvent(motionevent);
                    } else
                    {
                        handler.sendEmptyMessageDelayed(3, DOUBLE_TAP_TIMEOUT);
                    }
                }
                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;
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
                    // Long press is due at the down time plus both timeouts, while show-press
                    // below is due at the down time plus TAP_TIMEOUT alone.
                    handler.sendEmptyMessageAtTime(2, currentDownEvent.getDownTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                }
                handler.sendEmptyMessageAtTime(1, currentDownEvent.getDownTime() + TAP_TIMEOUT);
                handled |= listener.onDown(motionevent);
                break;

            case MotionEvent.ACTION_UP:
                stillDown = false;
                // Copied before the callbacks run; it becomes previousUpEvent for the next
                // double-tap check.
                MotionEvent upEventCopy = MotionEvent.obtain(motionevent);
                if(inDoubleTap)
                {
                    // The up of a double tap goes only to onDoubleTapEvent, never to single-tap or
                    // fling handling.
                    handled |= doubleTapListener.onDoubleTapEvent(motionevent);
                } else
                if(inLongPress)
                {
                    // After a long press the pending confirmation is dropped, so the release is
                    // not also reported as a tap.
                    handler.removeMessages(3);
                    inLongPress = false;
                } else
                if(alwaysInTapRegion)
                {
                    handled = listener.onSingleTapUp(motionevent);
                    // A deferred confirmation is sent here with the up event, because the
                    // double-tap window already closed while the finger was down.
                    if(deferConfirm && doubleTapListener != null)
                        doubleTapListener.onSingleTapConfirmed(motionevent);
                } else
                {
                    // Fling uses the velocity of pointer index 0 and fires when either axis
                    // exceeds minimumFlingVelocity.
                    int pointerId = MotionEventCompat.getPointerId(motionevent, 0);
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    float velocityY = VelocityTrackerCompat.getVelocityY(velocityTracker, pointerId);
                    float velocityX = VelocityTrackerCompat.getVelocityX(velocityTracker, pointerId);
                    if(Math.abs(velocityY) > minimumFlingVelocity || Math.abs(velocityX) > minimumFlingVelocity)
                        handled = listener.onFling(currentDownEvent, motionevent, velocityX, velocityY);
                }
                if(previousUpEvent != null)
                    previousUpEvent.recycle();
                previousUpEvent = upEventCopy;
                if(velocityTracker != null)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                inDoubleTap = false;
                deferConfirm = false;
                // Show-press and long-press are cancelled on release; message 3 stays, so a tap
                // can still be confirmed or a double tap detected.
                handler.removeMessages(1);
                handler.removeMessages(2);
                break;

            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;

            case MotionEvent.ACTION_MOVE:
                if(inLongPress)
                    break;
                // Distance is the last focus minus the current one, so moving right gives a
                // negative scrollX.
                float scrollX = lastFocusX - focusX;
                float scrollY = lastFocusY - focusY;
                if(inDoubleTap)
                {
                    handled |= doubleTapListener.onDoubleTapEvent(motionevent);
                } else
                if(alwaysInTapRegion)
                {
                    int deltaX = (int)(focusX - downFocusX);
                    int deltaY = (int)(focusY - downFocusY);
                    int distanceSquare = deltaX * deltaX + deltaY * deltaY;
                    // Inside the slop nothing scrolls; the first move past it scrolls from the
                    // down focus and cancels every pending message. With a squared slop of 64, a
                    // move of (6,5) gives 61 and stays a tap, while (6,6) gives 72 and scrolls.
                    if(distanceSquare > touchSlopSquare)
                    {
                        handled = listener.onScroll(currentDownEvent, motionevent, scrollX, scrollY);
                        lastFocusX = focusX;
                        lastFocusY = focusY;
                        alwaysInTapRegion = false;
                        handler.removeMessages(3);
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                    }
                    // Leaving the slop also stops this tap from starting a double tap.
                    if(distanceSquare > touchSlopSquare)
                        alwaysInBiggerTapRegion = false;
                } else
                if(Math.abs(scrollX) >= 1.0F || Math.abs(scrollY) >= 1.0F)
                {
                    handled = listener.onScroll(currentDownEvent, motionevent, scrollX, scrollY);
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                }
                break;
            default:
                break;
            }
            return handled;
        }

        public LegacyGestureImpl(Context context, GestureDetector.OnGestureListener onGestureListener, Handler callbackHandler)
        {
            // This handler decides which thread runs the timed callbacks.
            if(callbackHandler != null)
                handler = new GestureHandler(callbackHandler);
            else
                handler = new GestureHandler();
            listener = onGestureListener;
            if(onGestureListener instanceof GestureDetector.OnDoubleTapListener)
                setOnDoubleTapListener((GestureDetector.OnDoubleTapListener)onGestureListener);
            initialize(context);
        }
    }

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


    /**
     * Chosen once in the constructor and never changed.
     */
    private final TouchImpl impl;

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        return impl.onTouchEvent(motionevent);
    }

    public GestureHelper(Context context, GestureDetector.OnGestureListener ongesturelistener)
    {
        // With a null handler, timed callbacks run on the looper of the thread that builds the
        // helper.
        this(context, ongesturelistener, null);
    }

    public GestureHelper(Context context, GestureDetector.OnGestureListener ongesturelistener, Handler handler)
    {
        // Newer platforms use the framework detector; older ones use the bundled implementation
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1)
            impl = new NativeGestureImpl(context, ongesturelistener, handler);
        else
            impl = new LegacyGestureImpl(context, ongesturelistener, handler);
    }
}
