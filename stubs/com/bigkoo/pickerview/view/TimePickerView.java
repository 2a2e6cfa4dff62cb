/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry; written from this app's callers. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year / month / day / hour / minute / second wheels (setType chooses which show), limited to the
 * range of setRangDate; days follow the chosen month.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] ID_NAMES = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] mins = new int[6];
    private Calendar start;
    private Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        View content = initViews();
        boolean allFound = true;
        for (int i = 0; i < 6; i++) {
            wheels[i] = findWheel(content, ID_NAMES[i]);
            if (wheels[i] == null) {
                allFound = false;
            }
        }
        if (!allFound) {
            LinearLayout row = newWheelRow("timepicker");
            for (int i = 0; i < 6; i++) {
                wheels[i] = newWheel();
                row.addView(wheels[i], wheelParams());
            }
            attachWheelRow(content, row);
        } else {
            for (WheelView wheel : wheels) {
                styleWheel(wheel);
            }
        }
        String[] labels = {pickerOptions.labelYear, pickerOptions.labelMonth, pickerOptions.labelDay,
                pickerOptions.labelHours, pickerOptions.labelMinutes, pickerOptions.labelSeconds};
        int[] offsets = {pickerOptions.xOffsetYear, pickerOptions.xOffsetMonth, pickerOptions.xOffsetDay,
                pickerOptions.xOffsetHours, pickerOptions.xOffsetMinutes, pickerOptions.xOffsetSeconds};
        boolean[] type = pickerOptions.type6;
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i].setLabel(labels[i]);
            wheels[i].setTextXOffset(offsets[i]);
            wheels[i].setCyclic(pickerOptions.cyclic);
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                values[field] = mins[field] + index;
                refreshFrom(field + 1);
            });
        }
        start = pickerOptions.startDate;
        end = pickerOptions.endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (end.before(start)) {
            Calendar t = start;
            start = end;
            end = t;
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    /** Selects the given date (kept within the range). */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        for (int i = 0; i < 6; i++) {
            values[i] = c.get(FIELDS[i]);
        }
        refreshFrom(0);
    }

    private boolean higherEqual(Calendar bound, int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int naturalMax(int field) {
        switch (field) {
            case 0:
                return 9999;
            case 1:
                return 11;
            case 2: {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(Calendar.YEAR, values[0]);
                c.set(Calendar.MONTH, values[1]);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private int naturalMin(int field) {
        return field == 2 ? 1 : 0;
    }

    /** Recomputes the range and list of each wheel from index first on, keeping values inside. */
    private void refreshFrom(int first) {
        for (int i = first; i < 6; i++) {
            int min = higherEqual(start, i) ? start.get(FIELDS[i]) : naturalMin(i);
            int max = higherEqual(end, i) ? end.get(FIELDS[i]) : naturalMax(i);
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            }
            max = Math.min(max, naturalMax(i));
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            mins[i] = min;
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(format(i, v));
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(values[i] - min);
        }
    }

    private static String format(int field, int value) {
        switch (field) {
            case 1:
                return String.valueOf(value + 1);
            case 3:
            case 4:
            case 5:
                return String.format(Locale.getDefault(), "%02d", value);
            default:
                return String.valueOf(value);
        }
    }

    private Calendar current() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return c;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current().getTime(), clickView);
        }
    }
}
