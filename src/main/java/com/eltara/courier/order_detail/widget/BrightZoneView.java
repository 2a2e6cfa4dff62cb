/*
 * Draws a dimming mask over the whole view and leaves one horizontal band between two y
 * coordinates uncovered. setBrightZone stores the band in order and redraws. Until it is called,
 * both bounds are -1 and onDraw covers everything.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高亮区域：整个视图蒙上半透明黑色，只留出 top 与 bottom 之间的一条横带不遮挡
 */
public class BrightZoneView extends View {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mTop = -1;
    private int mBottom = -1;

    public BrightZoneView(Context context) {
        this(context, null);
    }

    public BrightZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mask colour is parsed once here, so every drawRect in onDraw reuses this paint.
        mMaskPaint.setColor(Color.parseColor("#99000000"));
    }

    /**
     * 设置高亮区域顶部和底部y坐标
     */
    public void setBrightZone(int top, int bottom) {
        // Arguments given in either order give the same band: (300, 100) stores top 100 and bottom
        // 300.
        mTop = Math.min(top, bottom);
        mBottom = Math.max(top, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A negative bound means there is no band, so the whole view is masked.
        if (mTop < 0 || mBottom < 0) {
            canvas.drawRect(0, 0, width, height, mMaskPaint);
            return;
        }
        // Both parts are clamped to the view. With height 500 and a band of 100–300, it masks
        // 0–100 and 300–500. A band reaching past the bottom leaves no lower mask.
        if (mTop > 0) {
            canvas.drawRect(0, 0, width, Math.min(mTop, height), mMaskPaint);
        }
        if (mBottom < height) {
            canvas.drawRect(0, Math.max(mBottom, 0), width, height, mMaskPaint);
        }
    }
}
