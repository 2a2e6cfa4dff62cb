/* Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served by the registry; written from this app's callers. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a RecyclerArrayAdapter: setData(item) binds it. */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The adapter this row is bound by. */
    protected RecyclerView.Adapter getOwnerAdapter() {
        return getBindingAdapter();
    }

    /** The row's position among the adapter's items. */
    protected int getDataPosition() {
        // No header offset here; the library subtracts its adapter's header count from the adapter
        // position.
        return getBindingAdapterPosition();
    }
}
