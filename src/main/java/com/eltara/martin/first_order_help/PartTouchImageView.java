/*
 * ImageView that handles a tap only when both the press and the release fall inside a rectangle
 * given as fractions of its measured size; it then calls the PartTouchListener. Touches outside
 * the rectangle go to the normal ImageView handling. When seeArea is true, onDraw outlines the
 * rectangle in red.
 */
package com.eltara.martin.first_order_help;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 只响应某个区域的imageView
 */

public class PartTouchImageView extends ImageView {

    //是否打开表示定位区域
    private boolean seeArea = false;

    //区域的缩放比例
    private float xScaleStart;
    private float xScaleEnd;
    private float yScaleStart;
    private float yScaleEnd;

    /**
     * Records whether the current press began inside the area; ACTION_UP reads it, and UP and
     * CANCEL clear it.
     */
    private boolean downInArea;

    private PartTouchListener partTouchListener;

    public PartTouchImageView(Context context) {
        this(context, null);
    }

    public PartTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置点击区域的比例 0-1 代表宽高的比例
     */
    public void setScalePart(String areaScale) {

        // Expects four comma-separated floats. A null string or fewer than four parts throws, and
        // the exception is caught and shown as a toast. Fields parsed before the failure keep
        // their new values: "0.3,0.7" sets only x, leaves y at 0,0, and no point can then pass the
        // hit test.
        try {

            String[] split = areaScale.split(",");

            xScaleStart = Float.parseFloat(split[0]);
            xScaleEnd = Float.parseFloat(split[1]);

            yScaleStart = Float.parseFloat(split[2]);
            yScaleEnd = Float.parseFloat(split[3]);


        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getContext(), "比例设置出错", Toast.LENGTH_SHORT).show();
        }


    }

    public void setPartTouchListener(PartTouchListener partTouchListener) {
        this.partTouchListener = partTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){


            case MotionEvent.ACTION_DOWN:
                downInArea = inCertainPart(event);
                // Returning true for a press inside the area is what makes the view receive the
                // matching ACTION_UP. A press outside goes to the superclass instead.
                if(downInArea) return true;
                break;

            case MotionEvent.ACTION_UP:
                boolean inCertainPart = inCertainPart(event);

                //这次在 上次也在
                if(downInArea && inCertainPart){

                    if  (partTouchListener != null){

                        this.partTouchListener.certainPartTouch();
                        return true;

                    }

                }
                downInArea = false;


                break;

            case MotionEvent.ACTION_CANCEL:
                downInArea = false;
                break;
        }



        return super.onTouchEvent(event);
    }

    //判断某点是否在设置的点击区域之中
    private boolean inCertainPart(MotionEvent event){

        float x = event.getX();
        float y = event.getY();

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // The left bound is inclusive, while the other three bounds are exclusive. Example: width
        // 1000 and "0.3,0.7,0.61,0.71" with height 2000 accept x in [300, 700) and y in (1220,
        // 1420).
        if( x>=measuredWidth*xScaleStart && x<measuredWidth*xScaleEnd && y>measuredHeight*yScaleStart && y<measuredHeight*yScaleEnd){

            return true;
        }

        return false;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(seeArea){

            Paint p = new Paint();

            int cWidth = canvas.getWidth();
            int cHeight = canvas.getHeight();

            p.setColor(0xffff0000);
            p.setStyle(Paint.Style.STROKE);//空心线条
            p.setStrokeWidth(2);//设置空心线条宽度

            // Adding 0.5 before the int cast rounds to the nearest pixel. The outline uses the
            // canvas size, whereas the hit test uses the measured size.
            Rect rect = new Rect((int) (cWidth * xScaleStart + 0.5),(int) (cHeight*yScaleStart+ 0.5), (int) (cWidth*xScaleEnd+ 0.5),(int) (cHeight * yScaleEnd+ 0.5) );

            canvas.drawRect(rect,p);

        }



    }

    /**
     * Called from onTouchEvent on the thread that delivers touch events, once per accepted
     * press-and-release inside the area.
     */
    public interface PartTouchListener{

        void certainPartTouch();

    }
}
