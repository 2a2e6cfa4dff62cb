/*
 * Lays out the visible children in a grid with a fixed number of columns. Each child gets the same
 * width, taken from the container width after the side margins and column gaps, and keeps its own
 * measured height. onMeasure and onLayout walk the children in the same order with the same
 * row-break rule. They share the cursor fields, which initParams resets at the start of each pass.
 */
package com.eltara.martin.mine.view.ele.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class EleTypeContainer extends ViewGroup {

    private int marginToLeftAndRight = ToolUtil.dp2px(15);//下面的data的布局左右两边对于父容器的距离
    private int marginBetweenChildrenHorizontal = ToolUtil.dp2px(18);//下面data之间的横向间隔
    private int marginBetweenChildrenVertical = ToolUtil.dp2px(10);//下面data之间的竖向间隔
    private int countEachRow = 2;//每行几个

    private int xPosition = 0;//把原来的平坦化layout的左上角的x位置在容器上封装一层
    private int yCurrentRowTop = 0;//把原来的平坦化layout的对于控件来说顶端的位置在容器上封装一层
    private int yCurrentRowBottom = 0;//onLayout方法中没有顶端位置的数据，需要这个变量来手动更新控件的整体高度

    /**
     * Recomputed at the start of both onMeasure and onLayout, so it never carries over between
     * passes.
     */
    private int childWidth = 0;
    /**
     * Starts at -1 so the first visible child's increment gives slot 0.
     */
    private int notGoneChildrenPosition = -1;//去除掉GONE的元素后的排位顺序

    public EleTypeContainer(Context context) {
        this(context, null);
    }

    public EleTypeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EleTypeContainer);
        // Attributes are read by index 0–3 from the styleable and hold plain dp ints converted to
        // px here; absent ones keep the field defaults.
        marginToLeftAndRight = array.hasValue(3) ? ToolUtil.dp2px(array.getInt(3, 0)) : marginToLeftAndRight;
        marginBetweenChildrenHorizontal = array.hasValue(1) ? ToolUtil.dp2px(array.getInt(1, 0)) : marginBetweenChildrenHorizontal;
        marginBetweenChildrenVertical = array.hasValue(2) ? ToolUtil.dp2px(array.getInt(2, 0)) : marginBetweenChildrenVertical;
        // The column count is taken as-is, with no dp conversion.
        countEachRow = array.getInt(0, countEachRow);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算childView的布局参数
        initParams();
        // Example with a 300px width, 15px side margins, an 18px gap and 2 columns: (300 - 30 -
        // 18) / 2 = 126px per child; the integer division drops any remainder.
        childWidth = (getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) - marginToLeftAndRight * 2 - marginBetweenChildrenHorizontal * (countEachRow - 1)) / countEachRow;
        int childMeasureSpecWidth = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED lets each child pick its own natural height; the parent's height only serves
        // as a hint.
        int childMeasureSpecHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
        //根据计算好的布局参数视同子view的实际的测量
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childMeasureSpecWidth, childMeasureSpecHeight);
        }
        //自己的测量
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View childView = getChildAt(childIndex);
            // A GONE child takes no grid slot, so the next visible child fills that cell.
            if (childView.getVisibility() == GONE) {
                continue;
            }
            notGoneChildrenPosition++;
            int nowChildHeight = childView.getMeasuredHeight();
            // A row's bottom is set by its tallest child so far.
            yCurrentRowBottom = Math.max(yCurrentRowBottom, yCurrentRowTop + nowChildHeight);
            // With 2 columns, slots 1, 3 and 5 close a row, and the next row starts one vertical
            // gap below the tallest child.
            if (notGoneChildrenPosition % countEachRow == countEachRow - 1) {//一行结束
                yCurrentRowTop = yCurrentRowBottom + marginBetweenChildrenVertical;
            }
        }

        // The height stops at the last row's bottom with no trailing gap; a partly filled last row
        // still counts.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), yCurrentRowBottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Without this reset the cursor would keep onMeasure's final values and push every child
        // past the content.
        initParams();
        childWidth = (getMeasuredWidth() - marginToLeftAndRight * 2 - marginBetweenChildrenHorizontal * (countEachRow - 1)) / countEachRow;
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View childView = getChildAt(childIndex);
            if (childView.getVisibility() == GONE) {
                continue;
            }

            notGoneChildrenPosition++;

            int nowChildHeight = childView.getMeasuredHeight();
            // Coordinates are relative to this container, so l and t are not used.
            childView.layout(xPosition, yCurrentRowTop, xPosition + childWidth, yCurrentRowTop + nowChildHeight);
            xPosition += childWidth;
            xPosition += marginBetweenChildrenHorizontal;
            yCurrentRowBottom = Math.max(yCurrentRowBottom, yCurrentRowTop + nowChildHeight);

            if (notGoneChildrenPosition % countEachRow == countEachRow - 1) {//一行结束
                // Each new row restarts at the left margin, not at 0.
                xPosition = marginToLeftAndRight;
                yCurrentRowTop = yCurrentRowBottom + marginBetweenChildrenVertical;
            }
        }
    }

    /**
     * Puts the cursor back at the first cell's top-left; both passes must call it before walking
     * the children.
     */
    private void initParams() {
        xPosition = marginToLeftAndRight;
        yCurrentRowTop = 0;
        yCurrentRowBottom = 0;
        childWidth = 0;
        notGoneChildrenPosition = -1;
    }
}
