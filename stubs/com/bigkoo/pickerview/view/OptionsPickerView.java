/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry; written from this app's callers. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three option wheels: linked (setPicker: the second column's list depends on the first
 * choice, the third on the first two) or independent (setNPicker).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private List<T> nItems2;
    private List<T> nItems3;
    private boolean linkage = true;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        View content = initViews();
        WheelView a = findWheel(content, "options1");
        WheelView b = findWheel(content, "options2");
        WheelView c = findWheel(content, "options3");
        if (a == null || b == null || c == null) {
            LinearLayout row = newWheelRow("optionspicker");
            a = newWheel();
            b = newWheel();
            c = newWheel();
            row.addView(a, wheelParams());
            row.addView(b, wheelParams());
            row.addView(c, wheelParams());
            attachWheelRow(content, row);
        } else {
            styleWheel(a);
            styleWheel(b);
            styleWheel(c);
        }
        wv1 = a;
        wv2 = b;
        wv3 = c;
        wv1.setLabel(pickerOptions.label1);
        wv2.setLabel(pickerOptions.label2);
        wv3.setLabel(pickerOptions.label3);
        wv1.setTextXOffset(pickerOptions.xOffsetOne);
        wv2.setTextXOffset(pickerOptions.xOffsetTwo);
        wv3.setTextXOffset(pickerOptions.xOffsetThree);
        wv1.setCyclic(pickerOptions.cyclic1);
        wv2.setCyclic(pickerOptions.cyclic2);
        wv3.setCyclic(pickerOptions.cyclic3);
        wv1.setOnItemSelectedListener(index -> {
            if (linkage) {
                refreshSecond(pickerOptions.isRestoreItem ? 0 : wv2.getCurrentItem());
            }
        });
        wv2.setOnItemSelectedListener(index -> {
            if (linkage) {
                refreshThird(pickerOptions.isRestoreItem ? 0 : wv3.getCurrentItem());
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linkage = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(items1));
        wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        applySelection();
    }

    /** Independent columns. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkage = false;
        items1 = options1Items;
        nItems2 = options2Items;
        nItems3 = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wv2.setAdapter(new ArrayWheelAdapter<>(options2Items));
        wv3.setAdapter(new ArrayWheelAdapter<>(options3Items));
        wv2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        applySelection();
    }

    private void refreshSecond(int select2) {
        if (items2 == null) {
            return;
        }
        int i1 = wv1.getCurrentItem();
        List<T> list = i1 < items2.size() ? items2.get(i1) : null;
        wv2.setAdapter(new ArrayWheelAdapter<>(list));
        int count = wv2.getItemsCount();
        wv2.setCurrentItem(count == 0 ? 0 : Math.min(select2, count - 1));
        refreshThird(pickerSelect3());
    }

    private int pickerSelect3() {
        return mPickerOptions.isRestoreItem ? 0 : wv3.getCurrentItem();
    }

    private void refreshThird(int select3) {
        if (items3 == null) {
            return;
        }
        int i1 = wv1.getCurrentItem();
        int i2 = wv2.getCurrentItem();
        List<T> list = null;
        if (i1 < items3.size() && items3.get(i1) != null && i2 < items3.get(i1).size()) {
            list = items3.get(i1).get(i2);
        }
        wv3.setAdapter(new ArrayWheelAdapter<>(list));
        int count = wv3.getItemsCount();
        wv3.setCurrentItem(count == 0 ? 0 : Math.min(select3, count - 1));
    }

    private void applySelection() {
        int count1 = wv1.getItemsCount();
        wv1.setCurrentItem(count1 == 0 ? 0 : Math.max(0, Math.min(mPickerOptions.option1, count1 - 1)));
        if (linkage) {
            if (items2 != null) {
                refreshSecond(mPickerOptions.option2);
            }
            if (items3 != null) {
                refreshThird(mPickerOptions.option3);
            }
        } else {
            int count2 = wv2.getItemsCount();
            wv2.setCurrentItem(count2 == 0 ? 0 : Math.max(0, Math.min(mPickerOptions.option2, count2 - 1)));
            int count3 = wv3.getItemsCount();
            wv3.setCurrentItem(count3 == 0 ? 0 : Math.max(0, Math.min(mPickerOptions.option3, count3 - 1)));
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (items1 != null) {
            applySelection();
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), wv2.getCurrentItem(),
                    wv3.getCurrentItem(), clickView);
        }
    }
}
