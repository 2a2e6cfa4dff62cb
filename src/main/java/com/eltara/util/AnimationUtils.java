/*
 * Animates view heights in three ways. One group of helpers runs a ValueAnimator over layout
 * height for a group of views, setting a top margin first. Another runs a ScaleAnimation that
 * squashes or stretches a view vertically. A third pair shrinks a view to zero and later restores
 * it, keeping the measured height in a static map keyed by a caller-chosen string between the two
 * calls.
 */
package com.eltara.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dornemex.mylibrary.util.ToggleLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AnimationUtils {
    /**
     * 保存这些容器在露出的时候高度是多少
     */
    private static Map<String, Integer> saveValues = new HashMap<>();

    /**
     * 隐藏动画，高度从给定dp收缩到0
     */
    public static void hideAnim(Context context, int animMillSeconds, View... animViews) {
        // The int argument is converted with dp2px and used as the starting height in pixels. The
        // duration is fixed in animationStart, and the context is not used.
        animationStart(ToolUtil.dp2px(animMillSeconds), 0, animViews);
    }

    /**
     * 显示动画
     */
    public static void showAnim(Context context, int animMillSeconds, View... animViews) {
        // Animates from 0 up to the dp2px-converted value of the int argument.
        animationStart(0,
                ToolUtil.dp2px(animMillSeconds), animViews);
    }

    /**
     * 开始startValue,结束endValue 动画
     */
    private static void animationStart(int startValue, final int endValue, View[] animViews) {
        final List<View> mAnimViews = new ArrayList<>();
        mAnimViews.clear();
        // Views whose layout height already equals the target are left out, so repeated calls do
        // not replay the animation on them.
        for (int i = 0; i < animViews.length; i++) {
            //如果已经在这个值，则不用了
            if (animViews[i].getLayoutParams().height != endValue) {
                mAnimViews.add(animViews[i]);
            }
        }
        // Hidden views get no top margin, while shown views get a 2 dp margin. The margin is
        // applied at once, before the height starts to change.
        int topMargin = endValue == 0 ? 0 : ToolUtil.dp2px(2);
        //开始时先修改topMargin
        for (int i = 0; i < mAnimViews.size(); i++) {
            View v = mAnimViews.get(i);
            ViewGroup.LayoutParams vLP = v.getLayoutParams();
            // Only RelativeLayout and LinearLayout parameters carry the margin here. Views in
            // other containers animate height alone.
            if (vLP instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rLP = (RelativeLayout.LayoutParams) vLP;
                if (rLP.topMargin != topMargin) {
                    rLP.topMargin = topMargin;
                    ToggleLog.d("topM", "RL topM->" + topMargin);
                }
            }
            if (vLP instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lLP = (LinearLayout.LayoutParams) vLP;
                if (lLP.topMargin != topMargin) {
                    lLP.topMargin = topMargin;
                    ToggleLog.d("topM", "LL topM->" + topMargin);
                }
            }
            v.setLayoutParams(vLP);
        }
        // All filtered views share one animator, so they grow or shrink in step over 400 ms.
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                for (int i = 0; i < mAnimViews.size(); i++) {
                    View v = mAnimViews.get(i);
                    ViewGroup.LayoutParams resultLL = v.getLayoutParams();
                    resultLL.height = animatedValue;
                    v.setLayoutParams(resultLL);
                }
            }
        });
        animator.start();
    }

    /**
     * 垂直缩小动画
     */
    public static void yScaleHideAnim(final View v) {
        //1,第二个参数不变
        //2,1到0缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 0);
        // Without fillAfter the view returns to full size when the 600 ms end, and its layout
        // space never changes.
        scaleAnimation.setDuration(600);
        v.startAnimation(scaleAnimation);
    }

    /**
     * 垂直放大动画
     */
    public static void yScaleShowAnim(final View v) {
        //1,第二个参数不变
        //2,0到1放大
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1);
        scaleAnimation.setDuration(600);
        v.startAnimation(scaleAnimation);
    }

    /**
     * 高度缩小动画
     */
    public static void heightReduceAnim(final View v, String saveKey) {
        // Reads the height as last measured, so the view should be laid out before this is called.
        // The value stays in the static map under saveKey until overwritten.
        int vHeight = v.getMeasuredHeight();
        saveValues.put(saveKey, vHeight);
        valueAnim(v, vHeight, 0);
    }

    /**
     * 高度增加动画
     */
    public static void heightIncreaseAnim(final View v, String saveKey) {
        // Needs a stored height for saveKey. An unknown key yields null, which fails when unboxed
        // into int.
        int vHeight = saveValues.get(saveKey);
        valueAnim(v, 0, vHeight);
    }

    /**
     * 高度变化动画
     */
    private static void valueAnim(final View v, int start, int end) {
        // Sets the layout height on each frame, so surrounding views reflow during the 600 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = (Integer) animation.getAnimatedValue();
                v.setLayoutParams(lp);
            }
        });
        valueAnimator.start();
    }
}
