/*
 * Draws one anti-aliased circle of radius 30dp, centred horizontally with its bottom edge on the
 * view's bottom edge. Its colour is a translucent green while open and translucent black while
 * closed. setStatus changes the state and requests a redraw.
 */
package com.eltara.courier.mine_new.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.util.ToolUtil;

/**
 * 状态的背景
 */
public class StatusBackView extends View {

    private final int RADIUS = ToolUtil.dp2px(30);
    /**
     * ARGB strings, parsed on every draw.
     */
    private final String COLOR_OPEN = "#b309bb07";
    private final String COLOR_CLOSE = "#80000000";

    public static final int STATUS_OPEN = 0;
    public static final int STATUS_CLOSE = 1;
    private int status = STATUS_OPEN;

    public StatusBackView(Context context) {
        this(context,null);
    }

    public StatusBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        int cx = canvasWidth / 2;
        // Centre sits one radius above the bottom, e.g. height 200px and radius 90px give cy 110,
        // so the circle's lowest point meets the bottom edge; a view shorter than two radii clips
        // the top.
        int cy = canvasHeight - RADIUS;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (status == STATUS_OPEN){
            paint.setColor(Color.parseColor(COLOR_OPEN));
        }else {
            paint.setColor(Color.parseColor(COLOR_CLOSE));
        }

        canvas.drawCircle(cx,cy,RADIUS,paint);
    }

    /**
     * Any value other than STATUS_OPEN draws the close colour.
     */
    public void setStatus(int status){
        this.status = status;
        invalidate();
    }

}
