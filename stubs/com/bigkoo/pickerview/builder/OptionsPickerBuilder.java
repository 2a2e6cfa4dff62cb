/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry; written from this app's callers. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the settings of an options picker; build() creates it, the listener gets the chosen indexes. */
public class OptionsPickerBuilder {
    private final PickerOptions o;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        o.context = context;
        o.optionsSelectListener = listener;
    }

    private OptionsPickerBuilder self() {
        return this;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        o.layoutRes = res;
        o.customListener = listener;
        return self();
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        o.decorView = decorView;
        return self();
    }

    public OptionsPickerBuilder setSubmitText(String textContentConfirm) {
        o.textContentConfirm = textContentConfirm;
        return self();
    }

    public OptionsPickerBuilder setCancelText(String textContentCancel) {
        o.textContentCancel = textContentCancel;
        return self();
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        o.textContentTitle = textContentTitle;
        return self();
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        o.isDialog = isDialog;
        return self();
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        o.textColorConfirm = textColorConfirm;
        return self();
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        o.textColorCancel = textColorCancel;
        return self();
    }

    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        o.textColorTitle = textColorTitle;
        return self();
    }

    public OptionsPickerBuilder setBgColor(int bgColorWheel) {
        o.bgColorWheel = bgColorWheel;
        return self();
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        o.bgColorTitle = bgColorTitle;
        return self();
    }

    public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        o.textSizeSubmitCancel = textSizeSubmitCancel;
        return self();
    }

    public OptionsPickerBuilder setTitleSize(int textSizeTitle) {
        o.textSizeTitle = textSizeTitle;
        return self();
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        o.textSizeContent = textSizeContent;
        return self();
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        o.cancelable = cancelable;
        return self();
    }

    public OptionsPickerBuilder setOutSideColor(int outSideColor) {
        o.outSideColor = outSideColor;
        return self();
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        o.dividerColor = dividerColor;
        return self();
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        o.textColorCenter = textColorCenter;
        return self();
    }

    public OptionsPickerBuilder setTextColorOut(int textColorOut) {
        o.textColorOut = textColorOut;
        return self();
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        o.lineSpacingMultiplier = lineSpacingMultiplier;
        return self();
    }

    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        o.isCenterLabel = isCenterLabel;
        return self();
    }

    public OptionsPickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        o.isAlphaGradient = isAlphaGradient;
        return self();
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        o.label1 = label1;
        o.label2 = label2;
        o.label3 = label3;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        o.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        o.option1 = option1;
        o.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        o.option1 = option1;
        o.option2 = option2;
        o.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setTextXOffset(int xOffsetOne, int xOffsetTwo, int xOffsetThree) {
        o.xOffsetOne = xOffsetOne;
        o.xOffsetTwo = xOffsetTwo;
        o.xOffsetThree = xOffsetThree;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        o.cyclic1 = cyclic1;
        o.cyclic2 = cyclic2;
        o.cyclic3 = cyclic3;
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
        o.isRestoreItem = isRestoreItem;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
