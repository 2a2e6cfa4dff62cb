/*
 * Every constructor calls init, so the image always fits whole inside the view with its aspect
 * ratio kept, and the view's bounds follow the picture's aspect, whether it is built in code or
 * inflated from XML.
 */
package com.eltara.courier.mine.view.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture being cropped on the crop screen (layout activity_cropimage): it shows the image
 * scaled to fit inside the view.
 */
public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
