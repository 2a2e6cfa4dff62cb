/*
 * Draws a filled triangle spanning the whole canvas, pointing down, up or right according to type.
 * setType stores the direction and invalidates, so onDraw repaints with it. isBottom reports
 * whether the current direction is down. A type value other than the three constants leaves the
 * path empty, so nothing is drawn.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 小三角控件
 */

public class Triangle extends View{

    /**
     * Holds one of the TYPE_FACE_* values. The default is TYPE_FACE_DOWN.
     */
    private int type = TYPE_FACE_DOWN;               //三角形的方向，默认是向下

    public final static int TYPE_FACE_UP = 0;           //向上
    public final static int TYPE_FACE_DOWN = 1;          //向下
    public final static int TYPE_FACE_RIGHT = 2;        //向右

    public Triangle(Context context) {
        super(context);
    }

    public Triangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertices come from the canvas size. For example, a 20x10 canvas pointing down gives
        // (0,0), (20,0) and the tip at (10,10). Integer division floors odd sizes, so a width of
        // 21 still puts the tip at x=10.
        int width = canvas.getWidth();          //获取宽度
        int height = canvas.getHeight();
        Path path = new Path();
        if (type == TYPE_FACE_DOWN) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2, height);
            path.lineTo(0, 0);
        } else if (type == TYPE_FACE_UP) {
            path.moveTo(0, height);
            path.lineTo(width, height);
            path.lineTo(width / 2, 0);
            path.close();
        } else if (type == TYPE_FACE_RIGHT) {
            path.moveTo(0, 0);
            path.lineTo(width, height / 2);
            path.lineTo(0, height);
            path.close();
        }
        Paint paint = new Paint();
        // ARGB colour: black with alpha 0x9a, so the triangle is partly see-through over what lies
        // beneath.
        paint.setColor(Color.parseColor("#9a000000"));
        canvas.drawPath(path, paint);       //画不规则图形
    }

    /**
     * 判断三角形的朝向
     * @return true为朝下，false为其他朝向
     */
    public boolean isBottom() {
        return type == TYPE_FACE_DOWN;
    }

    /**
     * 设置三角形的朝向方向
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

}
