/*
 * Draws the load-more footer for ZrcListView's dispatchDraw: the shared dot ring from
 * SimpleHeader, centred in the given area and turned by the clock. It always returns true, so the
 * list keeps redrawing and the ring keeps spinning while the footer shows.
 */
package com.dornemex.mylibrary.customwidget.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

/**
 * The load-more footer of {@link ZrcListView}: a turning ring of dots while the next page loads.
 */
public class SimpleFooter implements Footable {

    private final float mDensity;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleFooter(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mCirclePaint.setColor(0xff33bbee);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    @Override
    public boolean draw(Canvas c, int scrollY, int viewWidth, int viewHeight, int state) {
        float radius = 8 * mDensity;
        float cx = viewWidth / 2f;
        float cy = viewHeight / 2f;
        // One full turn per second; e.g. an uptime of 12250 ms gives a turn of 0.25.
        float turn = (SystemClock.uptimeMillis() % 1000) / 1000f;
        SimpleHeader.drawDotRing(c, mCirclePaint, cx, cy, radius, 2 * mDensity, turn);
        return true;
    }

    @Override
    public int getHeight() {
        // 40 dp in pixels. ZrcListView adds this to its bottom padding while loading.
        return (int) (40 * mDensity);
    }
}
