/*
 * Shows a checkable button's text in the blue color when checked and the grey text color when
 * unchecked.
 */
package com.eltara.courier.market;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;

public class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both colors are looked up from the application context on each toggle.
        int mBule = ContextCompat.getColor(CourierApplication.getInstance(), R.color.blue_kuaidi100);
        int textcolor = ContextCompat.getColor(CourierApplication.getInstance(), R.color.textColor_888888);
        buttonView.setTextColor(isChecked ? mBule : textcolor);
    }
}
