/*
 * An ImageView the user can drag with a finger. onTouchEvent records the raw screen position on
 * down; on each move it shifts the view by the distance since the previous event and then makes
 * the new position the next reference point. setLocation applies the shift to the current bounds.
 */
package com.eltara.courier.operative_center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    /**
     * Raw screen coordinates of the last handled touch; screen rather than view coordinates, so
     * they stay valid while the view moves under the finger.
     */
    private float srcX, srcY;
    private float moveX, moveY;


    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                srcX = event.getRawX();
                srcY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();
                // Adds 0.5 before the int cast, so a 3.6px move becomes 4.
                setLocation((int)((moveX - srcX)+0.5), (int)((moveY - srcY)+0.5));
                // Resets the reference point so each move applies only the new distance, not the
                // total since down.
                srcX = moveX;
                srcY = moveY;
                break;
        }
        // Consumes every event, down included, so the view keeps receiving the move events.
        return true;
    }

    // 按偏移量移动视图位置
    private void setLocation(int offsetX, int offsetY) {
        int left = getLeft();
        int top = getTop();
        int right = getRight();
        int bottom = getBottom();
        // Moves by the finger offset; setFrame only changes the current bounds, so the next
        // layout pass can put the view back.
        setFrame(left + offsetX, top + offsetY,
                right + offsetX, bottom + offsetY);
    }

}
