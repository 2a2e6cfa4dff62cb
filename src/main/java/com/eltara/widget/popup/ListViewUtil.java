/*
 * Measures every row the list's adapter produces and returns the widest measured width in pixels,
 * which the popup uses as its width.
 */
package com.eltara.widget.popup;

import android.view.View;
import android.widget.ListView;

/**
 * 设置listview中显示的每个item
 */
class ListViewUtil {


    /**
     * 获取item中的最大宽度
     */
    public static int getMaxWidth(ListView listView) {
        // With no adapter yet, for example when show runs before any action was added, a fixed 320
        // is returned.
        if (listView.getAdapter() == null) {
            return 320;
        }
        int maxWidth = 0;
        // 得到适配器中item的数目
        int count = listView.getAdapter().getCount();
        // Each row is built without a recycled view and measured unconstrained, so its width is
        // its natural width.
        for (int i = 0; i < count; i++) {
            // 获取每一个item
            View itemView = listView.getAdapter().getView(i, null, listView);
            // 计算子项view的尺寸
            itemView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 记录子项中的最大宽度
            if (itemView.getMeasuredWidth() > maxWidth) {
                maxWidth = itemView.getMeasuredWidth();
            }
        }

        return maxWidth;
    }

}
