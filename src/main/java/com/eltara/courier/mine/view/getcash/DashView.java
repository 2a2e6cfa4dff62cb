/*
 * Draws dashed horizontal or vertical lines that callers add one at a time. Every onDraw redraws
 * all stored lines, each as a series of 2px-thick rectangles 5dp long with 2dp gaps, the last one
 * clipped at the line's end.
 */
package com.eltara.courier.mine.view.getcash;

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
     * Lines are only ever added, and each draw redraws all of them.
     */
    private final List<Line> dashList = new ArrayList<>();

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
        int lineLength = ToolUtil.dp2px(5);
        int space = ToolUtil.dp2px(2);
        // Diagonal lines match neither branch and are skipped; start must be above or left of end,
        // otherwise the loop does not run.
        for (int i = 0; i < dashList.size(); i++) {
            Line line = dashList.get(i);
            if (line.start.x == line.end.x) {
                //y轴
                for (int startY = line.start.y; startY < line.end.y; startY += lineLength + space) {
                    // Clips the last dash: with a 20px line, 10px dashes and 4px gaps, dashes
                    // start at 0 and 14, and the second ends at 20 instead of 24.
                    int endY = startY + lineLength > line.end.y ? line.end.y : startY + lineLength;
                    // The rectangle spans one pixel each side of the line's x, giving a 2px-wide
                    // dash.
                    canvas.drawRect(line.start.x - 1, startY, line.start.x + 1, endY, paint);
                }
            } else if (line.start.y == line.end.y) {
                for (int startX = line.start.x; startX < line.end.x; startX += lineLength + space) {
                    int endX = startX + lineLength > line.end.x ? line.end.x : startX + lineLength;
                    canvas.drawRect(startX, line.start.y - 1, endX, line.start.y + 1, paint);
                }
            }
        }
    }

    /**
     * invalidate schedules a redraw so the new line appears.
     */
    public void addLine(Line line) {
        dashList.add(line);
        invalidate();
    }

    /**
     * Both points must be set before the view draws, because onDraw reads them directly.
     */
    public static class Line {
        public Point start;
        public Point end;
    }
}
