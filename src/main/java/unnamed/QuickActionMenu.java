/*
 * Builds a vertical quick-action popup from the qact layouts and adds one clickable row for each
 * ActionItem to the tracks group. On show it measures the content and then picks a screen
 * position, an arrow and an animation relative to an anchor view. Each row keeps its insertion
 * index, so ActionItemClickListener can report both a position and an action id. Calls must come
 * in order: construct, add items, then show, because show calls prepare, which needs the content
 * view set by the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

/**
 * Popup whose action items are stacked in the "tracks" group and positioned above or below an
 * anchor view by show. It reports item clicks through itemClickListener and shows a "Dismissed"
 * toast when closed some other way.
 */
public final class QuickActionMenu extends PopupWindowWrapper implements PopupWindow.OnDismissListener {
    /**
     * Supplies the activity whose application context shows the dismiss toast; while it is null,
     * no toast appears.
     */
    public ActivityHolder holder;
    /**
     * Set just before an item click dismisses the popup, so onDismiss can skip the toast. show
     * resets it to false.
     */
    boolean dismissedByItem;
    private ImageView arrowDown;
    private ViewGroup rootView;
    /**
     * Next insert position in tracks. It advances once per row and, in the horizontal layout, once
     * more per separator.
     */
    private int trackChildIndex;
    private ImageView arrowUp;
    private LayoutInflater inflater;
    private ViewGroup tracks;
    /**
     * Every added ActionItem, in the order it was added.
     */
    public ArrayList actionItems;
    /**
     * Count of added rows; its value before the increment becomes each row's pos.
     */
    private int itemCount;
    public OnActionItemClickListener itemClickListener;
    /**
     * Zero means "not yet measured". show then takes the measured content width once and keeps it
     * for later calls.
     */
    private int popupWidth;
    /**
     * Chooses the animation in show: 1 left, 2 right, 3 center, 4 reflect, 5 picked from the
     * arrow's screen position. Any other value leaves the window's current style.
     */
    public int animationStyle;
    public static interface OnActionItemClickListener {
        public abstract void onItemClick(int pos, int actionId);
    }
    /**
     * The constructor always stores 1, so the branches that test for 0 do not run for menus built
     * here.
     */
    private int orientation;
    private ScrollView scroller;
    /**
     * Constructor. The orientation argument is not used; the layout is always vertical.
     *
     * @param context        Context
     */
    public QuickActionMenu(Context context, int orientation) {
        // super must run first: it creates the PopupWindow that inflateLayout's setContentView
        // call needs.
        super(context);
        this.actionItems = new ArrayList();
        this.popupWidth = 0;
        this.orientation = 1;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.orientation == 0) {
            this.inflateLayout(R.layout.qact_popup_horizontal);
        } else {
            this.inflateLayout(R.layout.qact_popup_vertical);
        }
        // The default style 5 picks left, center or right from where the arrow lands on screen.
        this.animationStyle = 5;
        this.itemCount = 0;
    }
    public QuickActionMenu(Activity activity) {
      this(activity, 1);
    }
    /**
     * Holds an activity for onDismiss; it can be built empty.
     */
    public static final class ActivityHolder {
        Activity activity;
        public ActivityHolder(Activity activity) {
          this.activity = activity;
        }
        public ActivityHolder() {
          this(null);
        }
    }
    /**
     * Inflate layout
     */
    private void inflateLayout(int rid) {
        // Inflating with a null parent drops the root's XML layout_ attributes, which is why
        // layout params are set explicitly below.
        this.rootView = (ViewGroup) inflater.inflate(rid, null);
        // findViewById returns null when an id is absent from the inflated layout.
        this.tracks = (ViewGroup) this.rootView.findViewById(R.id.qact_tracks);
        this.arrowDown = (ImageView) this.rootView.findViewById(R.id.qact_arrow_down);
        this.arrowUp = (ImageView) this.rootView.findViewById(R.id.qact_arrow_up);
        this.scroller = (ScrollView) this.rootView.findViewById(R.id.qact_scroller);

        // WRAP_CONTENT in both directions lets show read the natural size of the content from
        // measure().
        this.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setContentView(this.rootView);
    }
    /**
     * Serves both as the wrapper's onDismiss hook and as PopupWindow.OnDismissListener. The window
     * calls it only after setDismissListener has registered this menu.
     */
    @Override
    public void onDismiss() {
        // Item clicks set dismissedByItem first, so only other dismissals such as an outside touch
        // reach the toast. Without a holder or its activity, nothing is shown.
        if (!this.dismissedByItem) {
            if (this.holder != null && this.holder.activity != null) {
                Toast.makeText(this.holder.activity.getApplicationContext(), "Dismissed", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Inflates one row, fills in the icon and title, hides whichever of the two is null, and
     * inserts the row at trackChildIndex. Example: in the vertical layout the third call gets pos
     * 2 and lands at child index 2.
     */
    public void addActionItem(ActionItem action) {
        this.actionItems.add(action);
        String title = action.text;
        Drawable icon = action.icon;
        View container;
        if (this.orientation == 0) {
            container = this.inflater.inflate(R.layout.qact_action_item_horizontal, null);
        } else {
            container = this.inflater.inflate(R.layout.qact_action_item_vertical, null);
        }
        ImageView img = (ImageView) container.findViewById(R.id.qact_iv_icon);
        TextView text = (TextView) container.findViewById(R.id.qact_tv_title);
        // The text size is in raw pixels, not sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, action.textSize);
        text.setTypeface(action.typeface);

        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }
        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }
        // pos is captured before itemCount is incremented, so the first row reports position 0.
        final int pos = this.itemCount;
        final int actionId = action.id;
        container.setOnClickListener(new ActionItemClickListener(this, pos, actionId));
        container.setFocusable(true);
        container.setClickable(true);
        // A separator goes only between rows in the horizontal layout, never before the first row.
        if (this.orientation == 0 && this.itemCount != 0) {
            View separator = this.inflater.inflate(R.layout.qact_horiz_separator, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
            separator.setLayoutParams(params);
            separator.setPadding(5, 0, 5, 0);
            this.tracks.addView(separator, trackChildIndex);
            trackChildIndex++;
        }
        this.tracks.addView(container, trackChildIndex);
        this.itemCount++;
        trackChildIndex++;
    }
    /**
     * Positions the popup next to anchor in screen coordinates and chooses above or below. If the
     * content is taller than the space available, the scroller's height is capped.
     */
    public void show(View anchor) {
        prepare();

        // Cleared so that an earlier item click does not suppress the toast for this showing.
        this.dismissedByItem = false;
        int xPos, yPos;
        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());

        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = rootView.getMeasuredHeight();


        // The width is cached after the first measure, so later calls reuse it even if rows were
        // added in between.
        if (this.popupWidth == 0) {
            this.popupWidth = rootView.getMeasuredWidth();
        }
        
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Example: screen 480, anchor left 400 and width 40, popup 200. Since 600 > 480, xPos =
        // 400 - (200 - 40) = 240, so the right edges line up; a negative result is clamped to 0. A
        // wider anchor centres the popup on it; otherwise the left edges align.
        if (((anchorRect.left + this.popupWidth) > screenWidth)) {
            xPos = anchorRect.left - (this.popupWidth - anchor.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;
        } else if (anchor.getWidth() > popupWidth) {
            xPos = anchorRect.centerX() - (this.popupWidth / 2);
        } else {
            xPos = anchorRect.left;
        }

        // The anchor's centre measured from the popup's left edge; with the numbers above, 420 -
        // 240 = 180.
        int arrowPosLeft = anchorRect.centerX() - xPos;

        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;

        // The popup opens above only when there is strictly more room above; a tie puts it below.
        boolean onTop = dyTop > dyBottom;

        if (onTop) {
            // Too tall for the space above: the popup is pinned near the top and the scroller is
            // limited to dyTop minus the anchor height.
            if (rootHeight > dyTop) {
                yPos = 15;
                scroller.getLayoutParams().height = dyTop - anchor.getHeight();
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom;

            // Below the anchor, the scroller is capped to the space left under it.
            if (rootHeight > dyBottom) {
                scroller.getLayoutParams().height = dyBottom;
            }
        }

        int arrowId = (onTop) ? R.id.qact_arrow_down : R.id.qact_arrow_up;
        View arrow = (arrowId == R.id.qact_arrow_up) ? arrowUp : arrowDown;
        View hideArrow = (arrowId == R.id.qact_arrow_up) ? arrowDown : arrowUp;

        // arrowUp's measured width is used for both arrows.
        int arrowWidth = arrowUp.getMeasuredWidth();

        arrow.setVisibility(View.VISIBLE);
        
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)arrow.getLayoutParams();

        // Places the arrow's centre over the anchor's centre, for example 180 minus half the arrow
        // width.
        param.leftMargin = arrowPosLeft - arrowWidth / 2;
        
        hideArrow.setVisibility(View.INVISIBLE);

        // The arrow's left edge in screen coordinates; only style 5 reads it.
        int arrowLeft = anchorRect.centerX() - arrowUp.getMeasuredWidth() / 2;

        switch (this.animationStyle) {
            case 1:
                this.popupWindow.setAnimationStyle((onTop) ? R.style.qact_Animations_qact_PopUpMenu_qact_Left : R.style.qact_Animations_qact_PopDownMenu_qact_Left);
                break;
            case 2:
                this.popupWindow.setAnimationStyle((onTop) ? R.style.qact_Animations_qact_PopUpMenu_qact_Right : R.style.qact_Animations_qact_PopDownMenu_qact_Right);
                break;
            case 3:
                this.popupWindow.setAnimationStyle((onTop) ? R.style.qact_Animations_qact_PopUpMenu_qact_Center : R.style.qact_Animations_qact_PopDownMenu_qact_Center);
                break;
            case 4:
                this.popupWindow.setAnimationStyle((onTop) ? R.style.qact_Animations_qact_PopUpMenu_qact_Reflect : R.style.qact_Animations_qact_PopDownMenu_qact_Reflect);
                break;
            case 5:
                // pick the animation by where the arrow sits on screen
                if (arrowLeft <= screenWidth / 4) {
                    this.popupWindow.setAnimationStyle((onTop) ? R.style.qact_Animations_qact_PopUpMenu_qact_Left : R.style.qact_Animations_qact_PopDownMenu_qact_Left);
                } else if (arrowLeft > screenWidth / 4 && arrowLeft < (screenWidth / 4) * 3) {
                    this.popupWindow.setAnimationStyle((onTop) ? R.style.qact_Animations_qact_PopUpMenu_qact_Center : R.style.qact_Animations_qact_PopDownMenu_qact_Center);
                } else {
                    this.popupWindow.setAnimationStyle((onTop) ? R.style.qact_Animations_qact_PopUpMenu_qact_Right : R.style.qact_Animations_qact_PopDownMenu_qact_Right);
                }
                break;
        }

        // With NO_GRAVITY, xPos and yPos are taken as offsets from the top-left corner, matching
        // the screen coordinates computed above.
        this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
}
