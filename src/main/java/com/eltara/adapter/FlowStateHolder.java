/*
 * Renders one logistics step per row from a JSON object, splitting its "ftime" text into date and
 * time and highlighting the first row as the latest step.
 */
package com.eltara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.base.BaseViewHolder;
import com.eltara.courier.R;

import java.util.List;

import org.json.JSONObject;

public class FlowStateHolder extends BaseViewHolder {
    private Context mContext;
    private TextView mTime, mData, mContent;
    private ImageView mImage;

    public FlowStateHolder(List<JSONObject> datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public void init(View view) {
        mTime = view.findViewById(R.id.flow_state_item_time);
        mData = view.findViewById(R.id.flow_state_item_data);
        mContent = view.findViewById(R.id.flow_state_item_content);
        mImage = view.findViewById(R.id.flow_state_image);
    }

    @Override
    public void setData(int position) {
        JSONObject object = datas.get(position);

        // Position 0 gets the orange colour and the done image; every other row is reset to black
        // with the waiting image.
        if (position == 0) {
            mTime.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            mContent.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            mData.setTextColor(mContext.getResources().getColor(R.color.orange_FC8724));
            mImage.setImageResource(R.drawable.image_exp_status_ok);
        } else {
            mTime.setTextColor(Color.BLACK);
            mContent.setTextColor(Color.BLACK);
            mData.setTextColor(Color.BLACK);
            mImage.setImageResource(R.drawable.image_exp_status_wait);
        }
        // optString returns "" for a missing key, which fails the substring below.
        String ftime = object.optString("ftime");
        // ftime must be at least 16 characters, or substring throws; with a "yyyy-MM-dd HH:mm:ss"
        // layout, characters 11 to 15 are HH:mm and the first 10 the date.
        String time = ftime.substring(11, 16);
        mTime.setText(time);
        String data = ftime.substring(0, 10);
        mData.setText(data);
        mContent.setText(object.optString("context"));

    }
}
