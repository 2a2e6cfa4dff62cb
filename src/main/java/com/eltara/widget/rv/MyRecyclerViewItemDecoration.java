/*
 * Draws a horizontal divider along the bottom edge of each attached child of a RecyclerView except
 * the last one, using a stroke paint whose color and width come from the constructor. Drawing in
 * onDrawOver puts the lines above the children's content.
 */
package com.eltara.widget.rv;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    Paint paint;

    public MyRecyclerViewItemDecoration(int dividerColor, float dividerHeight) {

        paint = new Paint();
        // 设置线颜色
        paint.setColor(dividerColor);
        // 设置Style为线条
        paint.setStyle(Paint.Style.STROKE);
        // 设置线条粗细
        paint.setStrokeWidth(dividerHeight);
    }

    // 绘制下分割线
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        // childCount - 1 skips the last attached child: with 5 children on screen, lines go under
        // children 0 to 3. The skipped child is the last on screen, not necessarily the adapter's
        // last item.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            // 线 起点x
            int lineStartX = view.getLeft();
            // 线 终点x
            int lineStopX = view.getRight();
            // 线 y
            float lineY = view.getBottom();
            // 画线
            c.drawLine(lineStartX, lineY, lineStopX, lineY, paint);
        }
    }

}
