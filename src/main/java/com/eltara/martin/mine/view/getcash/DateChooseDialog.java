/*
 * Lets the user pick a calendar day from year, month and day wheels and reports it as a one-day
 * time range. One shared Calendar c tracks the chosen year and month: the year and month wheel
 * listeners write into it and rebuild the day wheel for that month's length. On ensure, the
 * selected entries are read back into c to produce midnight of the chosen day and of the next day.
 * Both values go to the ClickListener before the dialog closes.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineDialog;
import com.eltara.widget.wheel.ArrayWheelAdapter;
import com.eltara.widget.wheel.OnWheelChangedListener;
import com.eltara.widget.wheel.WheelView;

import java.util.Calendar;

public class DateChooseDialog extends MineDialog {

    /**
     * Receives the chosen range on ensure; it is set at construction and never replaced.
     */
    private final ClickListener listener;

    public DateChooseDialog(Context context, ClickListener listener) {
        super(context);
        this.listener = listener;
    }

    private WheelView mYear;
    private WheelView mMonth;
    private WheelView mDay;
    private TextView mTitle;

    /**
     * mTitle is assigned in initDialog, so this only works once the dialog has been initialised.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Builds local midnight of the selected day from the wheel indexes; month strings are 1-based,
     * so 1 is subtracted for Calendar. Year, month and day are all set before the time is read, so
     * a day invalid for an intermediate month causes no rollover.
     */
    private long getTime() {
        int year = Integer.parseInt(yearData[mYear.getCurrentItem()]);
        int month = Integer.parseInt(monthData[mMonth.getCurrentItem()]) - 1;
        int day = Integer.parseInt(dayData[mDay.getCurrentItem()]);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private long getNextDayTime() {
        int year = Integer.parseInt(yearData[mYear.getCurrentItem()]);
        int month = Integer.parseInt(monthData[mMonth.getCurrentItem()]) - 1;
        int day = Integer.parseInt(dayData[mDay.getCurrentItem()]);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        // Adding one day after the date is set rolls over month and year as needed, so the 31st of
        // December becomes the 1st of January of the following year.
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Wheel text size in sp, converted to pixels for each wheel.
     */
    private final int TEXTSIZE = 16;

    String[] yearData;
    String[] monthData;
    String[] dayData;
    /**
     * Last chosen year and zero-based month, kept in step by the wheel listeners.
     */
    private int chooseYear;
    private int chooseMonth;

    /**
     * Shared by initialisation, the wheel listeners and the two time getters; each getter
     * overwrites its year, month and day before use.
     */
    private Calendar c;

    private void resetDayWheel() {
        // keep the chosen month from rolling over into the next one (e.g. day 31 in February)
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The day count follows c's current year and month, so February gives 29 in a leap year
        // and 28 otherwise. The wheel then returns to day 1.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayData = new String[maxDay];
        for (int i = 0; i < maxDay; i++) {
            dayData[i] = (i + 1) + "";
        }
        mDay.setAdapter(new ArrayWheelAdapter<String>(dayData));
        mDay.setCurrentItem(0);
    }

    private void initWheelData() {
        c = Calendar.getInstance();
        // Read before the year and month wheels are set: their change listeners reset c's day to 1.
        int curDay = c.get(Calendar.DAY_OF_MONTH);

        //init year data
        int nowYear = c.get(Calendar.YEAR);
        //首次-2000年
        int firstYear = 2000;
        int lastYear = nowYear;
        int yearLength = lastYear - firstYear + 1;
        // Years run from 2000 through the current year inclusive, so in 2000 itself the wheel has
        // a single entry.
        yearData = new String[yearLength];

        for (int i = 0; i < yearLength; i++) {
            yearData[i] = (firstYear++) + "";
        }

        mYear.setAdapter(new ArrayWheelAdapter<String>(yearData));
        // The last index is the current year.
        mYear.setCurrentItem(yearData.length - 1);
        mYear.setLabel("年");
        chooseYear = c.get(Calendar.YEAR);
        mYear.TEXT_SIZE = ToolUtil.sp2px(TEXTSIZE);
        //init month data
        monthData = new String[12];
        for (int i = 0; i < 12; i++) {
            monthData[i] = (i + 1) + "";
        }

        mMonth.setAdapter(new ArrayWheelAdapter<String>(monthData));
        int nowMonth = c.get(Calendar.MONTH);
        // Calendar months are zero-based and monthData[i] is i + 1, so the month index doubles as
        // the wheel position.
        mMonth.setCurrentItem(nowMonth);
        mMonth.setLabel("月");
        chooseMonth = nowMonth;
        mMonth.TEXT_SIZE = ToolUtil.sp2px(TEXTSIZE);

        // Day count for the current month, since c still holds today's year and month here.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayData = new String[maxDay];
        for (int i = 0; i < maxDay; i++) {
            dayData[i] = (i + 1) + "";
        }

        mDay.setAdapter(new ArrayWheelAdapter<String>(dayData));
        // The day wheel starts on today; curDay - 1 turns the 1-based day into an index.
        mDay.setCurrentItem(curDay - 1);
        mDay.setLabel("日");
        mDay.TEXT_SIZE = ToolUtil.sp2px(TEXTSIZE);
    }

    /**
     * Walks three ancestors up from view, gives that ancestor a white background and hides its
     * first child. Each ancestor must be a ViewGroup or the cast fails.
     */
    private void setDialogTitleGone(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        parent = (ViewGroup) parent.getParent();
        parent = (ViewGroup) parent.getParent();
        parent.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        parent.getChildAt(0).setVisibility(View.GONE);
    }

    /**
     * Assigns all three wheels and attaches the year and month listeners before initWheelData
     * runs, since that setup uses every wheel and c. The day wheel has no listener; it is only
     * read on ensure.
     */
    @Override
    protected void initDialog(View view) {
        mTitle = view.findViewById(R.id.dialog_choose_time_title);
        mYear = view.findViewById(R.id.dialog_choose_time_year);
        mYear.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                chooseYear = Integer.parseInt(yearData[newValue]);
                c.set(Calendar.YEAR, chooseYear);
                resetDayWheel();
            }
        });
        mMonth = view.findViewById(R.id.dialog_choose_time_month);
        mMonth.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Wheel entries are 1-based month numbers, stored back as Calendar's 0-based month
                // before the day wheel is rebuilt.
                chooseMonth = Integer.parseInt(monthData[newValue]) - 1;
                c.set(Calendar.MONTH, chooseMonth);
                resetDayWheel();
            }
        });
        mDay = view.findViewById(R.id.dialog_choose_time_day);
        view.findViewById(R.id.dialog_choose_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateChooseDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.dialog_choose_time_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTime runs before getNextDayTime because Java evaluates arguments left to
                // right. Both rewrite c fully, so the range runs from the chosen day's midnight to
                // the next midnight.
                listener.onEnsureClick(getTime(), getNextDayTime());
                DateChooseDialog.this.dismiss();
            }
        });
        initWheelData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_time2;
    }

    /**
     * Receives epoch milliseconds in the default time zone: startTime is midnight of the chosen
     * day and endTime is midnight of the day after.
     */
    public interface ClickListener {
        void onEnsureClick(long startTime, long endTime);
    }
}
