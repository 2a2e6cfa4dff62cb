/*
 * Base for adapters that share one optional listener told the name of a clicked item.
 */
package com.eltara.courier.mine_new.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.adapter.BaseRecyclerViewAdapter;

public abstract class MineBaseAdapter<Holder extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<Holder> {

    /**
     * Null until setItemClickListener is called; setting it again replaces the earlier listener.
     */
    protected ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void itemClick(String itemName);
    }
}
