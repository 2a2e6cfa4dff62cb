/*
 * A plain TextureView with the two constructors needed for creation in code and for inflation from
 * an XML layout.
 */
package com.eltara.courier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The texture the camera preview is drawn on.
 */
public class TexturePreviewView extends TextureView {

    public TexturePreviewView(Context context) {
        super(context);
    }

    public TexturePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
