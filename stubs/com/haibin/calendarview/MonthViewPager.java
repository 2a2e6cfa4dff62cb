/* Stand-in for CalendarView (com.haibin.calendarview, huanghaibin), not served by the registry; written from this app's callers. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of month pages inside a CalendarView. */
public final class MonthViewPager extends ViewPager {
    public MonthViewPager(Context context) {
        super(context);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
