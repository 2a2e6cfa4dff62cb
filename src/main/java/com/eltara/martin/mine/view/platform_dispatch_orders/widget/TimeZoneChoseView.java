/*
 * Shows thirteen one-hour slots from 09:00 to 21:59 as a grid of TextViews and records which slot
 * the user picks, alongside a date label. onMeasure and onLayout place the children left to right
 * and wrap after countEachRow per row. A click keeps one child selected and stores its text in
 * time. Enabled states change only when refreshChildrenState runs, so setDate and setIsDarkOrder
 * take effect on its next call, and getChooseTime joins date and time for the caller.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择一个发布时间段的View
 */
public class TimeZoneChoseView extends ViewGroup {

    /**
     * Placeholder held in time while no slot is picked; isChoose compares against it and
     * clearChoose restores it.
     */
    private final String TIME_NOT_CHOOSE = "?";
    private String date = "今天";
    private String time = TIME_NOT_CHOOSE;
    private int marginBetweenTimeZone;
    private int marginBetweenRow;
    private int countEachRow;
    private int timeZonePaddingV;
    private int timeZoneBackGround;
    private int timeZoneTextColor;
    private boolean isDarkOrder;

    /**
     * 这里一般是Txt View;
     */
    private OnClickListener timeZoneClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the clicked child is left selected, and the clicked view's text becomes the
            // stored slot, so the children must be TextViews.
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt == v) {
                    childAt.setSelected(true);
                } else {
                    childAt.setSelected(false);
                }
                time = ((TextView) v).getText().toString();
                if (timeChangeListener != null) {
                    timeChangeListener.timeIsChange(date);
                }
            }
        }
    };

    public TimeZoneChoseView(Context context) {
        this(context, null);
    }

    public TimeZoneChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimeZoneChoseView);
        // Each attribute falls back to the dp default given here when absent, converted to pixels
        // once so measuring and layout use it directly.
        marginBetweenTimeZone = ta.getDimensionPixelSize(8, ToolUtil.dp2px(17));
        marginBetweenRow = ta.getDimensionPixelSize(7, ToolUtil.dp2px(19));
        // countEachRow must be positive, because onMeasure divides by it and isLastOne and
        // isFirstOne use it as a modulus.
        countEachRow = ta.getInt(4, 3);
        timeZonePaddingV = ta.getDimensionPixelSize(11, ToolUtil.dp2px(11));
        timeZoneBackGround = ta.getResourceId(9, R.drawable.time_zone_children_back);
        timeZoneTextColor = ta.getResourceId(12, R.color.time_zone_text_color);
        ta.recycle();
        initData();
    }

    private void initData() {

        addChildren();
    }

    //添加9:00-22:00的子VIew，其中一个子View就是一个时间段，包含9点，但是不包含22点
    private void addChildren() {
        // Each pass builds one label: i = 9 gives "09:00-09:59" and i = 21 gives "21:00-21:59";
        // single-digit hours are zero-padded.
        for (int i = 9; i < 22; i++) {
            String startHour = i < 10 ? "0" + i : i + "";
            String endHour = i < 10 ? "0" + i : i + "";
            String time = startHour + ":00-" + endHour + ":59";

            TextView tv = new TextView(getContext());
            tv.setText(time);
            tv.setPadding(0, timeZonePaddingV, 0, timeZonePaddingV);
            tv.setGravity(Gravity.CENTER);
            if (timeZoneBackGround != -1) {
                tv.setBackgroundResource(timeZoneBackGround);
            }
            if (timeZoneTextColor != -1) {
                tv.setTextColor(getResources().getColorStateList(timeZoneTextColor));
            }
            // The start hour is stored as an Integer tag, which refreshChildrenState reads back to
            // compare with the current hour.
            tv.setTag(i);

            tv.setOnClickListener(timeZoneClickListener);

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            addView(tv, params);
        }
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Resets to the placeholder and reapplies state, which deselects every child because no label
     * equals the placeholder.
     */
    public void clearChoose() {
        time = TIME_NOT_CHOOSE;
        refreshChildrenState();
    }

    public boolean isChoose() {
        return !this.time.equals(TIME_NOT_CHOOSE);
    }

    /**
     * Example: date "今天" with slot "15:00-15:59" gives "今天 15:00-15:59"; with nothing chosen, the
     * result ends in the placeholder.
     */
    public String getChooseTime() {
        return date + " " + time;
    }

    /**
     * 根据当前时间刷新各时间段的可选状态和选中状态
     */
    public void refreshChildrenState() {
        if (dateIsToday()) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            int curHour = c.get(Calendar.HOUR_OF_DAY);
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                Object startHour = childAt.getTag();
                if (startHour instanceof Integer) {
                    // Dark orders enable a slot only when it starts at 19 or later and the current
                    // hour is earlier: at 18:40 slots 19, 20 and 21 are enabled, and at 19:10 only
                    // 20 and 21.
                    if (isDarkOrder) {//只可以选择十九点以后的
                        if ((int) startHour >= 19 && curHour < (int) startHour) {
                            childAt.setEnabled(true);
                        } else {
                            childAt.setEnabled(false);
                        }
                    } else {
                        // Otherwise a slot is enabled only if it starts after the current hour: at
                        // 14:30 slots 9 through 14 are disabled and 15 through 21 stay enabled.
                        if (curHour >= (int) startHour) {
                            childAt.setEnabled(false);
                        } else {
                            childAt.setEnabled(true);
                        }
                    }
                }
                //如果之前有选择的数据，置为选择
                if (isTheSelectTimeZone(childAt)) {
                    childAt.setSelected(true);
                } else {
                    childAt.setSelected(false);
                }
            }
        } else {//若不是今天，则全部都可选
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                childAt.setEnabled(true);
                if (date.equals(getDate()) && isTheSelectTimeZone(childAt)) {
                    childAt.setSelected(true);
                } else {
                    childAt.setSelected(false);
                }
            }
        }
    }

    private boolean isTheSelectTimeZone(View childAt) {
        return childAt instanceof TextView && ((TextView) childAt).getText().toString().equals(time);
    }

    private boolean dateIsToday() {
        // Only the exact default label counts as today; any other string from setDate leaves every
        // slot enabled.
        return date.equals("今天");
    }


    private String getDate() {
        return date;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Width left for the children after padding and column gaps. For 1000 px with 20 px
        // padding per side, a 30 px gap and 3 columns: 1000 - 40 - 60 = 900, so each child gets
        // 300 px.
        int childrenTotalWidth = totalWidth - getPaddingLeft() - getPaddingRight() - marginBetweenTimeZone * (countEachRow - 1);

        int eachChildWidth = childrenTotalWidth / countEachRow;

        ToggleLog.d("TimeZoneChooseView", "eachChildWidth=" + eachChildWidth);

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(eachChildWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int i;
        for (i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            childAt.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        int selfHeight = 0;
        int heightCurRowUse = 0;
        // Sums row heights plus gaps. With 13 children in 3 columns, rows end at i = 2, 5, 8 and
        // 11, each adding a gap, and the lone child at i = 12 takes the else branch, giving five
        // rows and four gaps.
        for (i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            heightCurRowUse = Math.max(heightCurRowUse, childAt.getMeasuredHeight());
            if (isLastOne(i)) {
                selfHeight += heightCurRowUse;
                // When the child count is an exact multiple of countEachRow, the last child ends a
                // row, so no trailing gap is added.
                if (i != getChildCount() - 1) {//如果刚好是最后一个，就不要再加上行间距了
                    selfHeight += marginBetweenRow;
                    heightCurRowUse = 0;
                }
            } else if (i == getChildCount() - 1) {//如果是最后一个数据，但是没有换行
                selfHeight += heightCurRowUse;
            }
        }

        selfHeight += getPaddingTop();
        selfHeight += getPaddingBottom();

        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Point leftTopPoint = new Point();
        leftTopPoint.x = getPaddingLeft();
        leftTopPoint.y = getPaddingTop();
        int heightUse = 0;
        //所有的元素左右的距离都是一样的
        for (int i = 0; i < getChildCount(); i++) {
            if (!isFirstOne(i)) {
                leftTopPoint.x += marginBetweenTimeZone;
            }

            View childAt = getChildAt(i);
            int right = leftTopPoint.x + childAt.getMeasuredWidth();
            int bottom = leftTopPoint.y + childAt.getMeasuredHeight();
            childAt.layout(leftTopPoint.x, leftTopPoint.y, right, bottom);

            //每次从左到右
            leftTopPoint.x += childAt.getMeasuredWidth();
            heightUse = Math.max(heightUse, childAt.getMeasuredHeight());
            // After a row's last child, the cursor drops by the tallest height seen plus the row
            // gap and returns to the left padding.
            if (isLastOne(i)) {
                leftTopPoint.y += heightUse;
                leftTopPoint.y += marginBetweenRow;
                //从左到右换行
                leftTopPoint.x = getPaddingLeft();
            }
        }
    }

    private boolean isLastOne(int i) {
        return (i + 1) % countEachRow == 0;
    }

    private boolean isFirstOne(int i) {
        return i % countEachRow == 0;
    }

    public void setIsDarkOrder(boolean isDarkOrder) {
        this.isDarkOrder = isDarkOrder;
    }

    /**
     * Fired from the click handler; its argument is the date label, not the slot text.
     */
    public interface TimeChangeListener {
        void timeIsChange(String time);
    }

    private TimeChangeListener timeChangeListener;

    public void setTimeChangeListener(TimeChangeListener listener) {
        timeChangeListener = listener;
    }
}
