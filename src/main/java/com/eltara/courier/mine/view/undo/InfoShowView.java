/*
 * A vertical list view that turns an array of strings into numbered grey text rows, rebuilding all
 * its children each time setInfos is called.
 */
package com.eltara.courier.mine.view.undo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class InfoShowView extends LinearLayout {
    public InfoShowView(Context context) {
        this(context, null);
    }

    public InfoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * A null array leaves the current rows untouched, while an empty array clears them all. Rows
     * are numbered from one, so {"a","b"} yields "1.a" and "2.b".
     */
    public void setInfos(String[] infos){
        if(infos == null){
            return;
        }
        removeAllViews();
        for (int i = 0; i < infos.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText((i + 1) + "." + infos[i]);
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.grey_878787));
            // Only the rows after the first get a 10dp top margin, so items are spaced apart
            // without a gap above the list.
            if (i == 0) {
                addView(tv);
            } else {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = ToolUtil.dp2px(10);
                addView(tv, params);
            }
        }
    }
}
