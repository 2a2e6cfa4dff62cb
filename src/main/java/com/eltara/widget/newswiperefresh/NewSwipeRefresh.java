package com.eltara.widget.newswiperefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that also loads more: when the user pulls up at the end of the list (its
 * scrolling child cannot scroll further down), the OnLoadListener runs and a coloured bar runs
 * along the bottom edge until {@link #setLoading(boolean) setLoading(false)}.
 */
public class NewSwipeRefresh extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private static final long COLOR_STEP_MS = 300L;

    private OnLoadListener onLoadListener;
    private boolean loading;
    private boolean loadNoFull;
    private int[] bottomColors = {Color.parseColor("#317ee7")};
    private final Paint barPaint = new Paint();
    private final int touchSlop;
    private final int barHeight;
    private float downY;

    public NewSwipeRefresh(Context context) {
        this(context, null);
    }

    public NewSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        setWillNotDraw(false);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /** Whether pulling up also loads more when the list does not fill the screen. */
    public void setLoadNoFull(boolean loadNoFull) {
        this.loadNoFull = loadNoFull;
    }

    public void setColorSchemeColorsBottom(int... colors) {
        if (colors != null && colors.length > 0) {
            bottomColors = colors;
        }
    }

    private View scrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getClass().getName().indexOf("CircleImageView") < 0) {
                return child;
            }
        }
        return null;
    }

    private boolean canLoad() {
        if (loading || isRefreshing() || onLoadListener == null) return false;
        View target = scrollTarget();
        if (target == null) return false;
        boolean atEnd = !target.canScrollVertically(1);
        boolean scrollable = target.canScrollVertically(-1) || target.canScrollVertically(1);
        return atEnd && (scrollable || loadNoFull);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY - ev.getY() > touchSlop && canLoad()) {
                    setLoading(true);
                    onLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (loading) {
            int index = (int) ((SystemClock.uptimeMillis() / COLOR_STEP_MS) % bottomColors.length);
            barPaint.setColor(bottomColors[index]);
            canvas.drawRect(0, getHeight() - barHeight, getWidth(), getHeight(), barPaint);
            postInvalidateDelayed(COLOR_STEP_MS);
        }
    }
}
