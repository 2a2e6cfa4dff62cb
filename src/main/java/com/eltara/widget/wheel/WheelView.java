/*
 * Draws the adapter's items as a vertical column, with the current item centred between two lines
 * and its neighbours fading with their distance from the centre. A drag goes through the gesture
 * detector into scrollBy. A fling starts the Scroller, and computeScroll feeds each frame's change
 * into scrollBy. scrollBy turns the pixel offset into whole-item steps and changes the current
 * item through setCurrentItem, which notifies the changing listeners. When the finger lifts or the
 * fling ends, settle snaps to the nearest item and reports the end of scrolling.
 */
package com.eltara.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the adapter's items stacked, the current one in the middle between two
 * lines (with an optional label after it). Dragging or flinging scrolls it; it always settles on
 * an item. Changes are reported to the changing listeners, the start and end of scrolling to the
 * scrolling listeners.
 */
public class WheelView extends View {

    /** Text size of the items in px. */
    public int TEXT_SIZE;
    /** Typeface style (Typeface.NORMAL / BOLD) of the items. */
    public int ITEM_TEXT_STYLE = Typeface.NORMAL;

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /** Offset in px of the scroll, added to the current item's position. */
    private float offset;
    private boolean scrolling;
    /**
     * The scroller's last y, so each frame passes only the change since the frame before.
     */
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 18 sp in px. itemHeight and onMeasure are derived from this field, so
        // changing it changes the row height and the measured size.
        TEXT_SIZE = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling. Returning true is what makes the detector go on
                // to report the scroll and fling that follow.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                // The detector's dy is the previous y minus the current y, so it is positive when
                // the finger moves up, and the wheel then moves to later items.
                scrollBy(dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                startScrolling();
                // The fling starts from 0 with the opposite of the finger's velocity, which
                // matches the sign used in onScroll. Resetting lastScrollerY makes the first delta
                // count from 0, and the ±100000 px limits leave the fling practically unbounded.
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) -vy, 0, 0, -100000, 100000);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // An index past the end of the new adapter is pulled back to its last item, or to 0 when
        // it is empty. No listener is told of this change.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            // This wraps the index into range: with count 10, -3 becomes 7 and 12 becomes 2.
            // Without cyclic, an index out of range is ignored.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            offset = 0;
            // The list is copied so that a listener can add or remove listeners while it is being
            // called.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // A row is 2.2 text sizes high. At a scaledDensity of 3, TEXT_SIZE is 54 and a row is 118
        // px (118.8 truncated).
        return (int) (TEXT_SIZE * 2.2f);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            // The scrolling flag makes the start be reported only once per gesture, however many
            // scroll or fling events arrive.
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    /** Moves the wheel by dy px (positive = towards later items), changing the current item per item height. */
    private void scrollBy(float dy) {
        int count = itemsCount();
        if (count == 0) return;
        offset += dy;
        int h = itemHeight();
        // The cast truncates toward zero. With h 118, an offset of 250 gives 2 steps with 14 px
        // left over, and -130 gives -1 step with -12 px left.
        int steps = (int) (offset / h);
        if (steps != 0) {
            int target = currentItem + steps;
            if (!cyclic) {
                if (target < 0) {
                    // At the first item of a non-cyclic wheel, the wheel stops on item 0 and the
                    // leftover is limited to half a row. Example: with current item 1, offset -250
                    // and h 118, steps becomes -1 and the offset becomes max(-132, -59), which is
                    // -59.
                    steps = -currentItem;
                    target = 0;
                    offset = Math.max(offset - steps * h, -h / 2f);
                } else if (target >= count) {
                    // This mirrors the case above at the last item: the wheel stops on item
                    // count-1 and the overshoot is at most half a row.
                    steps = count - 1 - currentItem;
                    target = count - 1;
                    offset = Math.min(offset - steps * h, h / 2f);
                } else {
                    offset -= steps * h;
                }
            } else {
                offset -= steps * h;
            }
            // setCurrentItem zeroes the offset, so the leftover is saved and put back afterwards.
            float keep = offset;
            setCurrentItem(target);
            offset = keep;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // This is true while the fling is still moving. The change in getCurrY is fed to scrollBy,
        // the same as a drag.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                // When the fling has ended, the wheel snaps to an item. Until then, each frame
                // asks for the next one.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void settle() {
        int h = itemHeight();
        // A leftover of more than half a row scrolls on to the next item, and a smaller one is
        // dropped. With h 118, an offset of 70 calls scrollBy(48), which reaches 118, gives one
        // step and leaves an offset of 0. An offset of -70 calls scrollBy(-48) and moves to the
        // previous item.
        if (Math.abs(offset) > h / 2f) {
            scrollBy(offset > 0 ? h - offset : -h - offset);
        }
        offset = 0;
        invalidate();
        // Only reports the end if a start was reported.
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel means no gesture starts.
        if (!isEnabled() || itemsCount() == 0) return false;
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // When the finger lifts without a fling, the scroller is already finished, so the wheel
        // snaps at once. After a fling, computeScroll snaps it when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the visible rows plus padding, and the wanted width is six text
        // sizes. resolveSize keeps both within the parent's spec.
        int height = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) (TEXT_SIZE * 6f), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        itemPaint.setTextSize(TEXT_SIZE);
        itemPaint.setTypeface(Typeface.defaultFromStyle(ITEM_TEXT_STYLE));
        float lineTop = centerY - h / 2f;
        float lineBottom = centerY + h / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
        if (count == 0) return;
        // One extra row is drawn on each side so items scrolling in are painted: 5 visible items
        // give half 3, which draws 7 rows, i = -3..3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) continue;
            // A positive offset moves every row up by that many px.
            float y = centerY + i * h - offset;
            // This is 0 at the centre and 1 at (half + 0.5) rows away. The alpha is 1 minus this
            // value, but never below 0.25.
            float distance = Math.abs(y - centerY) / (h * (half + 0.5f));
            // Row 0 counts as selected only while it is within half a row of the centre.
            boolean selected = i == 0 && Math.abs(offset) < h / 2f;
            itemPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // setAlpha comes after setColor because setColor also replaces the alpha.
            itemPaint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance)));
            if (selected && label != null && !label.isEmpty()) {
                text = text + label;
            }
            Paint.FontMetrics fm = itemPaint.getFontMetrics();
            // The ascent is negative and the descent positive, so moving the baseline by -(ascent
            // + descent)/2 centres the glyphs on y.
            canvas.drawText(text, cx, y - (fm.ascent + fm.descent) / 2f, itemPaint);
        }
    }
}
