/*
 * Draws a scrolling bar chart of recent volume levels, with a caption line under it. setVolume
 * only stores the latest level. While recording, the frame runnable samples that level every 60 ms
 * into a queue capped at 40 entries and redraws, so the chart moves even when the level does not
 * change. startRecord starts this loop once and stopRecord ends it and clears the bars. Detaching
 * ends the loop without clearing.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.LinkedList;

/**
 * The voice-input wave: while recording, the recent volumes (0..1) scroll by as bars from the
 * right, with a line of text (e.g. "请说出手机号") under them.
 */
public class VolumeWaveView extends View {

    /**
     * Also the number of slots across the width, so a full queue spans the view exactly.
     */
    private static final int MAX_BARS = 40;
    private static final long FRAME_MS = 60;

    private final LinkedList<Float> volumes = new LinkedList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    /**
     * The latest clamped level. frame samples it again on every tick, so one reading can fill
     * several bars.
     */
    private float currentVolume;
    private boolean recording;

    /**
     * Reposts itself every FRAME_MS until recording turns false. The check at the top stops a tick
     * that was already queued.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            volumes.addLast(currentVolume);
            // Drops the oldest samples so at most MAX_BARS remain: 41 entries become 40.
            while (volumes.size() > MAX_BARS) {
                volumes.removeFirst();
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public VolumeWaveView(Context context) {
        this(context, null);
    }

    public VolumeWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(Color.parseColor("#317EE7"));
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(dp(3));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** The current volume, 0 (silent) to 1 (loudest). */
    public void setVolume(float volume) {
        currentVolume = Math.max(0f, Math.min(1f, volume));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    /** Forgets the volumes shown so far. */
    public void resetList() {
        volumes.clear();
        currentVolume = 0f;
        invalidate();
    }

    public void startRecord() {
        // Without this guard a second post would run two loops, adding two samples per tick.
        if (recording) {
            return;
        }
        recording = true;
        post(frame);
    }

    public void stopRecord() {
        recording = false;
        // Removes the pending tick, and resetList then blanks the chart.
        removeCallbacks(frame);
        resetList();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the loop so the runnable stops reposting on a detached view. The stored samples
        // stay until resetList is called.
        recording = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 240x80dp is the preferred size. resolveSize lets an exact or smaller parent spec win.
        int w = resolveSize((int) dp(240), widthMeasureSpec);
        int h = resolveSize((int) dp(80), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reserves 1.5 text sizes at the bottom for the caption, and the bars use the rest of the
        // height.
        float textHeight = textPaint.getTextSize() * 1.5f;
        float waveHeight = getHeight() - textHeight;
        float centerY = waveHeight / 2f;
        float step = getWidth() / (float) MAX_BARS;
        // Index of the first slot: with 10 samples the bars fill slots 30 to 39, so the chart
        // grows in from the right.
        int i = MAX_BARS - volumes.size();
        float minHalf = dp(1.5f);
        for (Float v : volumes) {
            float x = step * i + step / 2f;
            // The half-height scales the volume by the wave's half-height minus a 2dp margin, and
            // never goes below 1.5dp, so silence still shows a short bar. At density 1, a 60 px
            // half and volume 0.5 give 0.5 × 58 = 29 px.
            float half = Math.max(minHalf, v * (waveHeight / 2f - dp(2)));
            canvas.drawLine(x, centerY - half, x, centerY + half, barPaint);
            i++;
        }
        // The caption baseline sits 0.4 text sizes above the bottom, inside the reserved strip.
        canvas.drawText(text, getWidth() / 2f, getHeight() - textPaint.getTextSize() * 0.4f, textPaint);
    }
}
