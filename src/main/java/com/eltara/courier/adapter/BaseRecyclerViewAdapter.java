/*
 * Base RecyclerView adapter: subclasses supply a layout id and a holder factory for each view
 * type, and onCreateViewHolder inflates that layout and passes the view to the factory.
 */
package com.eltara.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter<Holder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(getLayoutResourceId(viewType), parent, false);
        return getViewHolder(itemView, viewType);
    }

    public abstract int getLayoutResourceId(int viewType);

    public abstract Holder getViewHolder(View itemView, int viewType);
}
