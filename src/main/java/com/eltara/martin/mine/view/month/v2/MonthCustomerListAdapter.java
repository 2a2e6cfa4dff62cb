/*
 * Binds each MonthCustomersListData row to the customer-list item and routes taps by the row's
 * state. The adapter holds the list by reference and never copies it: MonthMainPage fills and
 * clears that same list, then calls notifyDataSetChanged. A row tap opens either the customer
 * detail screen or the waiting-for-signature page. The two bill counters open the unbilled and
 * billed bill pages for that customer's id.
 */
package com.eltara.martin.mine.view.month.v2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltara.adapter.BaseRecyclerViewAdapter;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.month.CustDetailActivity;
import com.eltara.martin.mine.view.month.DidNotGenerateBillPage;
import com.eltara.martin.mine.view.month.MonthPeopleCreateSuccessPage;
import com.eltara.martin.mine.view.month.WaitToPayAndAlreadyPayBillPage;

import java.util.List;

public class MonthCustomerListAdapter extends BaseRecyclerViewAdapter<MonthCustomersViewHolder> {


    private List<MonthCustomersListData> datas;
    private final Context context;

    public MonthCustomerListAdapter(List<MonthCustomersListData> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_month_custoemrs_list;
    }

    @Override
    public MonthCustomersViewHolder getViewHolder(View view, int viewType) {
        return new MonthCustomersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthCustomersViewHolder holder, int position) {
        final MonthCustomersListData data = datas.get(position);

        holder.mName.setText(data.name);
        holder.mPhone.setText(data.phone);
        holder.mRightAndOrderCount.setText(data.getRightAndOrderCountText());

        // The state picks which sub-parts show. HIDE_BILL hides the whole bottom area. For each of
        // the other three states, exactly one of the stop, bill and wait-accept parts is visible.
        holder.mBottomPartContainer.setVisibility(data.state == MonthCustomersListData.STATE_HIDE_BILL ? View.GONE : View.VISIBLE);
        holder.mPartStop.setVisibility(data.state == MonthCustomersListData.STATE_STOP ? View.VISIBLE : View.GONE);
        holder.mPartHasBill.setVisibility(data.state == MonthCustomersListData.STATE_SHOW_BILL ? View.VISIBLE : View.GONE);
        holder.mPartWaitAccept.setVisibility(data.state == MonthCustomersListData.STATE_WAIT_ACCEPT ? View.VISIBLE : View.GONE);

        // Counter texts are refreshed only for SHOW_BILL rows, because the bill part is hidden in
        // every other state.
        if (data.state == MonthCustomersListData.STATE_SHOW_BILL){
            //展示账单
            holder.mBillNotGenerate.setText(data.getNotGenerateBillText());
            holder.mBillAlreadyGenerate.setText(data.getAlreadyGenerateBillText());
        }

        // Listeners are reassigned on every bind and capture this position's data, so a recycled
        // holder never opens a page for a previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (data.state) {

                    case MonthCustomersListData.STATE_STOP:
                    case MonthCustomersListData.STATE_HIDE_BILL:
                    case MonthCustomersListData.STATE_SHOW_BILL: {
                        //三个地方都是查看详情的，所以统一一下
                        Intent intent = CustDetailActivity.Companion.newIntent(context, data.changeToOldData());
                        context.startActivity(intent);
                    }
                    break;

                    case MonthCustomersListData.STATE_WAIT_ACCEPT: {
                        //等待签约
                        Intent intent = new Intent(context, MonthPeopleCreateSuccessPage.class);

                        intent.putExtra("url", data.url);
                        intent.putExtra("params", data.params);
                        // The long id is sent as a string extra, so 1024 becomes "1024"; the
                        // customerId extras below work the same way.
                        intent.putExtra("id", data.id + "");
                        context.startActivity(intent);
                    }
                    break;

                }
            }
        });

        holder.mBillNotGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未生成账单
                Intent intent = new Intent(context, DidNotGenerateBillPage.class);
                intent.putExtra("customerId", data.id+"");
                context.startActivity(intent);
            }
        });

        //点击已生成账单
        holder.mBillAlreadyGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已生成账单
                Intent intent = new Intent(context, WaitToPayAndAlreadyPayBillPage.class);
                intent.putExtra("customerId", data.id+"");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }
}
