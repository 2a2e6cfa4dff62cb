/*
 * Spins an ImageView's current picture by redrawing it rotated on a background thread. startAnim
 * sets animAlive and starts an AnimThread, which snapshots the view once into srcBitmap, then
 * draws a rotated copy each frame and posts it to the view through handler. endAnim clears
 * animAlive, resets startTime and posts srcBitmap back. animAlive, startTime and srcBitmap are
 * shared by the caller's thread and the animation thread.
 */
package com.eltara.martin.mine.view.marketsetting.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ImageView;

import com.eltara.util.ToggleLog;

/**
 * 简单旋转动画
 */
public class SimpleRotateAnim implements Anim{

    private ImageView iv;

    public SimpleRotateAnim(ImageView iv){
        this.iv = iv;
    }

    private boolean animAlive = false;
    private float timeRotate360 =1000;
    private long startTime = -1;
    /**
     * Bound to the looper of the thread that constructs this object, so each setImageBitmap posted
     * through it runs on that thread rather than on AnimThread.
     */
    private Handler handler = new Handler();

    private Bitmap srcBitmap;

    @Override
    public void startAnim() {
        animAlive = true;
        new AnimThread().start();
    }

    @Override
    public void endAnim() {
        animAlive = false;
        // Resetting to -1 makes the next startAnim begin again at angle 0.
        startTime = -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                iv.setImageBitmap(srcBitmap);
            }
        });
    }

    /**
     * 动画线程
     */
    private class AnimThread extends Thread{

        private int fps = 60;

        @Override
        public void run() {
            while (animAlive) {
                //本次循环开始的时间
                long now = System.currentTimeMillis();
                //第一次循环，记下第一次循环的时间，后面的循环以这个为基础计算
                if (startTime == -1) {
                    startTime = now;
                }

                int width = iv.getMeasuredWidth();
                int height = iv.getMeasuredHeight();
                if(srcBitmap==null) {
                    //创建和iv一样大的位图
                    srcBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    //用iv的canvas画一遍自己，画在width,height大小的srcBitmap上
                    iv.draw(new Canvas(srcBitmap));
                }

                float timeUse = now - startTime;
                // Milliseconds since start, wrapped to one turn: 1250 ms gives 250 % 1000 / 1000 *
                // 360 = 90 degrees. Adding 0.5 before the int cast rounds to the nearest degree.
                double v = timeUse % timeRotate360 / timeRotate360 * 360;//角度
                v = v+0.5;//4舍5入
                int angle = (int) v;
                Matrix matrix = new Matrix();
                matrix.setRotate(angle, width/2, height/2);
                //创建width,height大小的位图，把它当画板
                final Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                //准备画笔
                Canvas canvas = new Canvas(dstBitmap);
                //按照矩阵画到dst上
                canvas.drawBitmap(srcBitmap, matrix, new Paint());

                // Skips posting when endAnim ran during this frame, so a rotated frame is not
                // queued after the restore of srcBitmap.
                if (animAlive) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            iv.setImageBitmap(dstBitmap);
                        }
                    });
                }

                //计算本帧耗时，剩余时间休眠以维持帧率
                long timeUseInThisFrame = System.currentTimeMillis() - now;
                // The frame budget is 1000 / 60 = 16 ms by integer division. A frame that took 5
                // ms sleeps 11 ms; one that took 16 ms or more does not sleep.
                int thisFrameSleepTime = (int) ((1000 / fps) - timeUseInThisFrame);
                if (thisFrameSleepTime > 0) {
                    ToggleLog.d("animThread", "sleep " + thisFrameSleepTime + " ms");
                    SystemClock.sleep(thisFrameSleepTime);
                } else {
                    ToggleLog.d("animThread", "no time to sleep!");
                }
            }
        }
    }
}
