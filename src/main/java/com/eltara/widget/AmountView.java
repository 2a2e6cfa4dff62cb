package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The amount stepper (−, value, +) under the name the app's layouts use; see {@link com.dornemex.mylibrary.customwidget.AmountView}. */
public class AmountView extends com.dornemex.mylibrary.customwidget.AmountView {

    public AmountView(Context context) {
        super(context);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
