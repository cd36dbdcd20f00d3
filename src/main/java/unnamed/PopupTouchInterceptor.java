/*
 * Touch listener that closes the wrapped popup window when an ACTION_OUTSIDE touch arrives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchInterceptor implements View.OnTouchListener
{
    private PopupWindowWrapper popup;

    PopupTouchInterceptor(PopupWindowWrapper popup)
    {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // A touch outside the popup dismisses it and consumes the event.
        if(motionevent.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            popup.popupWindow.dismiss();
            return true;
        } else
        {
            // Returning false leaves every other touch to the popup's normal handling.
            return false;
        }
    }
}
