/*
 * Adapter for a ListView-style list that keeps the given MyFansInfo list by reference. getView
 * reuses recycled rows through a view holder stored in the row tag. It then loads the avatar with
 * Glide as a circle, falling back to a default face on error, and fills in the nickname and order
 * count.
 */
package com.eltara.courier.mine.view.fans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.courier.R;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.mine.bean.MyFansInfo;

import java.util.List;

/**
 * 我的粉丝的Adapter
 */
public class MyFansAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's list object is kept, so later changes to it show after a notify.
     */
    private final List<MyFansInfo> myFansList;

    public MyFansAdapter(Context context, List<MyFansInfo> data) {
        mContext = context;
        myFansList = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return myFansList == null ? 0 : myFansList.size();
    }

    @Override
    public MyFansInfo getItem(int position) {
        return myFansList == null ? null : myFansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final MyFansViewHolder holder;
        if (convertView == null) {
            holder = new MyFansViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.my_fans_item, null);
            holder.ivLogo = view.findViewById(R.id.iv_logo);
            holder.tvNickName = view.findViewById(R.id.tv_nick_name);
            holder.tvOrdersTotal = view.findViewById(R.id.tv_order_total);
            // Storing the holder in the tag lets a recycled convertView skip the findViewById
            // lookups on later calls.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MyFansViewHolder) view.getTag();
        }
        final MyFansInfo fans = getItem(position);
        Glide.with(mContext).load(fans.avatarurl).error(R.drawable.face_default)
                .transform(new GlideCircleTransform())
                .into(holder.ivLogo);
        holder.tvNickName.setText(fans.nickName);
        // The order count gets the 单 suffix; for example, 12 is shown as 12单.
        holder.tvOrdersTotal.setText(fans.orderTotal + "单");
        return view;
    }

    /**
     * Caches the three child views of one row so rebinding does not search the view tree again.
     */
    public static class MyFansViewHolder {

        public ImageView ivLogo;
        public TextView tvNickName;
        public TextView tvOrdersTotal;
    }
}
