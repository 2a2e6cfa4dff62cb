/*
 * Adds nothing to the superclass; each constructor forwards its arguments unchanged. The
 * two-argument form is the one LayoutInflater calls when the view is declared in XML.
 */
package com.dornemex.mylibrary.customwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown text view under the name the library's lists use; see
 * {@link com.eltara.widget.CountDownTimerView}.
 */
public class CountDownTimerView extends com.eltara.widget.CountDownTimerView {

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
