/*
 * Draws a month grid for a calendar view widget in which each day cell shows its day number above
 * a second line that holds either its lunar text or a fixed label for the current day. Text is
 * grey for days outside a date range shared by every instance through static fields, and dark for
 * days inside it. A selected day gets a blurred circle behind it and a small orange badge with a
 * character in its top-right corner. onPreviewHook sizes the selection circle before the framework
 * draws each cell through onDrawSelected and onDrawText.
 */
package com.eltara.courier.mktcourier.holiday;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

public class CustomMonthView extends MultiMonthView {

    //text
    private final Paint mSchemeCirclePaint = new Paint();
    private final Paint mEnableTextPaint = new Paint();
    private final Paint mEnableLunarTextPaint = new Paint();
    private final Paint mDisableTextPaint = new Paint();
    private final Paint mDisableLunarTextPaint = new Paint();

    private int mRadius;

    private final Paint mTextPaint = new Paint();
    private static final String SCHEME_TEXT = "休";
    private final float mRadio;
    private final int mPadding;
    private final float mSchemeBaseLine;
    /**
     * The range bounds are static, so every instance shares them; months are stored 1-based as
     * passed, and all six stay zero until updateRange is called.
     */
    private static int sMinYearMonth;
    private static int sMinYear;
    private static int sMinYearDay;
    private static int sMaxYear;
    private static int sMaxYearMonth;
    private static int sMaxYearDay;

    public CustomMonthView(Context context) {
        super(context);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeCirclePaint.setAntiAlias(true);
        mSchemeCirclePaint.setStyle(Paint.Style.FILL);
        mSchemeCirclePaint.setTextAlign(Paint.Align.CENTER);
        mSchemeCirclePaint.setFakeBoldText(true);
        mSchemeCirclePaint.setColor(0xffff8100);
        //在绘图中禁用硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeCirclePaint);
        // A SOLID blur of radius 28 adds a glow around the filled badge circle; the software layer
        // set just above is what lets this mask filter render.
        mSchemeCirclePaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

        //全部都是dp -> px  double -> int
        // 全部dp->px
        //选中圆圈宽
        mRadio = dipToPx(getContext(), 7);
        //内
        mPadding = dipToPx(getContext(), 8);
        //derived from 圆心  绘制baseline
        mSchemeBaseLine = mRadio - mSchemeCirclePaint.getFontMetrics().descent + (mSchemeCirclePaint.getFontMetrics().bottom -
                mSchemeCirclePaint.getFontMetrics().top) / 2 + dipToPx(getContext(), 1);
        //从 MonthView 获取
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // The software layer set just before this line replaces the earlier layer paint, and the
        // selection circle gets the same glow as the badge.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));


        //普通text
        mEnableTextPaint.setAntiAlias(true);
        mEnableTextPaint.setTextAlign(Paint.Align.CENTER);
        mEnableTextPaint.setColor(0xff333333);
        mEnableTextPaint.setFakeBoldText(true);
        mEnableTextPaint.setTextSize(dipToPx(context, 14));
        //普通text加上农历
        mEnableLunarTextPaint.setAntiAlias(true);
        mEnableLunarTextPaint.setTextAlign(Paint.Align.CENTER);
        mEnableLunarTextPaint.setColor(0xff333333);
        mEnableLunarTextPaint.setTextSize(dipToPx(context, 10));

        //text
        mEnableTextPaint.setAntiAlias(true);
        mEnableTextPaint.setTextAlign(Paint.Align.CENTER);
        mEnableTextPaint.setColor(0xff333333);
        mEnableTextPaint.setFakeBoldText(true);
        mEnableTextPaint.setTextSize(dipToPx(context, 14));
        //text
        mEnableLunarTextPaint.setAntiAlias(true);
        mEnableLunarTextPaint.setTextAlign(Paint.Align.CENTER);
        mEnableLunarTextPaint.setColor(0xff333333);
        mEnableLunarTextPaint.setTextSize(dipToPx(context, 10));

        //不可选中
        //text color:0xffbebebe
        mDisableTextPaint.setAntiAlias(true);
        mDisableTextPaint.setTextAlign(Paint.Align.CENTER);
        mDisableTextPaint.setColor(0xffbebebe);
        mDisableTextPaint.setFakeBoldText(true);
        mDisableTextPaint.setTextSize(dipToPx(context, 14));
        //text with lunar
        mDisableLunarTextPaint.setAntiAlias(true);
        mDisableLunarTextPaint.setTextAlign(Paint.Align.CENTER);
        mDisableLunarTextPaint.setColor(0xffbebebe);
        mDisableLunarTextPaint.setTextSize(dipToPx(context, 10));
    }

    /**
     * Changing the range only affects cells drawn afterwards; nothing here triggers a redraw.
     */
    public static void updateRange(int minYear, int minMoth, int minDay, int maxYear, int maxMoth, int maxDay) {
        sMinYear = minYear;
        sMinYearMonth = minMoth;
        sMinYearDay = minDay;
        sMaxYear = maxYear;
        sMaxYearMonth = maxMoth;
        sMaxYearDay = maxDay;
    }

    /**
     * One java.util.Calendar is reused for all three dates and only year, month and day are set,
     * so the time-of-day fields stay the same for each. The comparison therefore works per day and
     * includes both bounds: a day equal to the minimum or the maximum counts as in range. Months
     * are shifted by one because java.util.Calendar months start at zero.
     */
    private static boolean isCalendarInRange(Calendar calendar) {
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.set(sMinYear, sMinYearMonth - 1, sMinYearDay);
        long minTime = instance.getTimeInMillis();

        instance.set(sMaxYear, sMaxYearMonth - 1, sMaxYearDay);
        long maxTime = instance.getTimeInMillis();

        instance.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long time = instance.getTimeInMillis();
        return time >= minTime && time <= maxTime;
    }

    /**
     * 此方法在绘制日历前调用,用于一些初始化
     * 例如改变日期的默认Selected背景色大小等
     */
    @Override
    protected void onPreviewHook() {
        // Integer division happens before the multiply, so the radius steps down: a 100 by 95 cell
        // gives 95 / 19 = 5, then 5 * 9 = 45, which is just under half the shorter side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 19 * 9;
    }

    /**
     * 绘制选中的日子
     *
     * @param canvas         canvas
     * @param calendar       日历日历calendar
     * @param x              日历Card x起点坐标
     * @param y              日历Card y起点坐标
     * @param hasScheme      是否有标记
     * @param isSelectedPre  前一天是否选中
     * @param isSelectedNext 后一天是否选中
     * @return true 则绘制onDrawScheme，因为这里背景色被重写了，所以要绘制
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * 获取文字宽度
     *
     * @param text 内容
     * @return 宽度
     */
    private float getTextWidth(String text) {
        // Text is measured with the 8dp badge paint, so this width is only valid for text drawn
        // with mTextPaint.
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {

    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // With a 60px cell, the day number sits at baseline + y - 10 and the second line at
        // baseline + y + 6, so the two lines straddle the inherited text baseline.
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        String text = String.valueOf(calendar.getDay());
        String lunar;
        if (calendar.isCurrentDay()) {
            lunar = "今天";
        } else {
            lunar = calendar.getLunar();
        }
        // Selection is tested first, so a selected day outside the range still gets the selected
        // paints.
        boolean inRange = isCalendarInRange(calendar);
        if (isSelected) {
            // The badge centre lies mPadding plus half a radius in from the right edge and
            // mPadding plus a full radius down from the top. For example, a 100px cell with 16px
            // padding and a 14px radius gives a centre 77px in and 30px down.
            canvas.drawCircle(x + mItemWidth -
                            mPadding - mRadio / 2,
                    y + mPadding + mRadio, mRadio, mSchemeCirclePaint);
            // mTextPaint keeps the default left alignment, so subtracting half the measured width
            // centres the character on the badge's x position.
            canvas.drawText(SCHEME_TEXT, (x + (mItemWidth - mPadding - mRadio / 2) - (getTextWidth(SCHEME_TEXT) / 2)), y
                    + mPadding + mSchemeBaseLine, mTextPaint);
            canvas.drawText(text, cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (!inRange) {
            canvas.drawText(text, cx, mTextBaseLine + top, mDisableTextPaint);
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10, mDisableLunarTextPaint);
        } else {
            canvas.drawText(text, cx, mTextBaseLine + top, mEnableTextPaint);
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10, mEnableLunarTextPaint);
        }
    }

    /**
     * dp转px
     *
     * @param context  context
     * @param dipValue dp
     * @return px
     */
    private static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 14dp at density 2.75 gives
        // 38.5, plus 0.5 is 39.
        return (int) (dipValue * scale + 0.5f);
    }
}
