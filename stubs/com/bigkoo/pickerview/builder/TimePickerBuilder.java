/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry; written from this app's callers. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the settings of a date/time picker; build() creates it, the listener gets the chosen date. */
public class TimePickerBuilder {
    private final PickerOptions o;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        o.context = context;
        o.timeSelectListener = listener;
    }

    private TimePickerBuilder self() {
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        o.layoutRes = res;
        o.customListener = listener;
        return self();
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        o.decorView = decorView;
        return self();
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm) {
        o.textContentConfirm = textContentConfirm;
        return self();
    }

    public TimePickerBuilder setCancelText(String textContentCancel) {
        o.textContentCancel = textContentCancel;
        return self();
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        o.textContentTitle = textContentTitle;
        return self();
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        o.isDialog = isDialog;
        return self();
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        o.textColorConfirm = textColorConfirm;
        return self();
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        o.textColorCancel = textColorCancel;
        return self();
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        o.textColorTitle = textColorTitle;
        return self();
    }

    public TimePickerBuilder setBgColor(int bgColorWheel) {
        o.bgColorWheel = bgColorWheel;
        return self();
    }

    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        o.bgColorTitle = bgColorTitle;
        return self();
    }

    public TimePickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        o.textSizeSubmitCancel = textSizeSubmitCancel;
        return self();
    }

    public TimePickerBuilder setTitleSize(int textSizeTitle) {
        o.textSizeTitle = textSizeTitle;
        return self();
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        o.textSizeContent = textSizeContent;
        return self();
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        o.cancelable = cancelable;
        return self();
    }

    public TimePickerBuilder setOutSideColor(int outSideColor) {
        o.outSideColor = outSideColor;
        return self();
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        o.dividerColor = dividerColor;
        return self();
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        o.textColorCenter = textColorCenter;
        return self();
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        o.textColorOut = textColorOut;
        return self();
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        o.lineSpacingMultiplier = lineSpacingMultiplier;
        return self();
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        o.isCenterLabel = isCenterLabel;
        return self();
    }

    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        o.isAlphaGradient = isAlphaGradient;
        return self();
    }

    /** Which of year, month, day, hour, minute, second show. */
    public TimePickerBuilder setType(boolean[] type) {
        o.type6 = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        o.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        o.startDate = startDate;
        o.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String labelYear, String labelMonth, String labelDay,
                                      String labelHours, String labelMins, String labelSeconds) {
        o.labelYear = labelYear;
        o.labelMonth = labelMonth;
        o.labelDay = labelDay;
        o.labelHours = labelHours;
        o.labelMinutes = labelMins;
        o.labelSeconds = labelSeconds;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int xOffsetYear, int xOffsetMonth, int xOffsetDay,
                                            int xOffsetHours, int xOffsetMinutes, int xOffsetSeconds) {
        o.xOffsetYear = xOffsetYear;
        o.xOffsetMonth = xOffsetMonth;
        o.xOffsetDay = xOffsetDay;
        o.xOffsetHours = xOffsetHours;
        o.xOffsetMinutes = xOffsetMinutes;
        o.xOffsetSeconds = xOffsetSeconds;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        o.cyclic = cyclic;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
