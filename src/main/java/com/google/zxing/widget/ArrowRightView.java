/*
 * Draws an open right-pointing chevron as one stroked path, sized in dp from the display density
 * and recoloured by setArrowColor. onMeasure asks for a fixed dp size plus padding. onDraw then
 * fits a centred 4:7 chevron into whatever size the parent gave.
 */
package com.google.zxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small right-pointing chevron ("›") for list rows that open a detail. With wrap_content it is
 * 8 × 14 dp; the stroke keeps 1.5 dp inside the bounds.
 */
public class ArrowRightView extends View {

    private static final int DEFAULT_COLOR = 0xFFBBBBBB;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public ArrowRightView(Context context) {
        this(context, null);
    }

    public ArrowRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(DEFAULT_COLOR);
    }

    public void setArrowColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 8 × 14 dp plus padding for wrap_content, caps it at an AT_MOST limit
        // and gives way to an exact size; at density 2 that is 16 × 28 px.
        int width = resolveSize(Math.round(8 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(Math.round(14 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full stroke width is used as the inset, but a stroke spreads only half its width
        // past the path, so the round caps stay clear of the edges.
        float inset = paint.getStrokeWidth();
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float right = getWidth() - getPaddingRight() - inset;
        float bottom = getHeight() - getPaddingBottom() - inset;
        // Padding or a very small size can leave no room, and drawing is then skipped.
        if (right <= left || bottom <= top) {
            return;
        }
        // Keep the chevron's proportions (4:7) inside the available box.
        float h = Math.min(bottom - top, (right - left) * 7f / 4f);
        // At 16 × 28 px with no padding the box is 10 × 22, so h = min(22, 17.5) = 17.5 and w =
        // 10, giving the points (3, 5.25), (13, 14), (3, 22.75).
        float w = h * 4f / 7f;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        path.reset();
        path.moveTo(cx - w / 2f, cy - h / 2f);
        path.lineTo(cx + w / 2f, cy);
        path.lineTo(cx - w / 2f, cy + h / 2f);
        canvas.drawPath(path, paint);
    }
}
