/*
 * Paints the scan overlay on every draw from the frame rectangle CameraManager2 reports: the strip
 * frame when CaptureActivity2.isFrameUp(), and the square frame otherwise. The decode thread adds
 * candidate points through addPossibleResultPoint under the view's lock, and onDraw swaps the list
 * out under that same lock. Each draw therefore shows the points gathered since the previous draw,
 * plus the batch before them, faded. While anim is on, each draw moves the scan line and schedules
 * the next redraw of the frame area.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.camera.CameraManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: darkens everything outside the scan frame, marks the frame's
 * corners, runs a scan line down the frame while scanning (setAnim), shows the points the decoder
 * is finding, and shows the decoded picture in the frame after a hit (drawResultBitmap) until
 * drawViewfinder clears it.
 */
public final class ViewfinderView2 extends View {

    /**
     * Delay between scan-line steps, giving about 60 steps per second.
     */
    private static final long ANIMATION_DELAY_MS = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int RESULT_COLOR = 0xB0000000;
    private static final int CORNER_COLOR = 0xFF2C8CFF;
    private static final int LASER_COLOR = 0xFF2C8CFF;
    private static final int POINT_COLOR = 0xC0FFBD21;
    /**
     * Cap on queued points; once it is exceeded, the oldest points are trimmed back to half of it.
     */
    private static final int MAX_POINTS = 20;
    private static final int POINT_SIZE = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used to turn the dp sizes of the corners and the scan line into pixels.
     */
    private final float density;
    private CameraManager2 cameraManager;
    private Bitmap resultBitmap;
    private boolean anim;
    /**
     * Distance of the scan line below the frame top, in pixels; it advances on each animated draw
     * and wraps to 0.
     */
    private int laserOffset;
    /**
     * Written by the decode thread and swapped out by onDraw, both under this view's lock.
     */
    private List<ResultPoint> possibleResultPoints = new ArrayList<>(5);
    private List<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView2(Context context) {
        this(context, null);
    }

    public ViewfinderView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCameraManager(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Starts or stops the scan line. */
    public void setAnim(boolean anim) {
        this.anim = anim;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setCameraManager is called, since there is no frame to place yet.
        if (cameraManager == null) {
            return;
        }
        Rect frame = CaptureActivity2.isFrameUp() ? cameraManager.getFramingRect2() : cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        // The outside is drawn darker while a result is shown.
        paint.setColor(resultBitmap != null ? RESULT_COLOR : MASK_COLOR);
        // Four rectangles cover the screen around the frame without overlapping it: the band
        // above, the left and right sides at frame height, and the band below.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        drawCorners(canvas, frame);

        if (resultBitmap != null) {
            // Resets the paint to opaque before the bitmap is drawn, since the paint's alpha
            // applies to the bitmap too.
            paint.setAlpha(0xFF);
            // The picture is stretched into the frame; returning here stops the scan line and its
            // redraws while a result is shown.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }

        if (anim) {
            // At least 2 px; density 3 gives a 6 px line that moves 9 px per draw.
            int lineHeight = Math.max(2, Math.round(2 * density));
            paint.setColor(LASER_COLOR);
            int y = frame.top + laserOffset;
            canvas.drawRect(frame.left + 4 * density, y, frame.right - 4 * density, y + lineHeight, paint);
            laserOffset += Math.max(2, Math.round(3 * density));
            // With a 600 px frame, a 6 px line and 9 px steps, the last line is drawn at offset
            // 585; the offset then becomes 594 and wraps to 0.
            if (frame.top + laserOffset >= frame.bottom - lineHeight) {
                laserOffset = 0;
            }
        }

        drawPoints(canvas, frame);

        if (anim) {
            // Only the frame's area is invalidated for the next step.
            postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    private void drawCorners(Canvas canvas, Rect frame) {
        // Each corner is two bars, 18 dp long and 3 dp thick, drawn inside the frame.
        float length = 18 * density;
        float thick = 3 * density;
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);
    }

    /** Points come in the decoder's frame coordinates; they are scaled onto the on-screen frame. */
    private void drawPoints(Canvas canvas, Rect frame) {
        // Without the preview crop there is no scale, so nothing is drawn and the points stay
        // queued for a later draw.
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (previewFrame == null || previewFrame.isEmpty()) {
            return;
        }
        // Maps preview pixels to screen pixels: a 300 px crop shown in a 900 px frame gives a
        // scale of 3, so a point at x 10 is drawn 30 px right of frame.left.
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();
        List<ResultPoint> current;
        List<ResultPoint> last;
        synchronized (this) {
            current = possibleResultPoints;
            last = lastPossibleResultPoints;
            // Swapping under the lock sends the decode thread's adds to a fresh list while this
            // one is drawn; an empty batch leaves no faded points for the next draw.
            lastPossibleResultPoints = current.isEmpty() ? null : current;
            possibleResultPoints = new ArrayList<>(5);
        }
        paint.setColor(POINT_COLOR);
        if (!current.isEmpty()) {
            for (ResultPoint point : current) {
                canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY,
                        POINT_SIZE, paint);
            }
        }
        if (last != null) {
            // The previous batch is drawn faint and at half size; alpha is restored afterwards
            // because setAlpha changes the shared paint.
            paint.setAlpha(0x50);
            for (ResultPoint point : last) {
                canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY,
                        POINT_SIZE / 2f, paint);
            }
            paint.setAlpha(0xFF);
        }
    }

    /** Clears a shown result so the live preview shows again. */
    public void drawViewfinder() {
        Bitmap bitmap = resultBitmap;
        resultBitmap = null;
        if (bitmap != null) {
            // resultBitmap is this view's own copy (see drawResultBitmap), so recycling it leaves
            // the caller's bitmap alone.
            bitmap.recycle();
        }
        invalidate();
    }

    /** Shows the decoded picture in the frame (a copy is kept). */
    public void drawResultBitmap(Bitmap barcode) {
        // Keeps an immutable copy in the source's config, or in ARGB_8888 when the config is
        // unknown; null clears the picture.
        resultBitmap = barcode == null ? null : barcode.copy(barcode.getConfig() != null
                ? barcode.getConfig() : Bitmap.Config.ARGB_8888, false);
        invalidate();
    }

    /** Called from the decode thread for each candidate point. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (this) {
            possibleResultPoints.add(point);
            int size = possibleResultPoints.size();
            if (size > MAX_POINTS) {
                // Trims the oldest points until MAX_POINTS/2 remain: on the 21st point, the first
                // 11 are removed and the newest 10 are kept.
                possibleResultPoints.subList(0, size - MAX_POINTS / 2).clear();
            }
        }
    }

}
