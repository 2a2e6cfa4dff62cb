/*
 * Dialog listing nearby places from PoiService, each row showing a name and a detail line. Tapping
 * a row dismisses the dialog and then passes that place's detail text to the CallBack. setData can
 * be called before or after the view is built: a list given earlier waits in mPoiList and reaches
 * the adapter in initDialog, while a later one replaces the adapter's data directly.
 */
package com.eltara.courier.mine.view.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.courier.R;
import com.eltara.courier.amap.poi.PoiService;
import com.eltara.widget.dialog.MineDialog;
import com.eltara.widget.rv.OffsetDecoration;

import java.util.List;

public class ChooseAddressDialog extends MineDialog {

    private BaseQuickAdapter<PoiService.POISInfo, BaseViewHolder> mAdapter;

    private CallBack callBack;

    /**
     * Holds the list between setData and initDialog; it is null when setData has not run before
     * the view is built.
     */
    private List<PoiService.POISInfo> mPoiList;

    public ChooseAddressDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_address;
    }

    @Override
    protected void initDialog(View dialogView) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_choose_address_recycler_view);
        mAdapter = new BaseQuickAdapter<PoiService.POISInfo, BaseViewHolder>(R.layout.item_choose_address_around, mPoiList) {
            @Override
            protected void convert(BaseViewHolder helper, PoiService.POISInfo item) {
                helper.setText(R.id.item_choose_address_around_name, item.name);
                helper.setText(R.id.item_choose_address_around_detail, item.detail);
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new OffsetDecoration(1));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read through mAdapter at the clicked position; a null item ends the
                // click without dismissing.
                PoiService.POISInfo item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                dismiss();
                // Without a callback the dialog still closes, but the chosen address goes nowhere.
                if (callBack != null) {
                    callBack.addressClick(item.detail);
                }
            }
        });
    }

    public void setData(List<PoiService.POISInfo> poisInfoList) {
        mPoiList = poisInfoList;
        // mAdapter is null until initDialog runs, so an earlier call only stores the list for
        // initDialog to use.
        if (mAdapter != null) {
            mAdapter.replaceData(poisInfoList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void addressClick(String address);
    }
}
