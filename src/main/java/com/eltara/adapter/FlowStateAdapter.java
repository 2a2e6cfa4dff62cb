/*
 * Adapter for the logistics timeline: it supplies MyBaseAdapter with a FlowStateHolder built on
 * the same data list and context, and with the express_result_item row layout.
 */
package com.eltara.adapter;

import android.content.Context;

import com.eltara.base.BaseViewHolder;
import com.eltara.base.MyBaseAdapter;
import com.eltara.courier.R;

import java.util.List;

import org.json.JSONObject;

public class FlowStateAdapter extends MyBaseAdapter {


    public FlowStateAdapter(List<JSONObject> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new FlowStateHolder(datas, mContext);
    }

    @Override
    protected int getLayout() {
        return R.layout.express_result_item;
    }
}
