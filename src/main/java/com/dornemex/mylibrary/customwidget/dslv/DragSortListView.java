/*
 * Runs the drag itself. Until a drag starts, feedController passes every touch once to the
 * DragSortController. When the controller calls startDrag, the row is hidden and a measured float
 * view is drawn over the children at mFloatTop by dispatchDraw. While a drag runs, intercept and
 * touch handling keep all events; moves follow the finger and scroll near the edges. Up or cancel
 * ends in stopDrag, which restores the rows, frees the float view and reports the drop found by
 * targetPosition. isDragging is just whether a float view is held.
 */
package com.dornemex.mylibrary.customwidget.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place (the {@link DropListener} is told the old
 * and new positions) or removed (the {@link RemoveListener} is told the position). A
 * {@link DragSortController} set with setOnTouchListener decides when a drag starts and builds the
 * floating copy of the row through its {@link FloatViewManager} methods.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    /** Builds and removes the view that follows the finger during a drag. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    /**
     * Distance of one auto-scroll, in dp, applied per move event.
     */
    private static final int AUTO_SCROLL_STEP_DP = 8;

    private DropListener mDropListener;
    private RemoveListener mRemoveListener;
    private FloatViewManager mFloatViewManager;
    /**
     * Kept here instead of being registered as a touch listener, so it sees events in
     * onInterceptTouchEvent before the children take them.
     */
    private DragSortController mController;
    private boolean mDragEnabled = true;

    /**
     * Non-null exactly while a drag runs: startDrag sets it and stopDrag clears it.
     */
    private View mFloatView;
    private int mFromPosition = INVALID_POSITION;
    private View mHiddenRow;
    /**
     * mFloatTop is the float view's top in list coordinates. mTouchOffsetY keeps the finger at the
     * same spot inside the float view. mLastX is the last touch x, used to find the target row.
     */
    private float mFloatTop;
    private float mTouchOffsetY;
    private float mLastX;

    /**
     * Time and action of the last event fed to the controller, used to keep the same event from
     * being fed twice.
     */
    private long mLastFedTime = -1;
    private int mLastFedAction = -1;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropListener(DropListener l) {
        mDropListener = l;
    }

    public void setRemoveListener(RemoveListener l) {
        mRemoveListener = l;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        mFloatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public boolean isDragging() {
        return mFloatView != null;
    }

    /** A DragSortController is fed the list's touches itself, before any row sees them. */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Any other listener is registered with View as usual.
        if (l instanceof DragSortController) {
            mController = (DragSortController) l;
        } else {
            super.setOnTouchListener(l);
        }
    }

    /** Tells the remove listener that the row at {@code which} is removed. */
    public void removeItem(int which) {
        if (mRemoveListener != null) {
            mRemoveListener.remove(which);
        }
    }

    /**
     * Starts dragging the row at {@code position}; {@code touchY} is where the finger is. Returns
     * false when no drag can start (drag disabled, a drag running, or no such row on screen).
     */
    public boolean startDrag(int position, float touchY) {
        if (!mDragEnabled || mFloatView != null || mFloatViewManager == null) {
            return false;
        }
        // Only a row currently on screen can be dragged.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        View floatView = mFloatViewManager.onCreateFloatView(position);
        if (floatView == null) {
            return false;
        }
        // The float view is measured to the list's inner width and the row's height and laid out
        // at 0,0. dispatchDraw supplies its position by translating the canvas.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY);
        floatView.measure(widthSpec, heightSpec);
        floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
        mFloatView = floatView;
        mFromPosition = position;
        mFloatTop = row.getTop();
        // A finger at y 340 on a row whose top is 300 gives an offset of 40, so each later move
        // puts the float view's top 40 above the finger.
        mTouchOffsetY = touchY - row.getTop();
        mHiddenRow = row;
        // The real row is hidden so only the float view shows; stopDrag makes it visible again.
        row.setVisibility(INVISIBLE);
        invalidate();
        return true;
    }

    private void feedController(MotionEvent ev) {
        if (mController == null) {
            return;
        }
        // The same event may reach both onInterceptTouchEvent and onTouchEvent.
        if (ev.getEventTime() == mLastFedTime && ev.getActionMasked() == mLastFedAction) {
            return;
        }
        mLastFedTime = ev.getEventTime();
        mLastFedAction = ev.getActionMasked();
        mController.onTouch(this, ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The controller is fed before the check, so a down that starts a drag makes this method
        // intercept at once and take the rest of the gesture from the children.
        if (!isDragging()) {
            feedController(ev);
        }
        if (isDragging()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            feedController(ev);
        }
        // With no drag running, ListView handles the event normally after the controller has seen
        // it.
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        mLastX = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The float view follows the finger, keeping the offset recorded in startDrag.
                mFloatTop = ev.getY() - mTouchOffsetY;
                autoScroll(ev.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mFloatTop = ev.getY() - mTouchOffsetY;
                // The drop position uses the finger's final y.
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag without reporting a drop.
                stopDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void autoScroll(float y) {
        // At density 2.0 the step is 16 pixels. The edge zones are the top and bottom eighths of
        // the list, so on an 800-high list, moves above 100 or below 700 scroll it.
        int step = (int) (AUTO_SCROLL_STEP_DP * getResources().getDisplayMetrics().density);
        if (y < getHeight() / 8f) {
            scrollListBy(-step);
        } else if (y > getHeight() * 7 / 8f) {
            scrollListBy(step);
        }
    }

    private void stopDrag(boolean drop) {
        // The target is computed before mFloatView is cleared, because targetPosition uses the
        // float view's height.
        int from = mFromPosition;
        int to = targetPosition();
        View floatView = mFloatView;
        mFloatView = null;
        mFromPosition = INVALID_POSITION;
        if (mHiddenRow != null) {
            mHiddenRow.setVisibility(VISIBLE);
            mHiddenRow = null;
        }
        // Every on-screen child is set visible, not only the saved row, so no child stays hidden
        // whichever views hold which rows after scrolling.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        if (mFloatViewManager != null && floatView != null) {
            mFloatViewManager.onDestroyFloatView(floatView);
        }
        // Both positions lose the header count, so the listener gets data indices. They are equal
        // when the row is dropped in place.
        if (drop && mDropListener != null && from != INVALID_POSITION && to != INVALID_POSITION) {
            mDropListener.drop(from - getHeaderViewsCount(), to - getHeaderViewsCount());
        }
        invalidate();
    }

    /** The row under the middle of the floating view, kept within the adapter's rows. */
    private int targetPosition() {
        // count is the number of adapter rows between headers and footers; with none there is
        // nothing to drop onto.
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (count <= 0) {
            return INVALID_POSITION;
        }
        int first = getHeaderViewsCount();
        int last = first + count - 1;
        // A float top of 420 and a height of 80 give a middle of 460, and the row under (mLastX,
        // 460) becomes the target.
        float middle = mFloatTop + (mFloatView == null ? 0 : mFloatView.getHeight() / 2f);
        // A negative x is raised to 0, so a finger left of the list still finds a row.
        int position = pointToPosition((int) Math.max(0, mLastX), (int) middle);
        if (position == INVALID_POSITION) {
            View firstChild = getChildAt(0);
            // When the middle is over no row, the first visible row is used if the middle is above
            // the first child, and the last visible row otherwise.
            position = firstChild != null && middle < firstChild.getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        // Clamped into the adapter rows, so a drop never lands on a header or a footer.
        return Math.max(first, Math.min(last, position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The float view is drawn after the children so it lies on top of them.
        super.dispatchDraw(canvas);
        if (mFloatView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), mFloatTop);
            mFloatView.draw(canvas);
            canvas.restore();
        }
    }
}
