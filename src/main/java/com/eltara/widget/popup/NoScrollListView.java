/*
 * A ListView that measures itself to the full height of all its rows rather than the height it is
 * given, so it can sit inside a scrolling parent without scrolling itself.
 */
package com.eltara.widget.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可在ScrollView中完全展开显示的ListView
 *
 */
public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet atttrs,
                            int defStyle) {
        super(context, atttrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits in the spec's size bits, and AT_MOST lets the list grow to its
        // content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
