/*
 * Shows a list of nearby places in a vertical RecyclerView and reports the tapped place's detail
 * text through a callback. initDialog installs the adapter. setData stores the list and calls
 * refresh, and the adapter reads that shared field on every count and bind. Tapping a row first
 * dismisses the dialog and then notifies any registered CallBack.
 */
package com.eltara.martin.mine.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.adapter.BaseRecyclerViewAdapter;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.AMapUtil;
import com.eltara.widget.decoration.OffsetDecoration;
import com.eltara.widget.dialog.MineDialog;

import java.util.List;

public class ChooseAddressDialog extends MineDialog {

    private List<AMapUtil.POISInfo> datas;

    @Override
    protected void initDialog(View view) {
        // This call comes before mList is used below, since mList has no other assignment in this
        // class.
        LW.go(this,view);

        mAdapter = new AddressAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.addItemDecoration(new OffsetDecoration(1));
    }

    public void setData(List<AMapUtil.POISInfo> datas){
        // The caller's list is kept by reference, not copied, so later changes to it only appear
        // after another refresh.
        this.datas = datas;
        refresh();
    }

    @FVBId(R.id.dialog_choose_address_recycler_view)
    private RecyclerView mList;

    private AddressAdapter mAdapter;

    private class AddressAdapter extends BaseRecyclerViewAdapter<AddressViewHolder> {

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the dialog can be shown before setData is
            // called.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public int getLayoutResourceId(int viewType) {
            return R.layout.item_choose_address_around;
        }

        @Override
        public AddressViewHolder getViewHolder(View v, int viewType) {
            return new AddressViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
            AMapUtil.POISInfo poisInfo = datas.get(position);
            holder.mName.setText(poisInfo.name);
            holder.mDetail.setText(poisInfo.detail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes even when no callback is set. The callback receives only
                    // the detail string, never the name.
                    dismiss();
                    if (callBack != null) {
                        callBack.addressClick(poisInfo.detail);
                    }
                }
            });
        }
    }

    private class AddressViewHolder extends RecyclerView.ViewHolder{

        @FVBId(R.id.item_choose_address_around_name)
        private TextView mName;
        @FVBId(R.id.item_choose_address_around_detail)
        private TextView mDetail;

        public AddressViewHolder(View itemView) {
            super(itemView);
            LW.go(this,itemView);
        }
    }

    public void refresh() {
        // The adapter is null until initDialog runs, so earlier calls do nothing. The data still
        // appears later, because the adapter reads datas directly once it is attached.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_address;
    }

    public ChooseAddressDialog(Context context) {
        super(context);
    }

    public interface CallBack{
        void addressClick(String address);
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
