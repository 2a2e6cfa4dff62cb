/*
 * Supplies the row view for a bottom menu whose item names are strings. Each row is a single-line,
 * centred TextView, 50dp tall with 16dp side padding. The base fragment calls createItemView once
 * per item, then attaches the click handler and adds the row itself.
 */
package com.eltara.widget.bottommenu;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eltara.widget.bottommenu.base.BaseBottomMenuFragment;
import com.eltara.widget.bottommenu.base.MenuItem;

/**
 * Bottom menu whose rows show the item name as text.
 */
public class BottomTextMenuFragment<T> extends BaseBottomMenuFragment<String, T> {

    @Override
    protected View createItemView(@NonNull ViewGroup parent, @NonNull MenuItem<String, T> item) {
        TextView textView = new TextView(parent.getContext());
        textView.setText(item.getItemName());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setSingleLine(true);
        textView.setPadding(dp(16), 0, dp(16), 0);
        // LinearLayout params, because the base adds every row to a vertical LinearLayout.
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return textView;
    }
}
