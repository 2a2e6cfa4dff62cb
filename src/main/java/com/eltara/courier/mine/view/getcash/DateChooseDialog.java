/*
 * Shows a three-wheel year, month and day picker and reports the chosen day back through
 * ClickListener. initDialog looks up the wheels and hooks the year and month wheels so that each
 * change writes into the shared calendar and rebuilds the day wheel for that month's length. It
 * then wires the two buttons and calls initWheelData to preselect today's date. On confirm,
 * getTime and getNextDayTime read the three wheel positions and turn them into local midnight of
 * the chosen day and of the day after. Both values go to the listener before the dialog closes.
 */
package com.eltara.courier.mine.view.getcash;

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
     * Font size handed to ToolUtil.sp2px for all three wheels in initWheelData.
     */
    private final int TEXTSIZE = 16;

    private WheelView mYear;
    private WheelView mMonth;
    private WheelView mDay;

    private TextView mTitle;

    private int chooseYear;
    private int chooseMonth;

    /**
     * Must be non-null, since the confirm button calls it without a check.
     */
    private final ClickListener listener;

    public DateChooseDialog(Context context, DateChooseDialog.ClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface ClickListener {
        /**
         * millis is local midnight of the picked day and nextDayMillis is local midnight of the
         * following day, so together they bound that whole day.
         */
        void onEnsureClick(long millis, long nextDayMillis);
    }

    /**
     * mTitle is only assigned in initDialog, so this works only after initDialog has run.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The month wheel shows 1 to 12 while Calendar months count from 0, hence the minus one. The
     * time fields are zeroed so the result is the start of the picked day in the default time
     * zone.
     */
    private long getTime() {
        int year = Integer.parseInt(yearData[mYear.getCurrentItem()]);
        int month = Integer.parseInt(monthData[mMonth.getCurrentItem()]) - 1;
        int day = Integer.parseInt(dayData[mDay.getCurrentItem()]);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Reads the wheels the same way as getTime, but adds one day before zeroing the time, and
     * Calendar carries the overflow, so day 31 of month 12 becomes day 1 of month 1 of the next
     * year. It sets year, month and day again itself, so calling it before or after getTime gives
     * the same values.
     */
    private long getNextDayTime() {
        int year = Integer.parseInt(yearData[mYear.getCurrentItem()]);
        int month = Integer.parseInt(monthData[mMonth.getCurrentItem()]) - 1;
        int day = Integer.parseInt(dayData[mDay.getCurrentItem()]);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Called from both wheel listeners after they have written the new year or month into
     * calendar. The day wheel is rebuilt with one entry per day of that month, and its selection
     * goes back to day 1.
     */
    private void resetDayWheel() {
        // Start from the first day so a shorter month doesn't roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // For example, February of a leap year gives 29 entries, "1" to "29".
        int maxDays = calendar.getActualMaximum(Calendar.DATE);
        dayData = new String[maxDays];

        for(int k=0; k<maxDays; k++) {
            dayData[k] = k+1+"";
        }
        mDay.setAdapter(new ArrayWheelAdapter<>(dayData));
        mDay.setCurrentItem(0);
    }

    /**
     * Fills the wheels from the current date: years from 2000 up to this year with the last one
     * selected, months 1 to 12 with this month selected, and the days of this month with today
     * selected.
     */
    private void initWheelData() {
        calendar = Calendar.getInstance();
        // Read before the year and month wheels are set: their change listeners reset the day to 1.
        int currentDay = calendar.get(Calendar.DATE);

        //1、年份加载初始设定
        // 设置年份
        final int startYear = 2000;
        int myYear = calendar.get(Calendar.YEAR);
        // One entry per year from 2000 through this year inclusive, so index length - 1 is always
        // the current year.
        int yearData1 = myYear - startYear + 1;
        yearData = new String[yearData1];
        int nowYear = startYear;
        for(int k=0; k<yearData1; k++) {
            yearData[k] = nowYear+"";
            nowYear++;
        }
        mYear.setAdapter(new ArrayWheelAdapter<>(yearData));
        mYear.setCurrentItem(yearData.length - 1);
        mYear.setLabel("年");
        // 配置年份
        chooseYear = calendar.get(Calendar.YEAR);
        mYear.TEXT_SIZE = ToolUtil.sp2px(TEXTSIZE);

        //2、月份加载初始设定
        monthData = new String[12];
        for(int k=0; k<12; k++) {
            monthData[k] = k+1+"";
        }
        mMonth.setAdapter(new ArrayWheelAdapter<>(monthData));
        int currentMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, which matches the index of the "1" to "12" month entries.
        mMonth.setCurrentItem(currentMonth);
        mMonth.setLabel("月");
        // 配置月份
        chooseMonth = currentMonth;
        mMonth.TEXT_SIZE = ToolUtil.sp2px(TEXTSIZE);

        //3、日期加载初始设定
        int maxDays = calendar.getActualMaximum(Calendar.DATE);
        dayData = new String[maxDays];

        for(int k=0; k<maxDays; k++) {
            dayData[k] = k+1+"";
        }
        mDay.setAdapter(new ArrayWheelAdapter<>(dayData));
        // currentDay counts from 1 while wheel indexes count from 0.
        mDay.setCurrentItem(currentDay - 1);
        mDay.setLabel("日");
        // 配置日
        mDay.TEXT_SIZE = ToolUtil.sp2px(TEXTSIZE);
    }

    /**
     * Shared by initWheelData, the wheel listeners, resetDayWheel, getTime and getNextDayTime. Its
     * year and month must match the wheels before resetDayWheel reads the month length from it.
     */
    private Calendar calendar;
    /**
     * Each array holds the numbers shown on its wheel as strings, and getTime parses the entry at
     * that wheel's current index.
     */
    String[] yearData; //年的spinner数据
    String[] monthData;  //月的spinner数据
    String[] dayData; //日的spinner数据

    /**
     * 隐藏title，背景设置为白色
     */
    private void setDialogTitleGone(View view){
        ViewGroup dialogView = (ViewGroup) ((ViewGroup) view.getParent()).getParent();
        ViewGroup container = (ViewGroup) dialogView.getParent();

        container.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        View view01 = container.getChildAt(0);
        view01.setVisibility(View.GONE);
    }

    @Override
    protected void initDialog(View dialogContainer) {
        mTitle = dialogContainer.findViewById(R.id.dialog_choose_time_title);

        mYear = dialogContainer.findViewById(R.id.dialog_choose_time_year);
        mYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The year goes into calendar before resetDayWheel because the day count depends
                // on it, for example 29 or 28 days for February.
                chooseYear = Integer.parseInt(yearData[newValue]);
                calendar.set(Calendar.YEAR, chooseYear);
                resetDayWheel();
            }
        });
        mMonth = dialogContainer.findViewById(R.id.dialog_choose_time_month);
        mMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Converts the 1-based wheel label back to Calendar's 0-based month.
                chooseMonth = Integer.parseInt(monthData[newValue]) - 1;
                calendar.set(Calendar.MONTH, chooseMonth);
                resetDayWheel();
            }
        });
        mDay = dialogContainer.findViewById(R.id.dialog_choose_time_day);

        dialogContainer.findViewById(R.id.dialog_choose_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogContainer.findViewById(R.id.dialog_choose_time_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTime and getNextDayTime read the wheels at click time, so the values reflect
                // the user's last scroll.
                listener.onEnsureClick(getTime(), getNextDayTime());
                dismiss();
            }
        });

        // Must come after the three wheels are looked up above, since it fills them.
        initWheelData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_time2;
    }
}
