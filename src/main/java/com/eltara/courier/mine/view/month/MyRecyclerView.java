/*
 * A RecyclerView that decides a gesture's direction from its down point and first move. When that
 * move is more horizontal than vertical, it stops intercepting for the rest of the gesture so
 * children keep horizontal swipes. Otherwise RecyclerView's normal interception applies.
 */
package com.eltara.courier.mine.view.month;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以解决RecyclerView纵向滑动冲突的RecyclerView
 *
 */
public class MyRecyclerView extends RecyclerView {

    /**
     * notAdjust stays true until the first move of the current gesture is checked; iDontGuan true
     * means defer to RecyclerView's interception. ACTION_DOWN resets both.
     */
    private boolean notAdjust = true;
    private boolean iDontGuan = true;
    private float xSrc;
    private float xCur;
    private float ySrc;
    private float yCur;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int count = ev.getPointerCount();
        // With two or more pointers the event is always intercepted, before any direction check.
        if (count > 1) return true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xSrc = ev.getX();
                ySrc = ev.getY();
                notAdjust = true;
                iDontGuan = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // 只在第一次移动时判断方向，横向滑动时不拦截
                if (notAdjust) {
                    notAdjust = false;
                    xCur = ev.getX();
                    yCur = ev.getY();
                    // Down at (100,200) and first move at (130,210): dx 30 > dy 10, so iDontGuan
                    // becomes false and later calls return false. Equal deltas keep iDontGuan
                    // true.
                    iDontGuan = !(Math.abs(xCur - xSrc) > Math.abs(yCur - ySrc));
                }
                break;
        }
        if (iDontGuan)
            return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
