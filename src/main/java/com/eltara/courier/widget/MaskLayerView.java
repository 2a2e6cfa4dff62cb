/*
 * Draws a dimmed mask around an optional scan rectangle, eight small rectangles forming L-shaped
 * corners, and a scan-line bitmap. A repeating ValueAnimator drives the line's position or
 * opacity. The setters store state and invalidate. setScanLine and attaching to a window rebuild
 * the animator, and detaching cancels it. Each animation frame stores its 0 to 1 value in
 * progress, which onDraw reads.
 */
package com.eltara.courier.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The layer over a camera preview: dims everything outside the scan area, draws the area's corner
 * borders and animates the scan line inside it (moving down, or breathing).
 */
public class MaskLayerView extends View {

    /**
     * The mask colour stays at Paint's default until setMaskColor sets it.
     */
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect scanArea;
    private ScanLine scanLine;
    private BorderStyle borderStyle;
    private ValueAnimator animator;
    private float progress;

    public MaskLayerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.FILL);
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    public void setScanArea(Rect rect) {
        // Copies the rect, so later changes to the caller's object do not move the area without an
        // invalidate.
        this.scanArea = rect == null ? null : new Rect(rect);
        invalidate();
    }

    public void setBorderStyle(BorderStyle style) {
        this.borderStyle = style;
        if (style != null) {
            // The border colour is read only here. A style whose colour changes later must be
            // passed in again.
            borderPaint.setColor(style.getBorderColor());
        }
        invalidate();
    }

    public void setScanLine(ScanLine line) {
        this.scanLine = line;
        restartAnimation();
    }

    private void restartAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // No animator runs without a line or before the view is attached. onAttachedToWindow calls
        // this again once attached.
        if (scanLine == null || !isAttachedToWindow()) {
            return;
        }
        // A duration of zero or less falls back to ScanLine.ANIM_DURATION.
        int duration = scanLine.getAnimDuration() > 0 ? scanLine.getAnimDuration() : ScanLine.ANIM_DURATION;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // In breathe mode, each cycle reverses, so progress runs 0 to 1 to 0 and the line fades in
        // and out. Otherwise progress jumps back to 0, and the moving line restarts from the top.
        animator.setRepeatMode(scanLine.getAnimType() == ScanLine.ANIM_TYPE_BREATHE ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops invalidations for a view that is off screen. progress keeps
        // its last value.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Rect area = scanArea;
        // With no scan area, the whole view is dimmed and nothing else is drawn.
        if (area == null) {
            canvas.drawRect(0, 0, width, height, maskPaint);
            return;
        }
        // Draws four bands around the area. The bands above and below span the full width. The
        // side bands are only as tall as the area, so no band overlaps the area or another band.
        canvas.drawRect(0, 0, width, area.top, maskPaint);
        canvas.drawRect(0, area.top, area.left, area.bottom, maskPaint);
        canvas.drawRect(area.right, area.top, width, area.bottom, maskPaint);
        canvas.drawRect(0, area.bottom, width, height, maskPaint);

        BorderStyle style = borderStyle;
        // Each corner is two rectangles of length bl and thickness bw that meet at the corner
        // point, drawn inside the area.
        if (style != null && style.getBorderWidth() > 0 && style.getBorderLength() > 0) {
            int bw = style.getBorderWidth();
            int bl = style.getBorderLength();
            // top-left
            canvas.drawRect(area.left, area.top, area.left + bl, area.top + bw, borderPaint);
            canvas.drawRect(area.left, area.top, area.left + bw, area.top + bl, borderPaint);
            // top-right
            canvas.drawRect(area.right - bl, area.top, area.right, area.top + bw, borderPaint);
            canvas.drawRect(area.right - bw, area.top, area.right, area.top + bl, borderPaint);
            // bottom-left
            canvas.drawRect(area.left, area.bottom - bw, area.left + bl, area.bottom, borderPaint);
            canvas.drawRect(area.left, area.bottom - bl, area.left + bw, area.bottom, borderPaint);
            // bottom-right
            canvas.drawRect(area.right - bl, area.bottom - bw, area.right, area.bottom, borderPaint);
            canvas.drawRect(area.right - bw, area.bottom - bl, area.right, area.bottom, borderPaint);
        }

        ScanLine line = scanLine;
        Bitmap lineBitmap = line == null ? null : line.getAnimLine();
        // A recycled bitmap or a zero-height area skips the line, because drawing a recycled
        // bitmap throws.
        if (lineBitmap != null && !lineBitmap.isRecycled() && area.height() > 0) {
            Rect dst;
            if (line.getAnimType() == ScanLine.ANIM_TYPE_BREATHE) {
                // Opacity follows progress; for example, 0.5 gives alpha 127.
                linePaint.setAlpha((int) (255 * progress));
                int cy = area.centerY();
                int half = lineBitmap.getHeight() / 2;
                // The breathing line is centred vertically at its own bitmap height and stretched
                // to the area width.
                dst = new Rect(area.left, cy - half, area.right, cy + half);
            } else {
                linePaint.setAlpha(255);
                int y = area.top + (int) ((area.height() - lineBitmap.getHeight()) * progress);
                dst = new Rect(area.left, y, area.right, y + lineBitmap.getHeight());
            }
            // A null source rect draws the whole bitmap, scaled into dst.
            canvas.drawBitmap(lineBitmap, null, dst, linePaint);
        }
    }
}
