/*
 * RecyclerView adapter that shows tracking steps held as JSON objects, one express_result_item row
 * each. The list passed in is kept by reference, and its size is the item count. The entry at
 * position 0 is drawn in orange with the done icon, and all others in black with the waiting icon.
 */
package com.eltara.martin.order_detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.eltara.adapter.BaseRecyclerViewAdapter;
import com.eltara.courier.R;
import com.eltara.martin.order_detail.holder.FlowStateViewHolder;

import java.util.List;

import org.json.JSONObject;

/**
 * 快递状态窗口使用的适配器
 */
public class FlowStateAdapterForRecyclerView extends BaseRecyclerViewAdapter<FlowStateViewHolder> {

    private final List<JSONObject> datas;

    private final Context mContext;

    public FlowStateAdapterForRecyclerView(List<JSONObject> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.express_result_item;
    }

    @Override
    public FlowStateViewHolder getViewHolder(View view, int viewType) {
        return new FlowStateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlowStateViewHolder holder, int position) {
        //绘制快递状态
        JSONObject item = datas.get(position);
        // Both branches set every color and icon because holders are recycled; setting only one
        // case would leave stale styling on reused rows.
        if (position == 0) {
            //设置显示橙色的图标
            holder.mTime.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            holder.mContent.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            holder.mData.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            holder.mImage.setImageResource(R.drawable.image_exp_status_ok);
        } else {
            //设置显示黑色的图片
            holder.mTime.setTextColor(Color.BLACK);
            holder.mContent.setTextColor(Color.BLACK);
            holder.mData.setTextColor(Color.BLACK);
            holder.mImage.setImageResource(R.drawable.image_exp_status_wait);
        }
        //构成时间
        String ftime = item.optString("ftime");
        // ftime is sliced by position: characters 0-9 become the date and 11-15 the hour and
        // minute, so it must be at least 16 characters long. A missing field gives "", and
        // substring then throws.
        String time = ftime.substring(11, 16);
        holder.mTime.setText(time);
        String substring = ftime.substring(0, 10);
        holder.mData.setText(substring);
        //设置内容
        holder.mContent.setText(item.optString("context"));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
