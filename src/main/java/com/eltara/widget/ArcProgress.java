/*
 * Draws a progress ring in onDraw from two fields, max and progress, which the setters clamp and
 * then repaint with invalidate. The ring is sized to the smaller side inside the padding and
 * centred there. The same oval and centre are handed to an optional OnCenterDraw callback after
 * both arcs are drawn, so whatever it paints lies on top of the ring.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a grey track ring and an arc for progress / max, starting at the top. What
 * is drawn in the centre is left to {@link OnCenterDraw}.
 */
public class ArcProgress extends View {

    public interface OnCenterDraw {
        /**
         * Called at the end of every onDraw with the ring's oval, its centre, the stroke width and
         * the current progress, so the centre content can be sized to fit inside the ring.
         */
        void draw(Canvas canvas, RectF oval, float x, float y, float storkeWidth, int progress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private int max = 100;
    private int progress;
    private OnCenterDraw onCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp, converted once here; both paints share it.
        strokeWidth = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps extend the arc's ends by half a stroke, so even a small non-zero progress
        // shows as a dot.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF7F00"));
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // max is at least 1, so onDraw never divides by zero. progress is not re-clamped here, so
        // set max before progress.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max using the max at call time; 150 with max 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // A stroke is drawn centred on its path, so taking off half the stroke keeps the ring
        // inside the square.
        float r = size / 2f - strokeWidth / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; the float maths avoids integer
        // truncation, so progress 25 of 100 sweeps 90 degrees, to the right-hand side.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, oval, cx, cy, strokeWidth, progress);
        }
    }
}
