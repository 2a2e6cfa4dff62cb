/*
 * Base adapter holding an item-click callback that receives a name string. The field stays null
 * until setItemClickListener is called, and each call replaces the previous listener.
 */
package com.eltara.martin.mine_new.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.adapter.BaseRecyclerViewAdapter;

public abstract class MineBaseAdapter<Holder extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<Holder> {
    protected ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(String name);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
