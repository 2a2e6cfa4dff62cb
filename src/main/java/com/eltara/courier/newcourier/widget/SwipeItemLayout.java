/*
 * Lays its children side by side and uses its own scrollX as the swipe offset: scrollX 0 shows the
 * content, and scrollX equal to the menu width shows the whole menu. Interception decides when a
 * horizontal drag starts, onTouchEvent moves and settles the row, and the nested item-touch
 * listener closes the other rows when a new row is touched.
 */
package com.eltara.courier.newcourier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides left to show its menu: the first child is the content and fills the
 * row, the other children are the menu laid out to its right. A left drag opens it, a right drag
 * closes it; on release it settles open or closed, whichever is nearer.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * The least travel, in pixels, before a move counts as a drag, taken from the system's scaled
     * touch slop.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * lastX holds the previous move position for step-by-step deltas, while downX and downY stay
     * at the touch start for the drag decision.
     */
    private float lastX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                // The content gets exactly the row width, and the menu children are measured at
                // their natural width.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row is as tall as its tallest visible child, fitted to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            // Each child spans the full height and starts where the previous one ended. A row 1080
            // px wide with menus of 200 and 160 px puts them at 1080 to 1280 and 1280 to 1440.
            child.layout(left, 0, left + w, height);
            left += w;
        }
    }

    /** The width of the menu, how far the row can slide. */
    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses laid-out widths, so the result is 0 before the first layout, and open() then
            // moves nothing.
            if (child.getVisibility() != GONE) w += child.getWidth();
        }
        return w;
    }

    public boolean isOpen() {
        // A row that is only partly dragged counts as open too.
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(menuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A drag starts only for a move past the slop that is more horizontal than
                // vertical, so vertical moves stay with the list and it can scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Keeps the parent list from taking the gesture back for vertical scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true keeps the following moves and the release coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes dx positive and scrolls the menu into view. For
                // example, scrollX 100 and a 30 px move to the left give 130, clamped to the range
                // 0 to menuWidth.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                int x = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles at the halfway point: with a 360 px menu, a release at 200 opens fully,
                // while a release at 180 closes, since 180 is not above 180.
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Touching a row of the list closes every other open row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The row under the finger is left as it is, so an open row stays open when its
                // own menu is tapped.
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    // Only the list's direct children are checked, so the row's root view must be
                    // the SwipeItemLayout for this to work.
                    if (child != touched && child instanceof SwipeItemLayout
                            && ((SwipeItemLayout) child).isOpen()) {
                        ((SwipeItemLayout) child).close();
                    }
                }
            }
            // Never intercepts, so the touch still goes on to the rows.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
