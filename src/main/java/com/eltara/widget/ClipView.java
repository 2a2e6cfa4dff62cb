/*
 * Draws an overlay from one computed square: getClipRect derives it from the current size, and
 * onDraw uses the same square both as the hole in the dark mask and for the white frame. The
 * square is recomputed on each call, so it follows size changes, but it only has meaning after
 * layout, when width and height are set.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Crop frame laid over the picture in clip_picture_layout (ClipPictureLayoutBinding.clipview): dims
 * everything outside a centred square and outlines the square, which is the part of the picture kept.
 * getClipRect() gives that square in this view's coordinates.
 */
public class ClipView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every getClipRect call, so callers that keep the result must copy it.
     */
    private final Rect clipRect = new Rect();
    private final Path maskPath = new Path();

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The kept square: its side is the smaller of width and height less a margin on each side. */
    public Rect getClipRect() {
        int width = getWidth();
        int height = getHeight();
        // At 1080 × 1920: margin 108, side 864, left 108, top 528, a centred square with a 108 px
        // margin on the narrow side.
        int margin = Math.min(width, height) / 10;
        int side = Math.min(width, height) - 2 * margin;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        clipRect.set(left, top, left + side, top + side);
        return clipRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getClipRect();
        maskPath.reset();
        // Even-odd fill makes the inner rectangle a hole, so only the area outside the square is
        // darkened.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        // The frame is drawn after the mask so it sits on top.
        canvas.drawRect(rect, borderPaint);
    }
}
