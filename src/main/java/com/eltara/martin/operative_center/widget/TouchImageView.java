/*
 * Image view that follows the finger: each move event shifts the view by the distance moved since
 * the previous event, measured in raw screen coordinates.
 */
package com.eltara.martin.operative_center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float moveX;
    private float moveY;
    private float srcX;
    private float srcY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because view-relative ones would change as the view
                // itself moves under the finger.
                srcX = event.getRawX();
                srcY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();
                double x = moveX - srcX;
                double y = moveY - srcY;
                setLocation((int) (x + 0.5), (int) (y + 0.5));
                // The latest point becomes the new origin, so each step applies only its own
                // increment and not the total drag.
                srcX = moveX;
                srcY = moveY;
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the later move events
        // coming to this view.
        return true;
    }

    private void setLocation(int x, int y) {
        // Each edge shifts by the finger offset, so a 10px drag moves the view 10px, via
        // setFrame rather than layout params.
        int left = getLeft() + x;
        int top = getTop() + y;
        int right = getRight() + x;
        int bottom = getBottom() + y;
        setFrame(left, top, right, bottom);
    }
}
