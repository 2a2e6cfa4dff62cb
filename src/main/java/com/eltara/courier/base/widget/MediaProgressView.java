/*
 * Draws a progress bar: a grey bar bitmap stretched over the whole view, with only its left
 * covered part tinted a fixed blue. setProgress stores a fraction, expected in 0..1, and requests
 * a redraw. onDraw turns that fraction into the width of the progress rectangle. onSizeChanged
 * fixes the rectangle's left edge and height.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.courier.base.R;

/**
 * 音视频播放基本进度显示
 */

public class MediaProgressView extends View {

    private static final int sProgressColor = Color.parseColor("#3681e4");
    private final RectF mRectWidget = new RectF();
    private final RectF mRectProgress = new RectF();
    private Paint mPaint;
    private Bitmap mDecibelBitmap;
    private float mProgress;
    private PorterDuffXfermode porterDuffXfermode;

    public MediaProgressView(Context context) {
        super(context);
        init();
    }

    public MediaProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Uses postInvalidate, so callers need not be on the UI thread.
     */
    public void setProgress(float progress) {
        mProgress = progress;
        postInvalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mDecibelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bs_bar_grey);

        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For example, a width of 300 with progress 0.25 fills the left 75 px.
        mRectProgress.right = getWidth() * mProgress;

        // The offscreen layer makes SRC_IN blend only against the bitmap drawn into it, so the
        // blue appears only where the bar bitmap has pixels.
        int state = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(mDecibelBitmap, null, mRectWidget, null);

        mPaint.setXfermode(porterDuffXfermode);
        mPaint.setColor(sProgressColor);
        canvas.drawRect(mRectProgress, mPaint);

        // Clears the mode so the shared paint starts plain for the next layer save.
        mPaint.setXfermode(null);
        canvas.restoreToCount(state);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mRectWidget.left = 0;
        mRectWidget.top = 0;
        mRectWidget.right = w;
        mRectWidget.bottom = h;

        mRectProgress.left = 0;
        mRectProgress.top = 0;
        mRectProgress.right = 0;
        mRectProgress.bottom = h;
    }
}
