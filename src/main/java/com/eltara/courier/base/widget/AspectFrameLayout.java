/*
 * Replaces the height spec with EXACTLY width / aspectRatio whenever the ratio is positive, and
 * only then lets FrameLayout measure, so children are measured inside the derived height. A
 * changed ratio triggers requestLayout, while setting the same value does nothing.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.widget.FrameLayout;

/**
 * FrameLayout whose height follows its width by an aspect ratio (width / height); 0 (the default) keeps
 * the normal measuring.
 */
public class AspectFrameLayout extends FrameLayout {

    private float aspectRatio;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Uses the width spec's size, whatever its mode; for example, 900 px at ratio 2 gives
            // a 450 px height, and a ratio of 0 or less keeps the parent's spec.
            int height = Math.round(width / aspectRatio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
