/*
 * Shows scanned parcels in a RecyclerView, one numbered row per JSON object with its tracking
 * number and weight, and forwards row clicks to an optional MyItemClickListener. The listener is
 * captured when each holder is created, so setItemClickListener must be called before rows are
 * built.
 */
package com.eltara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<JSONObject> mScanList;
    private MyItemClickListener itemClickListener;
    private Context mContext;

    public ScanAdapter(Context context, ArrayList<JSONObject> mScanList) {
        this.mScanList = mScanList;
        this.mContext = context;
    }


    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.scan_item, parent, false);
        return new ScanViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanViewHolder viewHolder = (ScanViewHolder) holder;
        JSONObject jsonObject = mScanList.get(position);
        // The int addition runs before the string concatenation, so position 4 shows "5", not
        // "41".
        viewHolder.tv_scan_id.setText(position + 1 + "");
        // optString yields "" when "kuaidinum" or "weight" is missing, leaving the field blank.
        viewHolder.tv_scan_express_number.setText(jsonObject.optString("kuaidinum"));
        viewHolder.tv_scan_weight.setText(jsonObject.optString("weight"));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mScanList == null ? 0 : mScanList.size();
    }

    /**
     * Holds the three row text views, looked up once per inflated row.
     */
    static class ScanViewHolder extends RecyclerView.ViewHolder {
        TextView tv_scan_id;
        TextView tv_scan_express_number;
        TextView tv_scan_weight;

        public ScanViewHolder(View itemView, final MyItemClickListener itemClickListener) {
            super(itemView);
            tv_scan_id = itemView.findViewById(R.id.tv_scan_id);
            tv_scan_express_number = itemView.findViewById(R.id.tv_scan_express_number);
            tv_scan_weight = itemView.findViewById(R.id.tv_scan_weight);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the holder's current position; without a listener clicks do
                        // nothing.
                        itemClickListener.onItemViewClick(itemView, getPosition());
                    }
                }
            });
        }
    }
}
