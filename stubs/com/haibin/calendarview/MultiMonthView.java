/* Stand-in for CalendarView (com.haibin.calendarview, huanghaibin), not served by the registry; written from this app's callers. */
package com.haibin.calendarview;

import android.content.Context;

/** A month view for multi-select mode; subclasses draw the days. */
public abstract class MultiMonthView extends BaseMonthView {
    public MultiMonthView(Context context) {
        super(context);
    }
}
