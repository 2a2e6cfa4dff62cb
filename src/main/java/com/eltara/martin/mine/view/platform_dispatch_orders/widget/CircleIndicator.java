/*
 * Draws a row of pill-shaped page markers for a pager indicator and highlights the one nearest the
 * current scroll position. onPageScrolled maps the fractional scroll position to selectIndex and
 * asks for a redraw only when that index changes. onDraw then reads selectIndex, count and the
 * size and color fields to paint every pill. Sizes, count and colors are set only in the
 * one-argument constructor.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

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

    /**
     * Radius of each pill's rounded ends. width is a pill's full outer width including both ends,
     * and margin is the gap between neighbouring pills.
     */
    private int radius;
    private int width;
    private int margin;
    private int count;
    private int selectIndex;

    private int selectedColor;
    private int unSelectedColor;

    public CircleIndicator(Context context) {
        super(context);
        radius = ToolUtil.dp2px(2);
        width = ToolUtil.dp2px(6);
        margin = ToolUtil.dp2px(6);
        // Fixed at two pages; both onPageScrolled and onDraw loop up to this count.
        count = 2;
        selectIndex = 0;
        selectedColor = getResources().getColor(R.color.blue_317ee7);
        unSelectedColor = getResources().getColor(R.color.grey_dcdcdc);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int oldSelectIndex = selectIndex;
        for (int i = 0; i < count; i++) {
            double doublePosition = position + positionOffset;
            // Picks the page whose centre lies within half a page of the fractional position. For
            // example, position 0 with offset 0.6 gives 0.6, which falls in (0.5, 1.5], so index
            // 1. If no page matches, the previous selection stays.
            if (doublePosition > i - 0.5 && doublePosition <= i + 0.5) {
                selectIndex = i;
                break;
            }
        }
        if (oldSelectIndex != selectIndex) {
            invalidate();
        }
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
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // With count 2, width 6dp and margin 6dp the row is 2*6 + 1*6 = 18dp wide, and half the
        // leftover canvas width on each side centres it.
        int allWidth = count * width + (count - 1) * margin;
        int startX = (canvas.getWidth() - allWidth) / 2;
        // Circle centres sit one radius above the bottom edge, so the pills touch the bottom of
        // the view.
        int y = canvas.getHeight() - radius;
        int nowStartX = startX + radius;
        for (int i = 0; i < count; i++) {
            if (i == selectIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unSelectedColor);
            }
            // Each pill is a left end circle, a rectangle between the two centres and a right end
            // circle, which gives an outer width of exactly width.
            canvas.drawCircle(nowStartX, y, radius, paint);
            canvas.drawRect(nowStartX, y - radius, nowStartX + width - 2 * radius, y + radius, paint);
            canvas.drawCircle(nowStartX + width - 2 * radius, y, radius, paint);
            // Advances by width + margin because the two 2 * radius terms cancel, which is 12dp
            // per pill with the defaults.
            nowStartX = nowStartX + width - 2 * radius + 2 * radius + margin;
        }
    }
}
