/*
 * Turns the list's touch stream into drag and fling-remove decisions. DragSortListView feeds each
 * event to onTouch until a drag is running. On a down, onTouch records the touch and finds the hit
 * row through dragHandleHitPosition. Then, on that down or on a later move, it calls startDrag on
 * the list, which asks onCreateFloatView for the picture that follows the finger. On an up it may
 * call removeItem instead. The down fields are shared by all calls of one gesture, so the events
 * must arrive in order, starting with a down.
 */
package com.dornemex.mylibrary.customwidget.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Decides when a row of a {@link DragSortListView} starts to drag (a touch on its drag handle, at
 * once or once the finger moves) and when a fling removes it, and builds the floating copy of the
 * row. Set it as the list's float view manager and touch listener.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    /** Drag starts as soon as the drag handle is touched. */
    public static final int ON_DOWN = 0;
    /** Drag starts once the finger moves on the drag handle. */
    public static final int ON_DRAG = 1;
    /** Drag starts on a long press of the drag handle. */
    public static final int ON_LONG_PRESS = 2;

    /** A tap on the remove view removes the row. */
    public static final int CLICK_REMOVE = 0;
    /** A sideways fling removes the row. */
    public static final int FLING_REMOVE = 1;

    /** No row's drag handle was hit. */
    public static final int MISS = -1;

    private final DragSortListView mDslv;
    /**
     * Minimum travel, in pixels scaled for the screen, before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * 0 means there is no handle view, so the whole row acts as the handle.
     */
    private int mDragHandleId;
    private int mDragInitMode = ON_DOWN;
    private int mRemoveMode = FLING_REMOVE;
    private boolean mRemoveEnabled;
    private boolean mSortEnabled = true;

    /**
     * Gesture state that is set on each down and read by later moves and the up. mHitPos is a
     * handle hit. mRowPos is the row under the finger, whether or not its handle was hit.
     */
    private int mHitPos = MISS;
    private int mRowPos = AdapterView.INVALID_POSITION;
    private float mDownX;
    private float mDownY;
    private long mDownTime;
    /**
     * Becomes true once this gesture has started a drag or removed a row, so later events of the
     * gesture do nothing more.
     */
    private boolean mHandled;

    public DragSortController(DragSortListView dslv) {
        mDslv = dslv;
        mTouchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    public int getDragInitMode() {
        return mDragInitMode;
    }

    public void setRemoveMode(int mode) {
        mRemoveMode = mode;
    }

    public int getRemoveMode() {
        return mRemoveMode;
    }

    public void setRemoveEnabled(boolean enabled) {
        mRemoveEnabled = enabled;
    }

    public boolean isRemoveEnabled() {
        return mRemoveEnabled;
    }

    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    public boolean isSortEnabled() {
        return mSortEnabled;
    }

    /** The position of the row whose drag may start from this touch, or {@link #MISS}. */
    public int startDragPosition(MotionEvent ev) {
        return dragHandleHitPosition(ev);
    }

    /**
     * The position of the row whose drag handle (the view with the drag handle id, or the whole
     * row when no id is set) is under the touch, or {@link #MISS}.
     */
    public int dragHandleHitPosition(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // pointToPosition gives a position that counts headers; header and footer rows never count
        // as a hit.
        int position = mDslv.pointToPosition(x, y);
        int headers = mDslv.getHeaderViewsCount();
        int footersFrom = mDslv.getCount() - mDslv.getFooterViewsCount();
        if (position == AdapterView.INVALID_POSITION || position < headers || position >= footersFrom) {
            return MISS;
        }
        // Children are indexed from the first visible position; e.g. position 12 with first
        // visible 10 is child 2.
        View row = mDslv.getChildAt(position - mDslv.getFirstVisiblePosition());
        if (row == null) {
            return MISS;
        }
        View handle = mDragHandleId == 0 ? row : row.findViewById(mDragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return MISS;
        }
        Rect rect = new Rect();
        handle.getHitRect(rect);
        // The handle's rectangle in the list's coordinates.
        View parent = (View) handle.getParent();
        // getHitRect is relative to the handle's parent, so each ancestor's offset up to the row
        // is added; e.g. a handle at (4,4) inside a layout at (200,10) in the row ends at
        // (204,14).
        while (parent != null && parent != row) {
            rect.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        // The row's own offset then moves the rect from row to list coordinates. When the handle
        // is the row itself, getHitRect already gave list coordinates.
        if (handle != row) {
            rect.offset(row.getLeft(), row.getTop());
        }
        return rect.contains(x, y) ? position : MISS;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // No gesture is tracked while dragging is off or a drag is already running.
        if (!mDslv.isDragEnabled() || mDslv.isDragging()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownTime = ev.getEventTime();
                mHandled = false;
                // With sorting off no drag can begin, but the row position is still kept for fling
                // removal.
                mHitPos = mSortEnabled ? startDragPosition(ev) : MISS;
                mRowPos = mDslv.pointToPosition((int) mDownX, (int) mDownY);
                if (mHitPos != MISS && mDragInitMode == ON_DOWN) {
                    // startDrag may refuse, for instance when no float view can be built. mHandled
                    // then stays false, so a fling can still remove the row.
                    mHandled = mDslv.startDrag(mHitPos, ev.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHandled) {
                    break;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // ON_DRAG needs a mostly vertical move beyond the slop; with slop 16, dy 20 and dx
                // 10 starts the drag, but dy 20 and dx 25 does not.
                if (mHitPos != MISS && mDragInitMode == ON_DRAG && Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) {
                    mHandled = mDslv.startDrag(mHitPos, ev.getY());
                } else if (mHitPos != MISS && mDragInitMode == ON_LONG_PRESS
                        && ev.getEventTime() - mDownTime >= ViewConfiguration.getLongPressTimeout()) {
                    // ON_LONG_PRESS is checked only when a move arrives at least the long-press
                    // timeout after the down.
                    mHandled = mDslv.startDrag(mHitPos, ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // A fling removes the row only when no drag started, the down was on an adapter
                // row, and the finger went sideways more than half the list's width and more than
                // twice as far as it went vertically. On a 1080-wide list, dx 600 with dy 200
                // removes the row, while dx 600 with dy 350 does not.
                if (!mHandled && mRemoveEnabled && mRemoveMode == FLING_REMOVE
                        && mRowPos != AdapterView.INVALID_POSITION
                        && mRowPos >= mDslv.getHeaderViewsCount()
                        && mRowPos < mDslv.getCount() - mDslv.getFooterViewsCount()
                        && Math.abs(ev.getX() - mDownX) > mDslv.getWidth() / 2f
                        && Math.abs(ev.getX() - mDownX) > 2 * Math.abs(ev.getY() - mDownY)) {
                    mHandled = true;
                    // Headers are subtracted, so the remove listener gets an adapter data index.
                    mDslv.removeItem(mRowPos - mDslv.getHeaderViewsCount());
                }
                break;
            default:
                break;
        }
        // DragSortListView ignores this return value when it feeds events itself.
        return false;
    }

    /** By default the floating view is a picture of the row. */
    @Override
    public View onCreateFloatView(int position) {
        // Only a row on screen can be pictured; a null return makes startDrag fail.
        View row = mDslv.getChildAt(position - mDslv.getFirstVisiblePosition());
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return null;
        }
        // The row's current drawing is copied at its laid-out size. startDrag hides the row only
        // after this call, so the copy is never blank.
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView imageView = new ImageView(mDslv.getContext());
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        // Clearing the drawable drops the ImageView's hold on the bitmap made in
        // onCreateFloatView.
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
    }
}
