/*
 * Template adapter: onCreateViewHolder inflates the layout a subclass names for the view type,
 * without attaching it to the parent, then lets the subclass wrap it in a holder; binding and item
 * count stay with subclasses.
 */
package com.eltara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter<Holder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Holder> {

    public BaseRecyclerViewAdapter() {
        super();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(getLayoutResourceId(viewType), parent, false);
        return getViewHolder(layout, viewType);
    }

    public abstract Holder getViewHolder(View view, int i);

    public abstract int getLayoutResourceId(int viewType);
}
