/*
 * Lets a manager pick which protocol customers are printed automatically. The customer list
 * arrives as a serializable intent extra and is shown in a RecyclerView, and each row or the
 * select-all bar flips the customers' auto-print flags in place. Saving joins the ids of flagged
 * customers into a comma-separated string and sends it through CourierHelperApi; on success it
 * returns the same edited list as the result extra and finishes. protocolDatas is the one state
 * shared by the adapter, the select-all image and the id builder, so each toggle path rechecks
 * allChoose to keep the select-all image in step.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.model.AutoPrintDetail;

import java.util.ArrayList;

public class ProtocolPrintRangeSetPage extends TitleFragmentActivity {

    /**
     * Replaced wholesale in initList by the list from the intent; the adapter reads this field on
     * every call, so it sees the new list without being recreated.
     */
    private ArrayList<AutoPrintDetail.Customer> protocolDatas = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "选择协议客户";
    }

    @FVBId(R.id.page_protocol_range_set_list)
    private RecyclerView mList;

    @Click
    @FVBId(R.id.page_protocol_range_set_all)
    private LinearLayout mAll;

    @FVBId(R.id.page_protocol_range_set_all_pic)
    private ImageView mPicAll;

    /**
     * Handles the select-all bar and the right-hand title action, which childCreateThing shows
     * only for managers.
     */
    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_protocol_range_set_all:
                // Non-managers can view the selection but not change it.
                if (!LoginData.isManager()) return;
                // Select-all works as a toggle: if every customer is already flagged it clears
                // them all, otherwise it flags them all, so 2 of 5 flagged becomes 5 of 5.
                if (allChoose()) {
                    // 全部选中
                    changeAll(false);
                } else {
                    changeAll(true);
                }
                // Rows take their check state from the customer flags, so a full refresh is needed
                // after changing the flags in bulk.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_action:
                // 保存
                saveProtocolPrintState();
                break;
        }
    }

    /**
     * Sets the flag on every customer and mirrors the same state onto the select-all image.
     */
    private void changeAll(boolean choose) {
        for (AutoPrintDetail.Customer customer : protocolDatas) {
            customer.setIsAutoPrint(choose);
        }
        mPicAll.setSelected(choose);
    }

    /**
     * Returns true for an empty list, so with no customers the select-all image shows as selected.
     */
    private boolean allChoose() {
        for (AutoPrintDetail.Customer customer : protocolDatas) {
            if (!customer.isAutoPrint()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the success callback closes the page; on failure the toast shows the error and the
     * edits stay in place for another try.
     */
    private void saveProtocolPrintState() {
        final String ids = getChooseIds();
        progressShow("正在保存...");
        CourierHelperApi.saveProtocolAutoPrintIds(ids, new CourierHelperApi.SaveProtocolAutoPrintIdsCallBack() {
            @Override
            public void saveProtocolAutoPrintIdsSuc() {
                progressHide();
                showToast("保存成功");
                // Static flag on the detail page that marks the print range as changed.
                CloudBoxDetailActivity.needRefreshPrintRange = true;
                Intent temp = new Intent();
                temp.putExtra("customers_info", protocolDatas);
                // The edited list is returned so the caller sees the new flags.
                setResult(RESULT_OK, temp);
                finish();
            }

            @Override
            public void saveProtocolAutoPrintIdsFail(String errorInfo) {
                progressHide();
                showToast("保存失败，" + errorInfo);
            }
        });
    }

    /**
     * Builds ids in list order with commas only between them, so flagged customers with ids 3 and
     * 7 give "3,7"; if none are flagged nothing is appended.
     */
    private String getChooseIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < protocolDatas.size(); i++) {
            AutoPrintDetail.Customer customer = protocolDatas.get(i);
            if (customer.isAutoPrint()) {
                if (builder.length() == 0) {
                    builder.append(customer.id);
                } else {
                    builder.append(",").append(customer.id);
                }
            }
        }
        return builder.toString();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_protocol_range_set;
    }

    @Override
    protected void childCreateThing() {
        // The save action is shown only to managers, matching the manager checks on every toggle.
        if (LoginData.isManager()) {
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText("保存");
        }
        initList();
    }

    private void initList() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProtocolItemAdapter();
        mList.setAdapter(adapter);
        // The cast is unchecked; only ClassCastException is caught, which shows a toast and keeps
        // the list that was there before.
        try {
            protocolDatas = (ArrayList<AutoPrintDetail.Customer>) getIntent().getSerializableExtra("customers_info");
            adapter.notifyDataSetChanged();
            // The initial select-all state follows the incoming flags.
            mPicAll.setSelected(allChoose());
        } catch (ClassCastException e) {
            showToast("数据异常");
        }
    }

    private ProtocolItemAdapter adapter;

    /**
     * Binds each customer row and lets managers toggle that customer's auto-print flag by tapping
     * the row.
     */
    private class ProtocolItemAdapter extends RecyclerView.Adapter<ProtocolItemViewHolder> {
        @Override
        public ProtocolItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ProtocolPrintRangeSetPage.this).inflate(R.layout.item_protocol, parent, false);
            return new ProtocolItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ProtocolItemViewHolder holder, int position) {
            final AutoPrintDetail.Customer info = protocolDatas.get(position);
            holder.mName.setText(info.name);
            holder.mPic.setSelected(info.isAutoPrint());
            holder.mNumber.setText("客户号：" + info.no);
            // A fresh listener is set at each bind so it captures the customer this recycled
            // holder now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginData.isManager()) return;
                    // Flips the row image and the customer flag directly instead of rebinding,
                    // then rechecks whether all are selected so the header image follows.
                    holder.mPic.setSelected(!holder.mPic.isSelected());
                    info.setIsAutoPrint(!info.isAutoPrint());
                    mPicAll.setSelected(allChoose());
                }
            });
        }

        @Override
        public int getItemCount() {
            return protocolDatas.size();
        }
    }

    /**
     * Holds the name, check image and customer number views of one row, looked up once when the
     * holder is created.
     */
    private class ProtocolItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final ImageView mPic;
        private final TextView mNumber;

        public ProtocolItemViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_protocol_name);
            mPic = itemView.findViewById(R.id.item_protocol_pic);
            mNumber = itemView.findViewById(R.id.item_protocol_number);
        }
    }
}
