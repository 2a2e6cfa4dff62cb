/*
 * Drives its countdown with one Runnable posted to the view's own message queue every 50 ms: each
 * tick redraws, and the tick that finds the time used up clears running, redraws once more and
 * calls the listener. onDraw works out the remaining fraction from uptime and the stored start, so
 * the ring stays accurate however late a tick runs. start, stop and detachment all remove pending
 * ticks first, so at most one chain runs.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "skip" button of the splash ad: a ring that empties while the ad's time runs down, with
 * "跳过" in the middle. When the time is up the listener is told once; stop() ends the countdown
 * without telling it.
 */
public class CountDownProgressView extends View {

    public interface OnCountDownListener {
        void onFinish();
    }

    /**
     * Redraw interval while counting, and the longest the finish can lag after the time is up.
     */
    private static final long FRAME_MS = 50;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private OnCountDownListener listener;
    private long durationMs;
    private long startAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when stop ran does nothing.
            if (!running) {
                return;
            }
            // Uptime rather than wall-clock time, so changing the device clock does not affect the
            // countdown.
            if (SystemClock.uptimeMillis() - startAt >= durationMs) {
                // running is cleared before the listener is called, so a listener that calls start
                // begins a fresh countdown.
                running = false;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#66000000"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Starts (or restarts) the countdown.
     *
     * @param seconds how long the ad stays; 0 or less finishes on the next frame
     */
    public void start(long seconds) {
        // Removing the pending tick first keeps a restart from running two chains.
        removeCallbacks(tick);
        // Seconds to milliseconds; negative input counts as 0.
        durationMs = Math.max(0, seconds) * 1000;
        startAt = SystemClock.uptimeMillis();
        running = true;
        // Posted rather than run directly, so the first tick, and a zero-length finish, run on the
        // view's thread after start returns.
        post(tick);
    }

    public void start(int seconds) {
        start((long) seconds);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks when the view leaves the window, so the listener is not called after
        // that.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float stroke = ringPaint.getStrokeWidth();
        // The radius leaves a full stroke width of room, so the ring's stroke stays inside the
        // view.
        float radius = Math.min(w, h) / 2f - stroke;
        canvas.drawCircle(w / 2f, h / 2f, radius, bgPaint);
        float left = 0;
        // When not running, or with zero duration, left stays 0 and no ring arc is drawn.
        if (running && durationMs > 0) {
            long elapsed = SystemClock.uptimeMillis() - startAt;
            // With 5000 ms and 1250 elapsed, left = 0.75, a 270-degree arc from the top.
            left = 1f - Math.min(1f, elapsed / (float) durationMs);
        }
        ringRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
        canvas.drawArc(ringRect, -90, 360 * left, false, ringPaint);
        // Shifting the baseline by half of ascent plus descent centres the text's height on the
        // middle.
        float baseline = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("跳过", w / 2f, baseline, textPaint);
    }
}
