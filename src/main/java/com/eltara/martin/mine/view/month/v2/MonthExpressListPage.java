/*
 * Lists the monthly-settlement express brands for the id passed in the launching intent; each row
 * shows the brand's circular logo, its short name and an on/off switch. loadData and doRefresh
 * both call getData, which replaces the whole list from CourierHelperApi.getMonthExpressList and
 * ends the pull-to-refresh. Tapping a row's switch calls switchStatus, which sends the inverted
 * status and flips the shared MonthExpressInfo only after the request succeeds. The right title
 * text opens the brand-management screen.
 */
package com.eltara.martin.mine.view.month.v2;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.adapter.BaseRecyclerViewAdapter;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.martin.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MonthExpressListPage extends ReLoadActivity {

    /**
     * Backing list shared by the adapter and getData; it is cleared and refilled in place, so the
     * adapter keeps reading the same list object.
     */
    private List<MonthExpressInfo> datas = new ArrayList<>();
    private MonthExpressAdapter mAdapter;
    @FVBId(R.id.page_month_express_list_list)
    private RecyclerView mList;
    /**
     * Cache for the intent's id extra, filled on first use by getId.
     */
    private String id;

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void doRefresh() {
        getData();
    }

    private void getData() {
        CourierHelperApi.getMonthExpressList(getId(), new CourierHelperApi.GetMonthExpressListCallBack() {
            @Override
            public void getMonthExpressListSuc(List<MonthExpressInfo> result) {
                loadSuc();
                mSmartRefreshLayout.finishRefresh();
                // The list is replaced rather than appended, because first load and refresh both
                // fetch everything; notifyDataSetChanged then rebinds every row.
                datas.clear();
                datas.addAll(result);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getMonthExpressListFail(String err) {
                loadFail();
                // Only the refresh indicator is ended as failed here; loadFail reports the failure
                // to the base page.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void initSucLayout() {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("品牌管理");

        mAdapter = new MonthExpressAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new MonthExpressDecoration());
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_month_express_list;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "快递品牌管理";
    }

    @Override
    protected void onClickNotBack(View v) {
        if (R.id.fvb_tv_right == v.getId()) {
            //品牌管理
            Intent i = ExpressBrandManageActivity.Companion.newIntent(MonthExpressListPage.this);
            startActivity(i);
        }
    }

    private class MonthExpressAdapter extends BaseRecyclerViewAdapter<MonthExpressViewHolder> {

        @Override
        public int getLayoutResourceId(int viewType) {
            return R.layout.item_month_express_list;
        }

        @Override
        public MonthExpressViewHolder getViewHolder(View v, int viewType) {
            return new MonthExpressViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MonthExpressViewHolder holder, int position) {
            final MonthExpressInfo info = datas.get(position);
            // The bound item is stored as the row's tag so switchStatus can later tell whether
            // this holder still shows the same item.
            holder.itemView.setTag(info);
            String logoUrl = DBHelper.getCompanyLogoUrlByNumber(MonthExpressListPage.this, info.comcode);
            Glide.with(MonthExpressListPage.this).load(logoUrl).transform(new GlideCircleTransform()).into(holder.companyLogo);
            String shortName = DBHelper.getShortNameByComcode(MonthExpressListPage.this, info.comcode);
            holder.companyName.setText(shortName);
            holder.statusSwitch.setStatus(info.status);
            // The listener is replaced on every bind, so a recycled row toggles the item it
            // currently shows.
            holder.statusSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换状态
                    switchStatus(holder, info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Sends the opposite of info.status for the item's comcode; the in-memory status and the
     * switch change only on success, so a failed request leaves the row as it was.
     */
    private void switchStatus(MonthExpressViewHolder holder, MonthExpressInfo info) {
        progressShow("正在切换...");
        CourierHelperApi.setMonthExpressStatus(getId(), info.comcode, !info.status, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject resObj) {
                progressHide();
                showToast("切换成功");
                // The item's flag is flipped even if its row has scrolled away, so a later bind
                // shows the new state.
                info.status = !info.status;
                // MonthExpressInfo does not override equals, so this compares references: if the
                // holder was rebound to another item while the request ran, its switch is left
                // alone.
                if (!holder.itemView.getTag().equals(info)) {
                    return;
                }
                holder.statusSwitch.setStatus(info.status);
            }

            @Override
            public void notSuc(String err) {
                progressHide();
                showToast("切换失败，" + err);
            }
        });
    }

    private class MonthExpressViewHolder extends RecyclerView.ViewHolder {
        private final ImageView companyLogo;
        private final TextView companyName;
        private final ExpressBrandListSwitch statusSwitch;

        public MonthExpressViewHolder(View itemView) {
            super(itemView);
            companyLogo = itemView.findViewById(R.id.item_month_express_list_company_logo);
            companyName = itemView.findViewById(R.id.item_month_express_list_company_name);
            statusSwitch = itemView.findViewById(R.id.item_month_express_list_switch);
        }
    }

    private class MonthExpressDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each row gets 15dp on both sides and 10dp above, and only the last row also gets
            // 10dp below, so rows sit 10dp apart with 10dp at both ends. With three items,
            // positions 0 and 1 get (15, 10, 15, 0) and position 2 gets (15, 10, 15, 10), in dp
            // before conversion.
            int leftMargin = ToolUtil.dp2px(15);
            int topMargin = ToolUtil.dp2px(10);
            int allItemCount = parent.getAdapter().getItemCount();
            int currentPosition = parent.getChildAdapterPosition(view);
            if (currentPosition == allItemCount - 1) {
                //最后一个
                outRect.set(leftMargin, topMargin, leftMargin, topMargin);
            } else {
                outRect.set(leftMargin, topMargin, leftMargin, 0);
            }

        }
    }

    /**
     * Row model: comcode keys the logo and short-name lookups, and status drives the switch and is
     * changed by switchStatus.
     */
    public static class MonthExpressInfo {
        public String comcode;
        public boolean status;
    }

    private String getId() {
        // A missing extra leaves id null, so the intent is read again on each call.
        if (id == null) {
            id = getIntent().getStringExtra("id");
        }
        return id;
    }
}
