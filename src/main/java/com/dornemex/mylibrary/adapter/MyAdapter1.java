/*
 * RecyclerView adapter that inflates recyclerview_item1 rows and shows each entity's express
 * number in the row's number text view. It always reports four rows, and row i is filled from the
 * SparseArray entry stored under key i, not from the i-th stored entry. Clicks on a row go to the
 * listener the holder captured when it was created.
 */
package com.dornemex.mylibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.base.R;

public class MyAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Keyed by row position; package-private, so classes in the same package can read it directly.
     */
    SparseArray<StorageOrExportEntity> mDatas;
    private MyItemClickListener listener;

    public MyAdapter1(Context context, SparseArray<StorageOrExportEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    //刷新数据集，重新赋值
    public void setDatas(SparseArray<StorageOrExportEntity> data){
        // Only replaces the reference; rows already on screen keep their text until RecyclerView
        // binds them again.
        this.mDatas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //把xml布局引入，创建viewHolder，找控件，添加监听

        View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item1,viewGroup,false);

        // The listener is captured per holder here, so changing the field later does not reach
        // holders already created.
        return new MyAdapter1ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        MyAdapter1ViewHolder holder = (MyAdapter1ViewHolder) viewHolder;
        if (mDatas != null && mDatas.size() > 0) {
            // SparseArray.get looks up by key and returns null when key i is absent, e.g. data
            // with keys 0 and 5 leaves rows 1 to 3 with whatever text their view already had.
            StorageOrExportEntity storageOrExportEntity = mDatas.get(i);
            if (storageOrExportEntity != null) {
                holder.tv_total_number.setText(storageOrExportEntity.getExpressNumber());
            }
        }
    }

    @Override
    public int getItemCount() {
        return  4;
    }

    public static class MyAdapter1ViewHolder extends RecyclerView.ViewHolder{

        private ImageView circle_logo;
        private TextView tv_total_number;

        public MyAdapter1ViewHolder(View itemView, final MyItemClickListener listener) {
            super(itemView);
            //这里直接findViewById是因为xml中有该id
            circle_logo = (ImageView) itemView.findViewById(R.id.recyclerview_item_logo);
            tv_total_number = (TextView) itemView.findViewById(R.id.recyclerview_item_number);
            //这里是使用接口中方法给每个item添加的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        // Reports the whole item view and the adapter position at the moment of
                        // the click.
                        listener.onItemViewClick(itemView, getPosition());
                    }
                }
            });

        }

    }
}
