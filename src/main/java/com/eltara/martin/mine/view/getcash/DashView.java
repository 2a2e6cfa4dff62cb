/*
 * Draws dashed grey lines for horizontal or vertical segments collected through addLine. Each
 * added segment is stored and triggers a redraw. onDraw walks all stored segments and cuts each
 * into 5dp dashes separated by 2dp gaps, drawn as 2-pixel-thick rectangles centred on the line.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class DashView extends View {

    /**
     * Segments in draw order; this class only adds to the list and never removes.
     */
    private List<Line> dashList = new ArrayList<>();

    public DashView(Context context) {
        super(context);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#99969696"));
        // Dash length d and gap g are in pixels. With d 5 and g 2, a vertical segment from y 0 to
        // 12 draws 0–5 and 7–12, then y becomes 14 and the loop stops.
        int d = ToolUtil.dp2px(5);
        int g = ToolUtil.dp2px(2);

        for (int i = 0; i < dashList.size(); i++) {
            Line line = dashList.get(i);
            // Only axis-aligned segments are drawn, and only when start is at or before end on the
            // varying axis; a diagonal or reversed segment draws nothing.
            if (line.start.x == line.end.x) {
                //竖线
                int y = line.start.y;
                while (y < line.end.y) {
                    int nextY = y + d;
                    // The last dash is clipped to the segment end so it never overshoots.
                    if (nextY > line.end.y) {
                        nextY = line.end.y;
                    }
                    canvas.drawRect(line.start.x - 1, y, line.start.x + 1, nextY, paint);
                    y = nextY + g;
                }
            } else if (line.start.y == line.end.y) {
                //横线
                int x = line.start.x;
                while (x < line.end.x) {
                    int nextX = x + d;
                    if (nextX > line.end.x) {
                        nextX = line.end.x;
                    }
                    canvas.drawRect(x, line.start.y - 1, nextX, line.start.y + 1, paint);
                    x = nextX + g;
                }
            }
        }
    }

    /**
     * Stores the segment and invalidates so onDraw runs again with it; the segment's start and end
     * must both be set.
     */
    public void addLine(Line line) {
        dashList.add(line);
        invalidate();
    }

    public static class Line {

        public Point start;
        public Point end;

    }
}
