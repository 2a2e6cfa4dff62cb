/*
 * Lays a dark translucent mask over an image and moves the mask's top edge down as upload progress
 * grows, with the percentage drawn in white in the centre. progress starts at -1, so nothing extra
 * is drawn until setProgress is first called. setProgress clamps its value and invalidates. onDraw
 * draws the mask and text only while progress is between 0 and 99.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture being uploaded (TakePicIntroActivity): the image with a translucent mask over the part
 * not yet uploaded and the percentage in the middle. setProgress takes 0..100; at 100 (or before
 * any progress) the image shows without mask.
 */
public class UploadingPictureView extends AppCompatImageView {

    /**
     * -1 means no progress has been given yet. setProgress can never bring it back, since it
     * clamps to 0 and above.
     */
    private int progress = -1;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UploadingPictureView(Context context) {
        this(context, null);
    }

    public UploadingPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadingPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An alpha of 0x99 out of 0xFF keeps the picture visible through the mask.
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param value upload progress, 0..100 (values outside are clamped)
     */
    public void setProgress(int value) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0 || progress >= 100) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The uploaded share is uncovered from the top; the rest stays masked.
        float top = h * progress / 100f;
        canvas.drawRect(0, top, w, h, maskPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent centres the digits
        // vertically on h/2.
        float baseline = h / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(progress + "%", w / 2f, baseline, textPaint);
    }
}
