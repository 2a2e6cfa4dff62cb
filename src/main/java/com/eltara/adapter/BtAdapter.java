/*
 * Lists Bluetooth devices by name in a RecyclerView and forwards row clicks to a
 * MyItemClickListener. The listener is handed to each holder when it is created, so
 * setClickListener must run before the list is laid out; holders built earlier keep the listener
 * they got.
 */
package com.eltara.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;

import java.util.List;

public class BtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BluetoothDevice> mList;
    private Context context;
    private MyItemClickListener clickListener;
    private int type;

    public BtAdapter(Context context, List<BluetoothDevice> list) {
        this.context = context;
        this.mList = list;
    }

    public void setClickListener(MyItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_item, parent, false);
        return new BlueToothViewHolder(view, clickListener);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlueToothViewHolder blueToothViewHolder = (BlueToothViewHolder) holder;
        // Binds only when the list holds devices.
        if (mList != null && mList.size() > 0) {
            BluetoothDevice bt = mList.get(position);
            blueToothViewHolder.tvDeviceName.setText(bt.getName());
        }
    }

    @Override
    public int getItemCount() {
        // Requires the list passed to the constructor to be non-null.
        return mList.size();
    }

    /**
     * Holds the name and settings-icon views, looked up once per inflated row.
     */
    static class BlueToothViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceName;
        ImageView ivSetting;

        public BlueToothViewHolder(View itemView, final MyItemClickListener clickListener) {
            super(itemView);
            tvDeviceName = (TextView) itemView.findViewById(R.id.tv_bluetooth_name);
            ivSetting = (ImageView) itemView.findViewById(R.id.iv_setting_bluetooth);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Reports the holder's current adapter position with the row view; the
                        // null check lets the adapter work without a listener.
                        clickListener.onItemViewClick(itemView, getPosition());
                    }
                }
            });
        }
    }
}
