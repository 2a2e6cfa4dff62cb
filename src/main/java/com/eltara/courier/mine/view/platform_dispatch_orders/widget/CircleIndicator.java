/*
 * Draws a row of pill-shaped page dots, centred horizontally and sitting on the view's bottom
 * edge, with the dot at selectIndex in selectedColor and the rest in unSelectedColor.
 * onPageScrolled moves selectIndex to the dot nearest the scroll position and asks for a redraw
 * only when it changes. onDraw lays out the dots from radius, width, margin and count. The
 * AttributeSet constructor sets none of these fields, so count stays 0 and nothing is drawn.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CircleIndicator extends View implements IPagerIndicator {

    private int selectedColor;
    private int unSelectedColor;

    //初始化小圆点宽、高，小圆点间的间距，小圆点个数
    private int radius;
    private int width;
    private int margin;
    private int count;

    private int selectIndex;//当前被选中的小圆圈下标

    public CircleIndicator(Context context) {
        super(context);
        radius = ToolUtil.dp2px(2);
        width = ToolUtil.dp2px(6);
        margin = ToolUtil.dp2px(6);
        count = 2;
        selectIndex = 0;
        selectedColor = getResources().getColor(R.color.blue_317ee7);
        unSelectedColor = getResources().getColor(R.color.grey_dcdcdc);
    }

    public CircleIndicator(Context context, int radius, int width, int margin, int count) {
        super(context);
        this.radius = radius;
        this.width = width;
        this.margin = margin;
        this.count = count;
        selectIndex = 0;
        selectedColor = getResources().getColor(R.color.blue_317ee7);
        unSelectedColor = getResources().getColor(R.color.grey_dcdcdc);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Rounds position + offset to the nearest index. Position 1 with offset 0.4 gives 1.4,
        // which falls in (0.5, 1.5], so selectIndex becomes 1. Offset 0.6 gives 1.6, which selects
        // 2 only if count is above 2. A value beyond every range leaves selectIndex unchanged.
        int lastIndex = selectIndex;
        for (int i = 0; i < count; i++) {
            if (position + positionOffset > i - 0.5 && position + positionOffset <= i + 0.5) {
                selectIndex = i;
                break;
            }
        }
        if (lastIndex != selectIndex)
            invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        ToggleLog.d("CircleIndicator", "onPageSelected position=" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ToggleLog.d("CircleIndicator", "onPageScrollStateChanged state=" + state);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //1.新建画笔
        Paint paint = new Paint();
        //2.设置抗锯齿
        paint.setAntiAlias(true);
        //3.计算出原点x,y轴坐标，以及开始第一个点x轴坐标
        int w = width * count + margin * (count - 1);
        // w is the length of the whole row. With width 12, radius 4, margin 12, count 2 and canvas
        // width 100, w is 36 and p is 32, so the row runs from 32 to 68.
        int p = (canvas.getWidth() - w) / 2;
        int y = canvas.getHeight() - radius;
        int x = p + radius;
        //4.在宽度不变的矩形部分画一个完整的圆形
        for (int i = 0; i < count; i++) {
            if (i == selectIndex)
                paint.setColor(selectedColor);//设置画笔颜色
            else
                paint.setColor(unSelectedColor);//设置画笔颜色
            canvas.drawCircle(x, y, radius, paint);
            //5.真个宽度变化的矩形部分的绘制
            canvas.drawRect(x, y - radius, x - radius + width - radius, y + radius, paint);
            // Each dot spans exactly width pixels. With x at 36, the rect covers 36 to 40 and x
            // moves to 40 for the right circle, so the dot runs from 32 to 44. Adding radius +
            // margin + radius then puts the next left centre at 60, which leaves a 12 px gap.
            x = x + width - radius - radius;
            //6.右侧圆形部分
            canvas.drawCircle(x, y, radius, paint);
            x = x + radius + margin + radius;
        }
    }

}
