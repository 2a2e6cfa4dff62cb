/*
 * Draws a centred text with BAR_COUNT vertical lines on each side, whose heights scale with stored
 * volume samples. setVolume pushes a sample onto the front of a fixed-length list, but only while
 * recording. The newest value is therefore the bar next to the text, and older ones move outward.
 * startRecord, stopRecord and resetList refill the list with zeros, which flattens every bar.
 */
package com.eltara.courier.voice_re;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Voice input indicator: a centred text with a row of bars on each side whose heights follow the
 * recent input volumes while recording.
 */
public class LineWaveVoiceView extends View {

    private static final int BAR_COUNT = 10;
    /**
     * Volumes are clamped to the range 0 to MAX_VOLUME. A bar at MAX_VOLUME reaches 80% of the
     * view height.
     */
    private static final int MAX_VOLUME = 30;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinkedList<Integer> volumes = new LinkedList<>();
    private String text = "";
    private boolean recording;

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#317EE7"));
        barPaint.setStrokeWidth(3 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#666666"));
        // Using scaledDensity makes the text follow the user's font-size setting as well as the
        // screen density.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        resetList();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void startRecord() {
        recording = true;
        resetList();
    }

    public void stopRecord() {
        recording = false;
        resetList();
    }

    /**
     * Adds the latest input volume (0..30).
     */
    public void setVolume(int volume) {
        if (!recording) {
            return;
        }
        // Clamping keeps each bar between minBar and maxBar. For example, 45 is stored as 30 and
        // -5 is stored as 0.
        volumes.addFirst(Math.max(0, Math.min(MAX_VOLUME, volume)));
        // Dropping the oldest samples keeps exactly BAR_COUNT entries, one per bar pair in onDraw.
        while (volumes.size() > BAR_COUNT) {
            volumes.removeLast();
        }
        invalidate();
    }

    public void resetList() {
        volumes.clear();
        for (int i = 0; i < BAR_COUNT; i++) {
            volumes.add(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        float centerY = height / 2f;
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // centerY.
        canvas.drawText(text, centerX, centerY - (fm.ascent + fm.descent) / 2, textPaint);

        float gap = barPaint.getStrokeWidth() * 2;
        float minBar = barPaint.getStrokeWidth();
        float maxBar = height * 0.8f;
        for (int i = 0; i < volumes.size(); i++) {
            // Example: a 3dp stroke at density 2 gives minBar 6px. In a 100px-high view maxBar is
            // 80px, so volume 15 gives 6 + 74 * 15 / 30 = 43px.
            float barHeight = minBar + (maxBar - minBar) * volumes.get(i) / MAX_VOLUME;
            // Bars start one gap outside the text edge and step outward by twice the stroke width.
            // Index 0 is the bar nearest the text.
            float offset = textWidth / 2 + gap * (i + 1);
            float top = centerY - barHeight / 2;
            float bottom = centerY + barHeight / 2;
            canvas.drawLine(centerX - offset, top, centerX - offset, bottom, barPaint);
            canvas.drawLine(centerX + offset, top, centerX + offset, bottom, barPaint);
        }
    }
}
