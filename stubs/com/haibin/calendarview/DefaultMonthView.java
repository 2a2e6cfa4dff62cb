/* Stand-in for CalendarView (com.haibin.calendarview, huanghaibin), not served by the registry; written from this app's callers. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** The month view used when none is given: a filled circle behind selected days, day and lunar text. */
public final class DefaultMonthView extends MultiMonthView {
    public DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        float radius = Math.min(mItemWidth, mItemHeight) * 0.45f;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        return false;
    }

    /**
     * Draws nothing here, so a day with a scheme looks like any other day, while the library's
     * default month view marks such days.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        float top = y - mItemHeight / 6f;
        boolean inRange = isInRange(calendar);
        String day = String.valueOf(calendar.getDay());
        String lunar = calendar.getLunar();
        if (isSelected) {
            canvas.drawText(day, cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10f, mSelectedLunarTextPaint);
        } else if (!inRange) {
            canvas.drawText(day, cx, mTextBaseLine + top, mOtherMonthTextPaint);
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10f, mOtherMonthLunarTextPaint);
        } else if (calendar.isCurrentDay()) {
            canvas.drawText(day, cx, mTextBaseLine + top, mCurDayTextPaint);
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10f, mCurDayLunarTextPaint);
        } else {
            canvas.drawText(day, cx, mTextBaseLine + top, mCurMonthTextPaint);
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10f, mCurMonthLunarTextPaint);
        }
    }
}
