/*
 * Custom view that draws a 160dp progress ring: a grey circle, an orange arc running clockwise
 * from the top over curDegress degrees, a thin vertical bar from the top edge, and a dot at the
 * end of the arc. progressAnim and toEndFast set a target angle and a step per frame. onDraw then
 * advances the angle and reschedules itself about every 33 ms until the target is reached.
 */
package com.eltara.martin.register.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.ocr.ui.R;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

public class FakeProgressView extends View {

    private  int totalWidth;
    private  int l;//length
    private  int r;//半径

    private boolean init = false;

    private int offset;
    private int offsetPen;
    private Paint paint ;
    private int width;
    private int curDegress = 0;
    /**
     * Degrees added per frame. The fraction carried in degressRemainder keeps steps below one
     * degree from being lost.
     */
    private float dDegress;
    private float degressRemainder;
    private endCallBack callBack;

    private boolean animing;
    private int endDegress;
    private int fps = 30;
    private int fTime = 1000 / fps;
    private int recWidth;

    public FakeProgressView(Context context) {
        this(context,null);
    }

    public FakeProgressView(Context context, AttributeSet attrs) {
        super(context,attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        width = ToolUtil.dp2px(5);
        offsetPen = width / 2;
        recWidth = ToolUtil.dp2px(4);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        long startTime = 0;

        if(animing){
            startTime = System.currentTimeMillis();
            // Example: with dDegress 2.5 starting from 0, frame one gives 2.5, so curDegress
            // becomes 2 with a remainder of 0.5. Frame two gives exactly 5.0.
            float nextDegress = curDegress + degressRemainder + dDegress;
            curDegress = (int) nextDegress;
            degressRemainder = nextDegress - curDegress;
        }

        // Sizes are computed once, on the first draw, from the canvas width. Offset centres the
        // 160dp square horizontally and is reused for the vertical position.
        if(!init){
            init = true;
            totalWidth = canvas.getWidth();
            l = ToolUtil.dp2px(160);
            r = l / 2;
            offset = (totalWidth - l) / 2;
        }

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(width);
        paint.setColor(getResources().getColor(R.color.grey));

        canvas.drawCircle(r+offset,r+offset,r-offsetPen,paint);


        paint.setColor(getResources().getColor(R.color.orange_ff8522));


        // This drawArc overload with float bounds exists only from API 21, so older devices show
        // no orange arc.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            canvas.drawArc(offsetPen+offset,offsetPen+offset,totalWidth-offsetPen-offset,totalWidth-offsetPen-offset,-90,curDegress,false, paint);
            ToggleLog.d("fakeProgress","curD="+curDegress);
        }


        paint.setStyle(Paint.Style.FILL);
        int recLeft = (totalWidth - recWidth)/2;
        int recRight = recLeft+recWidth;
        int recTop = 0;
        int recBottom  =totalWidth - l + width;
        canvas.drawRect(recLeft,recTop,recRight,recBottom,paint);

        double hudu = Math.toRadians(curDegress);
        int temR = r - width/2;
        // The dot sits on the centre of the stroke at the current angle, measured clockwise from
        // the top: x adds sin, y subtracts cos, and +0.5 rounds.
        int circleX = (int) (r+offset+Math.sin(hudu)*temR + 0.5);
        int circleY = (int) (r+offset-Math.cos(hudu)*temR + 0.5);
        int circleR = width/2 + ToolUtil.dp2px(2);
        canvas.drawCircle(circleX,circleY,circleR,paint);


        if(animing){
            long dTime = System.currentTimeMillis() - startTime;
            // The next frame waits for the rest of the 33 ms budget (1000/30 in integer division),
            // or is posted at once if drawing took longer.
            long sleepTime = fTime - dTime;
            if(endDegress > curDegress){
                if(sleepTime > 0){
                    postInvalidateDelayed(sleepTime);
                }else{
                    postInvalidate();
                }
            }else{
                animing = false;
                // Completion is reported only when the target was a full circle and a callback has
                // been set.
                if(endDegress == 360 && callBack != null){
                    callBack.end();
                }
            }
        }
    }



    public void progressAnim(int endPro,long duration){
        // Percent to degrees: 50 gives 180. With 2000 ms that is 60 frames, so starting from 0
        // each frame adds 3 degrees.
        endDegress = (int) ( endPro / 100f * 360);
        int totalF = (int) (duration / 1000f * fps);
        dDegress = (endDegress - curDegress) / (float) (totalF);
        animing = true;
        invalidate();
    }

    public void toEndFast(endCallBack callBack){
        this.callBack = callBack;
        endDegress = 360;
        // Half a second at 30 fps is 15 frames; starting from 90 degrees, each frame adds 18.
        int totalF = (int) (0.5f * fps);
        dDegress = (endDegress - curDegress) / (float) (totalF);
        animing = true;
        invalidate();
    }

    private void drawArc(int left , int top , int right,int bottom,int start,int end,Canvas canvas){
        Path p = new Path();
        p.moveTo(right / 2, 0);
        p.quadTo(right, 0, right,  bottom / 2);
        p.lineTo(right - width, bottom / 2);
        p.quadTo(right - width, width, right / 2, width);
        p.close();
        canvas.drawPath(p, paint);
    }


    public interface endCallBack{
        void end();
    }

    public void setCurDegress(int degress){
        curDegress = degress;
    }
}
