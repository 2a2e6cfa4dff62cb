/*
 * Lets AppCompatImageView measure normally, then replaces only the height with the measured width
 * divided by aspectRatio. The parent's height spec is therefore ignored whenever the ratio is
 * positive.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width by an aspect ratio (width / height). A ratio of 0
 * (the default) leaves the normal measuring.
 */
public class AspectImageView extends AppCompatImageView {

    private float aspectRatio;

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0f) {
            int width = getMeasuredWidth();
            // The width comes from the completed measurement, so it is whatever the image view
            // settled on. For example, 300 px at ratio 0.75 gives a 400 px height.
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        }
    }
}
