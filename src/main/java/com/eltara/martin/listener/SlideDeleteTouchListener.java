/*
 * Lets one RecyclerView row be dragged left by up to DELETE_WIDTH dp, then snaps it fully open or
 * fully closed with a 100 ms animation when the finger lifts. The first move of each gesture fixes
 * its direction; mainly vertical gestures are handed back to the list for scrolling. A static flag
 * shared by every row ignores all touches while any snap animation runs.
 */
package com.eltara.martin.listener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.util.ToolUtil;

public class SlideDeleteTouchListener implements View.OnTouchListener {

    private RecyclerView.ViewHolder holder;
    /**
     * Raw screen coordinates are used, so moving the row itself does not change the measured drag
     * distance.
     */
    private float xSrc, xCur, ySrc, yCur;
    /**
     * The row's bounds at ACTION_DOWN; every move offsets from this starting left edge.
     */
    private int left, top, right, bottom;
    private boolean xLessThanY;
    /**
     * True until the first move of a gesture has decided its direction.
     */
    private boolean xLessThanYNoValue;

    private final int DELETE_WIDTH;

    // 所有item共享，动画进行中不响应触摸
    private static boolean animDoing;

    public SlideDeleteTouchListener(RecyclerView.ViewHolder holder, int deleteWidth) {
        this.holder = holder;
        this.DELETE_WIDTH = deleteWidth;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 动画进行中不响应本次事件
        if (animDoing) {
            return false;
        }
        // 多指触摸时直接复位
        if (event.getPointerCount() > 1) {
            // A second finger snaps the row to whichever end is nearer, as on release.
            doAnim();
            return false;
        }
        switch (event.getAction()) {
            // 只留一个手指的操作
            case MotionEvent.ACTION_DOWN:
                xLessThanYNoValue = true;
                xSrc = event.getRawX();
                ySrc = event.getRawY();
                left = holder.itemView.getLeft();
                top = holder.itemView.getTop();
                right = holder.itemView.getRight();
                bottom = holder.itemView.getBottom();
                break;
            case MotionEvent.ACTION_MOVE:
                xCur = event.getRawX();
                yCur = event.getRawY();
                float xDelta = xCur - xSrc;
                float yDelta = yCur - ySrc;
                if (xLessThanYNoValue) {
                    xLessThanYNoValue = false;
                    // For a first move of dx -12 and dy 5, horizontal wins, and the decision holds
                    // until the next ACTION_DOWN.
                    xLessThanY = Math.abs(xDelta) < Math.abs(yDelta);
                }
                if (xLessThanY) {
                    // 开启纵向滑动
                    return false;
                }
                // With left 0 and xDelta -30.6, this gives (int)(-30.1), which is -30.
                int nextLeft = (int) (xDelta + left + 0.5);// 简单四舍五入
                nextLeft = nextLeft > 0 ? 0 : nextLeft;// 只能左滑不能右滑
                // Clamps to the open position; if dp2px(DELETE_WIDTH) is 160 px, left never goes
                // below -160.
                nextLeft = nextLeft < -ToolUtil.dp2px(DELETE_WIDTH) ? -ToolUtil.dp2px(DELETE_WIDTH) : nextLeft;
                holder.itemView.layout(nextLeft, top, right, bottom);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Vertical gestures are not consumed here, so their release reaches the list as
                // well.
                if (xLessThanY) {
                    return false;
                }
                doAnim();
                break;
        }
        return true;
    }

    private void doAnim() {
        int posL = holder.itemView.getLeft();
        // The row opens when it has passed halfway: at a width of 160 px, a left of -90 opens it
        // fully and a left of -60 closes it.
        if (posL < (-ToolUtil.dp2px(DELETE_WIDTH) + 0) / 2) {
            anim(posL, -ToolUtil.dp2px(DELETE_WIDTH), holder.itemView);
        } else {
            anim(posL, 0, holder.itemView);
        }
    }

    private void anim(int start, int end, final View view) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.setDuration(100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curLeft = (int) animation.getAnimatedValue();
                // Each frame moves only the left edge and keeps the current top, right and bottom.
                view.layout(curLeft, view.getTop(), view.getRight(), view.getBottom());
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag is set when the snap starts and cleared when it ends, so touches on any
                // row are ignored in between.
                animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animDoing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

}
