/*
 * Draws one filled, anti-aliased circle of radius 30dp, centred horizontally and resting on the
 * bottom edge. Its colour depends on the status value, and setStatus updates the status and
 * requests a redraw.
 */
package com.eltara.martin.mine_new.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.util.ToolUtil;

public class StatusBackView extends View {

    public static final int STATUS_OPEN=0;
    public static final int STATUS_CLOSE=1;
    private final int RADIUS= ToolUtil.dp2px(30);
    private final String COLOR_OPEN="#b309bb07";
    private final String COLOR_CLOSE="#80000000";
    private int status;

    public StatusBackView(Context context) {
        this(context,null);
    }

    public StatusBackView(Context context, AttributeSet attrs) {
        super(context,attrs);
        status=STATUS_OPEN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w=canvas.getWidth();
        int h=canvas.getHeight();
        int x=w/2;
        // The centre sits one radius above the bottom, so the circle touches the bottom edge. For
        // example, with h=200 and RADIUS=90px, the centre is at y=110.
        int y=h-RADIUS;
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        // Any status other than STATUS_OPEN, not just STATUS_CLOSE, is drawn with the close
        // colour.
        if(status==STATUS_OPEN){
            paint.setColor(Color.parseColor(COLOR_OPEN));
        }else{
            paint.setColor(Color.parseColor(COLOR_CLOSE));
        }
        canvas.drawCircle(x,y,RADIUS,paint);
    }

    public void setStatus(int s){
        status=s;
        invalidate();
    }
}
