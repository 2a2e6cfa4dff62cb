/* Stand-in for contrarywind WheelView (com.contrarywind, used by Android-PickerView), not served by the registry; written from this app's callers. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: shows the adapter's items around a centre line, scrolls and flings with the
 * finger, snaps to an item and reports the item that settles in the centre.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;

    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private boolean alphaGradient = false;
    private String label;
    private int textXOffset = 0;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;

    /** Scroll offset in pixels: the selected item is round(offset / itemHeight). */
    private float offset;
    private int lastSettled = -1;
    /** The selected item (kept apart from the scroll offset). */
    private int currentIndex;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean animating;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(textColorOut);
        paintCenter.setColor(textColorCenter);
        paintDivider.setColor(dividerColor);
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    // ------------------------------------------------------------------ configuration

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentIndex >= count) {
            setCurrentItem(Math.max(0, count - 1));
        }
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public final void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        requestLayout();
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0f) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            paintOuter.setTextSize(px);
            paintCenter.setTextSize(px);
            resyncOffset();
            requestLayout();
            invalidate();
        }
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = (int) (textXOffset * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        paintOuter.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        paintCenter.setColor(textColorCenter);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paintDivider.setColor(dividerColor);
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0f) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            resyncOffset();
            requestLayout();
            invalidate();
        }
    }

    // ------------------------------------------------------------------ selection

    /** After a size change, puts the selected item back in the centre. */
    private void resyncOffset() {
        if (!dragging && !animating && scroller != null) {
            offset = currentIndex * itemHeight();
        }
    }

    public final int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public final int getCurrentItem() {
        return normalize(currentIndex);
    }

    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public final void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        animating = false;
        currentIndex = normalize(currentItem);
        offset = currentIndex * itemHeight();
        lastSettled = currentIndex;
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (!(textHeight > 0f)) {
            textHeight = paintCenter.getTextSize() > 0f ? paintCenter.getTextSize() : 1f;
        }
        return textHeight * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return "";
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence || item instanceof Number) {
            return item.toString();
        }
        try {
            java.lang.reflect.Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception ignored) {
            return item.toString();
        }
    }

    // ------------------------------------------------------------------ measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS);
        int width = 0;
        int count = getItemsCount();
        for (int i = 0; i < count && i < 200; i++) {
            String text = textAt(i);
            if (text != null) {
                width = (int) Math.max(width, paintCenter.measureText(text));
            }
        }
        if (label != null) {
            width += (int) paintCenter.measureText(label);
        }
        width += getPaddingLeft() + getPaddingRight() + (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        float top = centerY - h / 2f;
        float bottom = centerY + h / 2f;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        if (getItemsCount() == 0) {
            return;
        }
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(offset / h) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        int selected = Math.round(offset / h);
        for (int i = first; i <= last; i++) {
            String text = textAt(i);
            if (text == null) {
                continue;
            }
            float y = centerY + (i * h - offset);
            boolean isCenter = i == selected;
            if (label != null && !label.isEmpty() && (isCenter || !centerLabel)) {
                text = text + label;
            }
            Paint paint = isCenter ? paintCenter : paintOuter;
            int alpha = 255;
            if (alphaGradient && !isCenter) {
                float distance = Math.abs(y - centerY) / (getHeight() / 2f);
                alpha = (int) (255 * Math.max(0.2f, 1f - distance));
            }
            paint.setAlpha(alpha);
            canvas.drawText(text, centerX, y + baselineShift, paint);
            paint.setAlpha(255);
        }
    }

    // ------------------------------------------------------------------ touch and scrolling

    private float minOffset() {
        return cyclic ? -Float.MAX_VALUE / 4 : 0f;
    }

    private float maxOffset() {
        return cyclic ? Float.MAX_VALUE / 4 : Math.max(0, getItemsCount() - 1) * itemHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset += lastY - y;
                    offset = Math.max(minOffset() - itemHeight(), Math.min(maxOffset() + itemHeight(), offset));
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a tap above or below the centre moves that item into the centre
                    float delta = event.getY() - getHeight() / 2f;
                    int steps = Math.round(delta / itemHeight());
                    smoothScrollTo(Math.round(offset / itemHeight()) + steps);
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    float vy = velocityTracker.getYVelocity();
                    if (Math.abs(vy) > minFling) {
                        fling(-vy);
                    } else {
                        smoothScrollTo(Math.round(offset / itemHeight()));
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            }
            default:
                return true;
        }
    }

    private void fling(float velocity) {
        float h = itemHeight();
        // project where the fling would stop and snap that to an item
        float distance = velocity * 0.3f;
        int target = Math.round((offset + distance) / h);
        smoothScrollTo(target);
    }

    private void smoothScrollTo(int index) {
        int count = getItemsCount();
        if (!cyclic) {
            index = Math.max(0, Math.min(count - 1, index));
        }
        int start = Math.round(offset);
        int end = Math.round(index * itemHeight());
        scroller.forceFinished(true);
        scroller.startScroll(0, start, 0, end - start, Math.min(600, 150 + Math.abs(end - start)));
        animating = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (animating) {
            animating = false;
            settled();
        }
    }

    private void settled() {
        currentIndex = normalize(Math.round(offset / itemHeight()));
        int current = currentIndex;
        // keep a cyclic wheel's offset within one turn
        if (cyclic && getItemsCount() > 0) {
            offset = current * itemHeight();
        }
        if (current != lastSettled) {
            lastSettled = current;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(current);
            }
        }
        invalidate();
    }
}
