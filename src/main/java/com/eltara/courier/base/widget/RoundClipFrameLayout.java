/*
 * Clips all children to a rounded rectangle whose corner radii are half the width and half the
 * height. A square view gives a circle and any other size gives an ellipse.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆形显示
 */
public class RoundClipFrameLayout extends FrameLayout {

    private final Path mPath = new Path();

    public RoundClipFrameLayout(Context context) {
        super(context);
        init();
    }

    public RoundClipFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundClipFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mPath.reset();
        // The path is rebuilt on every draw, so it follows size changes. Only the children are
        // clipped, because the layout's own background is drawn before dispatchDraw.
        mPath.addRoundRect(new RectF(0, 0, width, height), width / 2f, height / 2f, Path.Direction.CW);
        canvas.clipPath(mPath, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
    }
}
