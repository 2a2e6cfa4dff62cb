/*
 * Lists Shelf items in a RecyclerArrayAdapter and creates an AreaViewHolder for every view type,
 * leaving row binding to that holder.
 */
package com.eltara.courier.newcourier.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf;
import com.eltara.courier.newcourier.viewholder.AreaViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class SetAreaAdapter extends RecyclerArrayAdapter<Shelf> {

    public SetAreaAdapter(RxAppCompatActivity mContext) {
        super(mContext);

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaViewHolder(parent);
    }
}
