/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), not served by the registry; written from this app's callers. */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/** Gives an adapter a view type per item (getItemType) and a layout per view type. */
public abstract class MultiTypeDelegate<T> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private SparseIntArray layouts;

    public MultiTypeDelegate(SparseIntArray layouts) {
        this.layouts = layouts;
    }

    public MultiTypeDelegate() {
    }

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    protected abstract int getItemType(T t);

    public final int getLayoutId(int viewType) {
        if (layouts == null) {
            throw new IllegalStateException("no layout registered for view type " + viewType);
        }
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("no layout registered for view type " + viewType);
        }
        return layout;
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
        return this;
    }

    /**
     * Mixing this with registerItemType on one delegate is allowed in this stub, unlike the
     * library, which throws when the two register modes are mixed.
     */
    public MultiTypeDelegate<T> registerItemTypeAutoIncrease(@LayoutRes int... layoutResIds) {
        for (int i = 0; i < layoutResIds.length; i++) {
            registerItemType(i, layoutResIds[i]);
        }
        return this;
    }
}
