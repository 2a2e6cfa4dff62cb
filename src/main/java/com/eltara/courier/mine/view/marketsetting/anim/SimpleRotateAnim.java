/*
 * Spins an ImageView's current picture on a background thread. On its first pass the loop
 * snapshots the view into srcBitmap. Each later pass draws that snapshot rotated by an angle taken
 * from elapsed time and posts it to the view through a Handler. startAnim raises the alive flag
 * and starts a new loop thread. endAnim lowers the flag, resets the clock and posts the snapshot
 * back so the view ends unrotated. The no-argument Handler binds to the constructing thread's
 * Looper, so the object must be built on a Looper thread, normally the UI thread, for posts to
 * reach the view.
 */
package com.eltara.courier.mine.view.marketsetting.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ImageView;

import com.eltara.util.ToggleLog;

public class SimpleRotateAnim implements Anim {
    private final ImageView iv;
    private boolean animAlive = false;
    /**
     * Milliseconds per full turn.
     */
    private final float timeRotate360 = 1000f;
    /**
     * -1 means no clock yet; the first loop pass stores its own start time here.
     */
    private long startTime = -1;
    private Bitmap srcBitmap;
    private final Handler handler = new Handler();

    public SimpleRotateAnim(ImageView iv) {
        this.iv = iv;
    }

    @Override
    public void startAnim() {
        animAlive = true;
        new AnimThread().start();
    }

    @Override
    public void endAnim() {
        animAlive = false;
        startTime = -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                iv.setImageBitmap(srcBitmap);
            }
        });
    }

    private class AnimThread extends Thread {
        private final int fps = 60; // 逻辑帧率

        @Override
        public void run() {
            while (animAlive) {
                long startTimeInAThreadLoop = System.currentTimeMillis();

                if (startTime == -1) startTime = startTimeInAThreadLoop;

                int width = iv.getMeasuredWidth(); //得到视图的宽度
                int height = iv.getMeasuredHeight(); //得到视图的高度
                // The snapshot is taken once and kept across later starts, because endAnim does
                // not clear it; the view must already be measured, since Bitmap.createBitmap
                // rejects a zero width or height.
                if (srcBitmap == null) {
                    srcBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(srcBitmap);
                    iv.draw(c);
                }

                // Example: 1250 ms elapsed gives 1250 % 1000 = 250, then 250 / 1000 * 360 = 90,
                // plus 0.5 rounds to 90 degrees.
                int angle = (int) ((startTimeInAThreadLoop - startTime) % timeRotate360 / timeRotate360 * 360 + 0.5);

                Matrix matrix = new Matrix();
                matrix.setRotate(angle, width / 2, height / 2);
                final Bitmap transBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(transBitmap);
                canvas.drawBitmap(srcBitmap, matrix, new Paint());

                // Checked again so a frame drawn while endAnim ran is not queued after the restore
                // that endAnim posts.
                if (animAlive) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            iv.setImageBitmap(transBitmap);
                        }
                    });
                }

                // 帧率控制
                int spendTotal = (int) (System.currentTimeMillis() - startTimeInAThreadLoop);
                // 1000 / 60 = 16 ms per frame; a pass that took 5 ms sleeps 11 ms, and one over 16
                // ms does not sleep.
                int sleepTimes = 1000 / fps;
                int sleepLeft = sleepTimes - spendTotal;
                if (sleepLeft > 0) {
                    ToggleLog.d("animThread", "sleep " + sleepLeft + " ms");
                    SystemClock.sleep(sleepLeft);
                } else {
                    ToggleLog.d("animThread", "no time to sleep!");
                }


            }
        }
    }
}
