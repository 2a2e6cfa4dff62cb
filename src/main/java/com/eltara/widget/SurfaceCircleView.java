/*
 * Plain View with the two standard constructors, for creation in code or from XML; it draws
 * nothing itself.
 */
package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆
 */
public class SurfaceCircleView extends View {
    public SurfaceCircleView(Context context) {
        super(context);
    }

    public SurfaceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
