/*
 * Keeps the list it is given, not a copy, so setData(position) reads the item from the same list
 * the adapter counts.
 */
package com.eltara.base;

import android.view.View;

import org.json.JSONObject;

import java.util.List;

/**
 * View holder of a {@link MyBaseAdapter} row: finds its views once in {@link #init(View)} and
 * shows the row's JSON item in {@link #setData(int)}.
 */
public abstract class BaseViewHolder {

    protected List<JSONObject> datas;

    public BaseViewHolder(List<JSONObject> datas) {
        this.datas = datas;
    }

    public abstract void init(View view);

    public abstract void setData(int position);
}
