/*
 * Adapter for the comment list: it gives MyBaseAdapter a CommentHolder over the same data list and
 * the item_comment row layout; the holder gets no context.
 */
package com.eltara.adapter;

import android.content.Context;

import com.eltara.base.BaseViewHolder;
import com.eltara.base.MyBaseAdapter;
import com.eltara.courier.R;

import java.util.List;

import org.json.JSONObject;

public class MyCommentAdapter extends MyBaseAdapter {


    public MyCommentAdapter(List<JSONObject> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new CommentHolder(datas);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_comment;
    }
}
