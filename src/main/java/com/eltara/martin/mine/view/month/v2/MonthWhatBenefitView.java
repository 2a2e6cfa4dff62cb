/*
 * Explanation panel that MonthMainPage shows when the customer list comes back empty; the layout
 * is inflated only by the attribute constructor, which layout inflation calls.
 */
package com.eltara.martin.mine.view.month.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltara.courier.R;

public class MonthWhatBenefitView extends FrameLayout {
    public MonthWhatBenefitView(Context context) {
        super(context);
    }

    public MonthWhatBenefitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_month_what_benefit, this);
    }
}
