/*
 * Recycles rows through the ListView's convertView: a new row is inflated, gets a fresh holder
 * from the subclass and keeps it as its tag, while a reused row takes its holder back from the
 * tag. Either way setData binds the position.
 */
package com.eltara.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONObject;

import java.util.List;

/**
 * ListView adapter over a list of JSON items: each row is inflated from {@link #getLayout()} and
 * bound by the {@link BaseViewHolder} that {@link #getViewHolder()} makes (kept in the row's tag).
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    protected List<JSONObject> datas;
    protected Context mContext;

    public MyBaseAdapter(List<JSONObject> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    protected abstract BaseViewHolder getViewHolder();

    protected abstract int getLayout();

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // With a null root the layout's own root layout_ attributes are dropped and the
            // ListView supplies default params.
            convertView = View.inflate(mContext, getLayout(), null);
            holder = getViewHolder();
            holder.init(convertView);
            convertView.setTag(holder);
        } else {
            // Every recycled row came from this adapter, so its tag is a BaseViewHolder.
            holder = (BaseViewHolder) convertView.getTag();
        }
        holder.setData(position);
        return convertView;
    }
}
