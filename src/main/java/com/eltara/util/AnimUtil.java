/*
 * Wraps two platform animations. aAnim runs an AlphaAnimation on a view, and colorAnim runs a
 * ValueAnimator through ArgbEvaluator and passes each frame's colour to a callback.
 */
package com.eltara.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Small view animations of the scan and defense screens: alpha fades and color transitions. */
public class AnimUtil {

    /** Hands each color of a running {@link #colorAnim} to the caller. */
    public interface ColorCallBack {
        void colorBack(int color);
    }

    /** Fades the view's alpha from {@code from} to {@code to} over duration ms; the end stays. */
    public static void aAnim(View view, float from, float to, long duration) {
        aAnim(view, from, to, duration, null);
    }

    /** As above, telling listener (may be null) of start, repeat and end. */
    public static void aAnim(View view, float from, float to, long duration, Animation.AnimationListener listener) {
        // A null view is ignored, and no listener is called.
        if (view == null) return;
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        // Keeps the end alpha shown. As a view animation it changes only the drawing, not the
        // view's own alpha property.
        animation.setFillAfter(true);
        if (listener != null) animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** Runs the ARGB color from {@code from} to {@code to} over duration ms, frame by frame. */
    public static void colorAnim(int from, int to, long duration, final ColorCallBack callBack) {
        // ArgbEvaluator blends each of the four channels separately, so the frames pass through
        // in-between colours rather than a blend of whole integers.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With a null callback the animator still runs; its frames just go unused.
                if (callBack != null) callBack.colorBack((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
