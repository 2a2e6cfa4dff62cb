/*
 * Holds one shared set of watermark styling and turns it into WatermarkDrawable objects for
 * screens or single views. The setters change the shared instance and return it, so calls can be
 * chained. Each getDrawable call copies the current styling into a new drawable, so later setter
 * calls leave drawables already shown unchanged. show either lays the drawable over a whole
 * activity or uses it as one view's background.
 */
package com.eltara.widget.watermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * display watermark
 */

public class Watermark {

    private static Watermark sInstance = null;

    private String mText;
    private int mTextColor;
    private float mTextSize;
    private float mRotation;
    private int mBgColor;

    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    private Watermark() {
        mText = "";
        // Packed ARGB value; its alpha byte below 0xff makes the default text partly see-through.
        mTextColor = 0xaeaeaeae;
        mTextSize = 16;
        mRotation = -25;
        mBgColor = Color.TRANSPARENT;
    }

    public Watermark setText(String text) {
        this.mText = text;
        return sInstance;
    }

    public Watermark setTextColor(int color) {
        this.mTextColor = color;
        return sInstance;
    }

    public Watermark setTextSize(float size) {
        this.mTextSize = size;
        return sInstance;
    }

    public Watermark setRotation(float rotation) {
        this.mRotation = rotation;
        return sInstance;
    }

    public Watermark setBgColor(int bgColor) {
        this.mBgColor = bgColor;
        return sInstance;
    }

    public void show(Activity activity) {
        // Uses the text last passed to setText, which starts empty.
        show(activity, this.mText);
    }

    public void show(Activity activity, String text) {
        WatermarkDrawable drawable = getDrawable(activity, text);

        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.setBackground(drawable);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // addView appends the container as the last child, so it draws over the existing content;
        // each call adds another full-size layer.
        content.addView(container);
    }

    public void show(View view, String text) {
        WatermarkDrawable drawable = getDrawable(view.getContext(), text);

        // Replaces whatever background the view had.
        view.setBackground(drawable);
    }

    /**
     * Field values are copied now, not linked, so the drawable keeps this snapshot of the styling.
     */
    public WatermarkDrawable getDrawable(Context context, String text) {
        WatermarkDrawable drawable = new WatermarkDrawable(context);
        drawable.mText = text;
        drawable.mTextColor = this.mTextColor;
        drawable.mTextSize = this.mTextSize;
        drawable.mRotation = this.mRotation;
        drawable.mBgColor = this.mBgColor;
        return drawable;
    }

}
