/*
 * Binds a list of JSON tracking entries to rows of the express_result_item layout through
 * FlowStateViewHolder, for a RecyclerView base adapter that asks for the holder and layout id per
 * orientation. The constructor keeps the caller's list reference, so getItemCount and binding read
 * whatever that list holds at the time. The first row is drawn in orange with the ok icon, and
 * every later row in black with the wait icon.
 */
package com.eltara.courier.order_detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.courier.adapter.BaseRecyclerViewAdapter;
import com.eltara.courier.order_detail.holder.FlowStateViewHolder;

import java.util.List;

import org.json.JSONObject;

public class FlowStateAdapterForRecyclerView extends BaseRecyclerViewAdapter<FlowStateViewHolder> {
    private final List<JSONObject> datas;
    private final Context mContext;

    public FlowStateAdapterForRecyclerView(List<JSONObject> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }

    @Override
    public FlowStateViewHolder getViewHolder(View itemView, int orientation) {
        return new FlowStateViewHolder(itemView);
    }

    @Override
    public int getLayoutResourceId(int orientation) {
        return R.layout.express_result_item;
    }

    @Override
    public void onBindViewHolder(FlowStateViewHolder holder, int position) {
        JSONObject object = datas.get(position);
        // Both branches set all colors and the icon because holders are recycled; styling only row
        // 0 would leave orange text and the ok icon on rows that reuse its holder.
        if (position == 0) {
            holder.mTime.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            holder.mContent.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            holder.mData.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            holder.mImage.setImageResource(R.drawable.image_exp_status_ok);
        } else {
            holder.mTime.setTextColor(Color.BLACK);
            holder.mContent.setTextColor(Color.BLACK);
            holder.mData.setTextColor(Color.BLACK);
            holder.mImage.setImageResource(R.drawable.image_exp_status_wait);
        }
        // The substring indices assume ftime starts in "yyyy-MM-dd HH:mm" form, so characters 11
        // to 15 give the time and 0 to 9 the date. A missing key gives an empty string, and any
        // value shorter than 16 characters makes substring throw.
        String fTime = object.optString("ftime");
        String time = fTime.substring(11, 16);
        holder.mTime.setText(time);
        String date = fTime.substring(0, 10);
        holder.mData.setText(date);
        holder.mContent.setText(object.optString("context"));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
