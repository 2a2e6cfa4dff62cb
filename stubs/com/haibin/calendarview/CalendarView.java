/* Stand-in for CalendarView (com.haibin.calendarview, huanghaibin), not served by the registry; written from this app's callers. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A month calendar: a week bar and a pager of months between the range set with setRange. In
 * multi-select mode a tap on a day in range toggles it (the listener hears the new count); a tap
 * outside the range is reported as such. The month view class can be given with the layout
 * attribute month_view (default: DefaultMonthView).
 */
public class CalendarView extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    /**
     * The week bar always starts on Sunday here, while the library can also start it on Monday or
     * Saturday through its week_start_with attribute.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final MonthViewPager mMonthPager;
    private final SparseArray<BaseMonthView> mPages = new SparseArray<>();
    private final LinkedHashSet<Calendar> mSelected = new LinkedHashSet<>();
    private Class<?> mMonthViewClass = DefaultMonthView.class;
    private OnCalendarMultiSelectListener mMultiSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private boolean mMultiMode;
    private int mMaxMultiSelectSize = Integer.MAX_VALUE;
    private int mMinYear = 1971;
    private int mMinMonth = 1;
    private int mMinDay = 1;
    private int mMaxYear = 2055;
    private int mMaxMonth = 12;
    private int mMaxDay = 31;
    private int mCurYear;
    private int mCurMonth;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String monthView = attrs.getAttributeValue(RES_AUTO, "month_view");
            if (monthView != null && !monthView.isEmpty()) {
                try {
                    mMonthViewClass = Class.forName(monthView);
                } catch (ClassNotFoundException ignored) {
                    // keep the default view
                }
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (String name : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            week.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMonthPager = new MonthViewPager(context);
        mMonthPager.setId(View.generateViewId());
        // Page height is fixed at six rows of 56dp here, while the library reads the row height
        // from its calendar_height attribute.
        int pageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56 * 6, getResources().getDisplayMetrics());
        root.addView(mMonthPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int[] ym = yearMonthOf(position);
                mCurYear = ym[0];
                mCurMonth = ym[1];
                if (mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(mCurYear, mCurMonth);
                }
            }
        });
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        rebuild();
    }

    private int monthCount() {
        return (mMaxYear - mMinYear) * 12 + (mMaxMonth - mMinMonth) + 1;
    }

    private int[] yearMonthOf(int position) {
        int index = mMinMonth - 1 + position;
        return new int[]{mMinYear + index / 12, index % 12 + 1};
    }

    private int positionOf(int year, int month) {
        return (year - mMinYear) * 12 + (month - mMinMonth);
    }

    private void rebuild() {
        mPages.clear();
        mMonthPager.setAdapter(new MonthAdapter());
        int position = Math.max(0, Math.min(monthCount() - 1, positionOf(mCurYear, mCurMonth)));
        mMonthPager.setCurrentItem(position, false);
        int[] ym = yearMonthOf(position);
        mCurYear = ym[0];
        mCurMonth = ym[1];
    }

    private BaseMonthView newMonthView() {
        try {
            return (BaseMonthView) mMonthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            return new DefaultMonthView(getContext());
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(0, monthCount());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseMonthView view = newMonthView();
            int[] ym = yearMonthOf(position);
            view.setup(CalendarView.this, ym[0], ym[1]);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mPages.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mPages.remove(position);
        }
    }

    private void invalidatePages() {
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).invalidate();
        }
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay();
        int min = mMinYear * 10000 + mMinMonth * 100 + mMinDay;
        int max = mMaxYear * 10000 + mMaxMonth * 100 + mMaxDay;
        return key >= min && key <= max;
    }

    boolean isMultiSelected(Calendar calendar) {
        return mSelected.contains(calendar);
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mMultiSelectListener != null) {
                mMultiSelectListener.onCalendarMultiSelectOutOfRange(calendar);
            }
            return;
        }
        if (!mMultiMode) {
            mSelected.clear();
            mSelected.add(calendar);
            invalidatePages();
            return;
        }
        if (mSelected.contains(calendar)) {
            mSelected.remove(calendar);
        } else {
            if (mSelected.size() >= mMaxMultiSelectSize) {
                if (mMultiSelectListener != null) {
                    mMultiSelectListener.onMultiSelectOutOfSize(calendar, mMaxMultiSelectSize);
                }
                return;
            }
            mSelected.add(calendar);
        }
        invalidatePages();
        if (mMultiSelectListener != null) {
            mMultiSelectListener.onCalendarMultiSelect(calendar, mSelected.size(), mMaxMultiSelectSize);
        }
    }

    /** Limits the calendar to the given days (months 1-12, bounds included). */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinYear = minYear;
        mMinMonth = minYearMonth;
        mMinDay = minYearDay;
        mMaxYear = maxYear;
        mMaxMonth = maxYearMonth;
        mMaxDay = maxYearDay;
        rebuild();
    }

    public void setSelectMultiMode() {
        mMultiMode = true;
        mSelected.clear();
        invalidatePages();
    }

    public void setSelectDefaultMode() {
        mMultiMode = false;
        mSelected.clear();
        invalidatePages();
    }

    public void setMaxMultiSelectSize(int maxMultiSelectSize) {
        mMaxMultiSelectSize = maxMultiSelectSize;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        mMultiSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Marks the given days selected (in multi-select mode). */
    public void putMultiSelect(Calendar... calendars) {
        if (calendars == null) {
            return;
        }
        for (Calendar calendar : calendars) {
            if (calendar != null && mSelected.size() < mMaxMultiSelectSize) {
                mSelected.add(calendar);
            }
        }
        invalidatePages();
    }

    public void clearMultiSelect() {
        mSelected.clear();
        invalidatePages();
    }

    /** The selected days, in date order. */
    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(mSelected);
        java.util.Collections.sort(list);
        return list;
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthPager;
    }

    /**
     * Gives the year of the month page on show, and getCurMonth gives its month, while in the
     * library both give today's year and month, as getCurDay does here.
     */
    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void scrollToCalendar(int year, int month, int day) {
        int position = positionOf(year, month);
        if (position >= 0 && position < monthCount()) {
            mMonthPager.setCurrentItem(position, true);
        }
    }

    public void scrollToNext() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, true);
    }

    public void scrollToPre() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, true);
    }
}
