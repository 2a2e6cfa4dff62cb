/*
 * Recycler view that hands a single-finger gesture to its children when the gesture starts out
 * mostly horizontal, and otherwise keeps the stock interception behaviour. The direction is
 * decided once, on the first move after a down, and kept in the two boolean fields until the next
 * down; events with more than one pointer are always intercepted.
 */
package com.eltara.martin.mine.view.month;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean iDontGuan = true,notAdjust=true;
    private float xSrc,ySrc,xCur,yCur;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(e.getPointerCount()>1){
            //如果是多点触摸就拦截
            return true;
        }

        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                xSrc=e.getX();
                ySrc=e.getY();
                notAdjust=true;
                iDontGuan=true;
                break;
            case MotionEvent.ACTION_MOVE:
                //如果是down之后的第一个moveevent
                if(notAdjust){
                    // Only the first move after a down decides; e.g. down at (100,100) and first
                    // move at (130,110) gives |30| > |10|, so iDontGuan becomes false and the rest
                    // of the gesture is not intercepted.
                    notAdjust=false;
                    xCur=e.getX();
                    yCur=e.getY();
                    if(Math.abs(xCur-xSrc)>Math.abs(yCur-ySrc)){
                        iDontGuan=false;
                    }else
                        iDontGuan=true;
                }
                break;
        }

        if(iDontGuan)
            return super.onInterceptTouchEvent(e);
        else
            return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
