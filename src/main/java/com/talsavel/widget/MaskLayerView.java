/*
 * Draws a scanning overlay: everything outside a framing rect is filled with the mask color, and
 * each corner of the rect gets an L-shaped mark. The rect is recomputed from four margins on every
 * measure pass, and setFrameRect can also set it. Colors and sizes come from styled attributes,
 * with resource defaults when unset.
 */
package com.talsavel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.eltara.scanner.R;

public final class MaskLayerView extends View {

    private Paint mPaint;
    private Rect mFrameRect;
    /**
     * Margins are pixel distances from the matching edge of the view.
     */
    private int mRectMarginTop;
    private int mRectMarginBottom;
    private int mRectMarginLeft;
    private int mRectMarginRight;
    private int mMaskColor;
    private int mBorderColor;
    private int mBorderLength;
    private int mBorderWidth;

    public MaskLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaskLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // MaskLayerViewStyle supplies values for any attribute not set in the layout.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskLayerView, 0,
                R.style.MaskLayerViewStyle);
        mRectMarginTop = a.getDimensionPixelSize(R.styleable.MaskLayerView_mk_rect_margin_top, 0);
        mRectMarginBottom = a.getDimensionPixelSize(R.styleable.MaskLayerView_mk_rect_margin_bottom, 0);
        mRectMarginLeft = a.getDimensionPixelSize(R.styleable.MaskLayerView_mk_rect_margin_left, 0);
        mRectMarginRight = a.getDimensionPixelSize(R.styleable.MaskLayerView_mk_rect_margin_right, 0);
        mMaskColor = a.getColor(R.styleable.MaskLayerView_mk_mask_color,
                ContextCompat.getColor(context, R.color.zx_mask_color));
        mBorderColor = a.getColor(R.styleable.MaskLayerView_mk_border_color,
                ContextCompat.getColor(context, R.color.zx_border_color));
        mBorderLength = a.getDimensionPixelSize(R.styleable.MaskLayerView_mk_border_length,
                getResources().getDimensionPixelOffset(R.dimen.zx_border_length));
        mBorderWidth = a.getDimensionPixelSize(R.styleable.MaskLayerView_mk_border_width,
                getResources().getDimensionPixelOffset(R.dimen.zx_border_width));
        a.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Example: a 1080x1920 view with 100 px margins gives the frame (100, 100, 980, 1820). Because
     * this runs on every measure, it replaces any rect set earlier.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int frameLeft = mRectMarginLeft;
        int frameTop = mRectMarginTop;
        int frameRight = width - mRectMarginRight;
        int frameBottom = height - mRectMarginBottom;
        setFrameRect(frameLeft, frameTop, frameRight, frameBottom);
    }

    /**
     * These setters do not invalidate; new values show at the next redraw.
     */
    public void setMaskColor(int maskColor) {
        mMaskColor = maskColor;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
    }

    public void setBorderLength(int borderLength) {
        mBorderLength = borderLength;
    }

    /**
     * postInvalidate allows the redraw to be requested from a non-UI thread.
     */
    public void setFrameRect(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        mFrameRect = new Rect(frameLeft, frameTop, frameRight, frameBottom);
        postInvalidate();
    }

    /**
     * Null until the first measure or setFrameRect call.
     */
    public Rect getFrameRect() {
        return mFrameRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = mFrameRect;
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) with the mask color
        mPaint.setColor(mMaskColor);
        // Four non-overlapping bands: full-width strips above and below the frame, plus left and
        // right strips between its top and bottom.
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        // Draw four border
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        // top-left
        canvas.drawRect(frame.left, frame.top, frame.left + mBorderLength, frame.top
                + mBorderWidth, mPaint);
        // Each corner is a horizontal and a vertical bar drawn inside the frame. With frame
        // (100,100,980,1820), length 60 and width 8, the top-left bars are (100,100,160,108) and
        // (100,100,108,160).
        canvas.drawRect(frame.left, frame.top, frame.left + mBorderWidth, frame.top
                + mBorderLength, mPaint);
        // top-right
        canvas.drawRect(frame.right - mBorderLength, frame.top, frame.right, frame.top
                + mBorderWidth, mPaint);
        // Right-hand bars are anchored at frame.right so they extend inward.
        canvas.drawRect(frame.right - mBorderWidth, frame.top, frame.right, frame.top
                + mBorderLength, mPaint);
        // bottom-left
        canvas.drawRect(frame.left, frame.bottom - mBorderWidth, frame.left + mBorderLength,
                frame.bottom, mPaint);
        // Bottom bars are anchored at frame.bottom and extend upward into the frame.
        canvas.drawRect(frame.left, frame.bottom - mBorderLength, frame.left + mBorderWidth,
                frame.bottom, mPaint);
        // bottom-right
        canvas.drawRect(frame.right - mBorderLength, frame.bottom - mBorderWidth, frame.right,
                frame.bottom, mPaint);
        canvas.drawRect(frame.right - mBorderWidth, frame.bottom - mBorderLength, frame.right,
                frame.bottom, mPaint);
    }
}
