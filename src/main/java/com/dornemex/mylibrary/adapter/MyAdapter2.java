/*
 * RecyclerView adapter for recyclerview_item2 rows that shows an entity's weight with a "kg"
 * suffix and its express number. It always reports six rows and fills row i from the SparseArray
 * entry under key i, leaving a row untouched when that key has no entry. Each holder reports
 * clicks to the listener it captured when created.
 */
package com.dornemex.mylibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.base.R;

public class MyAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    SparseArray<StorageOrExportEntity> mDatas;
    private MyItemClickListener listener;

    public MyAdapter2(Context context, SparseArray<StorageOrExportEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    //刷新数据集，重新赋值
    public void setDatas(SparseArray<StorageOrExportEntity> data){
        // Swaps the reference only; rows already bound show their old values until they are bound
        // again.
        this.mDatas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //把xml布局引入，创建viewHolder，找控件，添加监听

        View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item2,viewGroup,false);

        // Uses the nested holder type declared below, which binds the two item2 text views.
        return new MyAdapter1ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        MyAdapter1ViewHolder holder = (MyAdapter1ViewHolder) viewHolder;
        if (mDatas != null && mDatas.size() > 0) {
            StorageOrExportEntity storageOrExportEntity = mDatas.get(i);
            if (storageOrExportEntity != null) {
            // The weight is concatenated as text, e.g. a weight of 2.5 shows "2.5kg".
            holder.tv_weight.setText(storageOrExportEntity.getWeight()+"kg");
            holder.tv_total_number.setText(storageOrExportEntity.getExpressNumber());
            }
        }
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    /**
     * Holder for item2 rows: finds the weight and total text views once and attaches the click
     * handler to the whole row.
     */
    public static class MyAdapter1ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_weight;
        private TextView tv_total_number;

        public MyAdapter1ViewHolder(View itemView, final MyItemClickListener listener) {
            super(itemView);

            tv_weight = (TextView) itemView.findViewById(R.id.recyclerview_item2_tv_weight);
            tv_total_number = (TextView) itemView.findViewById(R.id.recyclerview_item2_weight_total);
            //这里是使用接口中方法给每个item添加的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.onItemViewClick(itemView, getPosition());
                    }
                }
            });

        }

    }
}
