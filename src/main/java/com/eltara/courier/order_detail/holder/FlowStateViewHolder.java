/*
 * Looks up the time, date and content text views and the status image of a flow state row once,
 * when the holder is created. FlowStateAdapterForRecyclerView can then set their text, colors and
 * icon on each bind without searching the row again.
 */
package com.eltara.courier.order_detail.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;

public class FlowStateViewHolder extends RecyclerView.ViewHolder {
    public TextView mTime;
    public TextView mData;
    public TextView mContent;
    public ImageView mImage;
    public Context mContext;

    public FlowStateViewHolder(View itemView) {
        super(itemView);
        mTime = itemView.findViewById(R.id.flow_state_item_time);
        mData = itemView.findViewById(R.id.flow_state_item_data);
        mContent = itemView.findViewById(R.id.flow_state_item_content);
        mImage = itemView.findViewById(R.id.flow_state_image);
    }
}
