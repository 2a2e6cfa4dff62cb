/*
 * Caches a row's child views by id in a SparseArray kept as the row view's tag, so repeated
 * lookups on a recycled row skip findViewById.
 */
package com.eltara.widget.popup;

import android.util.SparseArray;
import android.view.View;

/**
 * 用于减少findViewById调用次数
 */
public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        // The view's tag belongs to this cache. The first call on a view creates and attaches the
        // array.
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null lookup result is stored as null and searched again on the next call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
