/*
 * Lets a user choose which protocol customers get automatic printing. The customer list comes in
 * through the intent extra "customers_info" and fills protocolDatas, which the adapter reads for
 * every row. Row taps and the "all" row flip isAutoPrint on those same Customer objects, and only
 * managers can do this. Saving joins the chosen ids, sends them through CourierHelperApi, and on
 * success raises a refresh flag, hands the edited list back as the activity result and closes the
 * page.
 */
package com.eltara.courier.mine.view.printer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.mine.bean.AutoPrintDetail;
import com.eltara.courier.pojo.login.LoginData;

import java.util.ArrayList;

public class ProtocolPrintRangeSetPage extends TitleFragmentActivity {

    @FVBId(R.id.page_protocol_range_set_list)
    private RecyclerView mList;
    /**
     * Built in initList, which runs from childCreateThing, so click handling must not come before
     * that.
     */
    private ProtocolItemAdapter adapter;
    /**
     * The whole "all" row is the click target, and mPicAll only shows its selected state.
     */
    @Click
    @FVBId(R.id.page_protocol_range_set_all)
    private LinearLayout mAll;
    @FVBId(R.id.page_protocol_range_set_all_pic)
    private ImageView mPicAll;

    /**
     * Starts empty and is replaced by the intent's list in initList. The adapter always reads this
     * field, so a reassignment plus notifyDataSetChanged is enough to refresh the rows.
     */
    private ArrayList<AutoPrintDetail.Customer> protocolDatas = new ArrayList<>();

    @Override
    protected void onClickNotBack(View v) {
        int id = v.getId();
        // The right title text only becomes visible for managers in childCreateThing, so only they
        // can reach the save path here.
        if (id == R.id.activity_title_text_right) {
            saveProtocolPrintState();
        } else if (id == R.id.page_protocol_range_set_all) {
            if (!LoginData.isManager()) return;
            // Works as a toggle: if every customer is already chosen it clears them all, otherwise
            // it chooses them all. For example, with 3 customers and 2 chosen, allChoose() is
            // false, so all 3 become true.
            changeAll(!allChoose());
            // A full rebind is needed because changeAll edits the data but not the row icons.
            adapter.notifyDataSetChanged();
        }
    }

    private void changeAll(boolean state) {
        for (AutoPrintDetail.Customer data : protocolDatas) {
            data.setIsAutoPrint(state);
        }
        mPicAll.setSelected(state);
    }

    /**
     * Returns true for an empty list, so the "all" icon shows as selected when there are no
     * customers.
     */
    private boolean allChoose() {
        for (AutoPrintDetail.Customer data : protocolDatas) {
            if (!data.isAutoPrint()) return false;
        }
        return true;
    }

    private void saveProtocolPrintState() {
        String ids = getChooseIds();
        progressShow("正在保存...");
        CourierHelperApi.saveProtocolAutoPrintIds(ids, new CourierHelperApi.SaveProtocolAutoPrintIdsCallBack() {
            @Override
            public void saveProtocolAutoPrintIdsSuc() {
                progressHide();
                showToast("保存成功");
                // A static flag that tells the detail screen to reload its print range.
                CloudBoxDetailActivity.needRefreshPrintRange = true;
                Intent intent = new Intent();
                // Returns the same Customer objects, with their edited flags, under the key they
                // were read from.
                intent.putExtra("customers_info", protocolDatas);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void saveProtocolAutoPrintIdsFail(String errorMsg) {
                progressHide();
                // The page stays open with the edits kept, so the user can save again.
                showToast("保存失败，" + errorMsg);
            }
        });
    }

    /**
     * Example: customers with ids 4, 7 and 9, where 4 and 9 are chosen, give "4,9". When none is
     * chosen the result is an empty string, and that is still sent.
     */
    private String getChooseIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < protocolDatas.size(); i++) {
            AutoPrintDetail.Customer protocolData = protocolDatas.get(i);
            if (protocolData.isAutoPrint()) {
                // The comma is only added between entries, so the string never starts with one.
                if (ids.length() == 0) {
                    ids.append(protocolData.id);
                } else {
                    ids.append(",").append(protocolData.id);
                }
            }
        }
        return ids.toString();
    }

    @Override
    protected void childCreateThing() {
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
        try {
            // Generic types are erased, so this cast only fails when the extra is not an ArrayList
            // at all. In that case the toast shows and the empty starting list stays.
            protocolDatas = (ArrayList<AutoPrintDetail.Customer>) getIntent().getSerializableExtra("customers_info");
            adapter.notifyDataSetChanged();
            // Sets the "all" icon from the flags that were loaded.
            mPicAll.setSelected(allChoose());
        } catch (ClassCastException e) {
            showToast("数据异常");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_protocol_range_set;
    }

    @Override
    protected String getTitleText() {
        return "选择协议客户";
    }

    class ProtocolItemAdapter extends RecyclerView.Adapter<ProtocolItemViewHolder> {

        private ProtocolItemAdapter() {
        }

        @Override
        public ProtocolItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ProtocolPrintRangeSetPage.this).inflate(R.layout.item_protocol, parent, false);
            return new ProtocolItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final ProtocolItemViewHolder holder, int position) {
            final AutoPrintDetail.Customer info = protocolDatas.get(position);
            holder.mName.setText(info.name);
            holder.mPic.setSelected(info.isAutoPrint());
            holder.mNumber.setText("客户号：" + info.no);
            // The listener is replaced on every bind, so a recycled row always toggles the
            // customer it shows now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginData.isManager()) return;
                    // Updates the tapped row's icon directly instead of rebinding it, then
                    // recomputes the "all" icon from every item.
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
     * Holds the row's child views so they are looked up once per inflated row, not on every bind.
     */
    private class ProtocolItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mPic;
        private final TextView mName;
        private final TextView mNumber;

        public ProtocolItemViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_protocol_name);
            mPic = itemView.findViewById(R.id.item_protocol_pic);
            mNumber = itemView.findViewById(R.id.item_protocol_number);
        }
    }
}
