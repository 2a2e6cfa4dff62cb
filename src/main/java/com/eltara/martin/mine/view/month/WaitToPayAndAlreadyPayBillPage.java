/*
 * Shows a paged list of bills that are either waiting for payment or already paid, chosen by the
 * "source" intent extra. The activity hosts a RefreshAndLoadMoreFragment and acts as its CallBack,
 * supplying the item layout, the view holder, row binding and the refresh and load-more triggers.
 * Both triggers go to getData. getData sends a "getReport" request filtered by status WAIT or
 * CONFIRMED, turns each returned row into a WaitToPayBillInfo and refreshes the fragment's
 * adapter. Tapping a row opens WaitToPayAndAlreadyPayBillDetailPageV2. The static needRefresh flag
 * makes onResume reload the list until a fetch returns rows.
 */
package com.eltara.martin.mine.view.month;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;
import com.eltara.martin.mine.bean.WaitToPayBillInfo;
import com.eltara.martin.mine.view.month.v2.WaitToPayAndAlreadyPayBillDetailPageV2;
import com.eltara.util.ToolUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaitToPayAndAlreadyPayBillPage extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    public static final String KEY_SOURCE = "source";
    public static final int SOURCE_WAIT_TO_PAY = 0;
    public static final int SOURCE_ALREADY_PAY = 1;

    /**
     * Defaults to waiting-for-payment until initSource reads the intent; a value other than 0 or 1
     * leaves the title unset and sends no status parameter.
     */
    public int source = SOURCE_WAIT_TO_PAY;

    @Click
    @FVBId(R.id.title_layout_back_btn)
    private ImageButton mBack;

    @FVBId(R.id.title_layout_txt)
    private TextView mTitle;

    @FVBId(R.id.page_wait_to_pay_bill_list)
    private FrameLayout mList;

    private RefreshAndLoadMoreFragment<WaitToPayBillInfo> reLoFragment;

    /**
     * Static, so it is shared by every instance of this page; this class clears it only after a
     * fetch returns at least one row.
     */
    public static boolean needRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_wait_to_pay_bill);
        LW.go(this);
        // Must run before initTitleThing and any getData call, since both branch on source.
        initSource();
        initTitleThing();
        initList();
    }

    private void initSource(){
        source = getIntent().getIntExtra(KEY_SOURCE, SOURCE_WAIT_TO_PAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            // The size is read before clearDatas so the reload asks for as many rows as were
            // shown, e.g. 23 rows gives beginrow 0 and limit 23.
            int size = reLoFragment.getDatas().size();
            reLoFragment.clearDatas();
            reLoFragment.startRefreshAnim();
            getData(size, false);
        }
    }

    private void initTitleThing() {
        if(source == SOURCE_WAIT_TO_PAY){
            mTitle.setText("待支付订单");
        }else if(source == SOURCE_ALREADY_PAY){
            mTitle.setText("已支付订单");
        }
    }

    /**
     * pageSize is the current row count: the offset for load-more, and the minimum limit for a
     * refresh.
     */
    private void getData(int pageSize, final boolean isLoadMore) {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getReport");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        if(source == SOURCE_WAIT_TO_PAY){
            params.put("status", "WAIT");
        }else if(source == SOURCE_ALREADY_PAY){
            params.put("status", "CONFIRMED");
        }
        // Load-more with 20 rows shown sends beginrow 20 and limit 10; a refresh with 5 rows sends
        // beginrow 0 and limit 10 (the floor), and with 23 rows it sends limit 23.
        params.put("beginrow", isLoadMore ? pageSize : 0);
        params.put("limit", isLoadMore ? 10 : (pageSize < 10 ? 10 : pageSize));
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                // A refresh replaces the list only once the response arrives, so the old rows stay
                // visible while the request runs.
                if(!isLoadMore){
                    reLoFragment.getDatas().clear();
                }
                reLoFragment.endAnim();
                JSONArray array = result.optJSONArray("data");
                // A missing or empty "data" array leaves needRefresh unchanged, so a pending
                // onResume reload keeps being retried.
                if(array != null && array.length() != 0){
                    for(int i = 0; i < array.length(); i ++){
                        JSONObject object = array.optJSONObject(i);
                        WaitToPayBillInfo info = new WaitToPayBillInfo();
                        info.name = object.optString("name");
                        info.count = object.optString("sentcount");
                        info.price = object.optString("sentpaid");
                        info.id = object.optString("id");
                        info.payString = object.optString("paystring");
                        reLoFragment.getDatas().add(info);
                    }
                    needRefresh = false;
                    reLoFragment.getAdatper().notifyDataSetChanged();
                }else{
                    // Empty load-more shows "no more"; an empty refresh shows "no data" after the
                    // list was already cleared above.
                    if(isLoadMore){
                        Toast.makeText(WaitToPayAndAlreadyPayBillPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(WaitToPayAndAlreadyPayBillPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                }
            }
            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                reLoFragment.endAnim();
                Toast.makeText(WaitToPayAndAlreadyPayBillPage.this, "获取数据失败，" + msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        // The decoration gives each row a 10dp bottom gap.
        reLoFragment.setItemDecoration(new WaitToPayBillDecoration());
        transaction.replace(R.id.page_wait_to_pay_bill_list, reLoFragment);
        transaction.commit();
    }

    @Override
    public void refreshDataTrigger(int currentSize) {
        getData(currentSize, false);
    }

    @Override
    public void loadMoreDataTrigger(int currentSize) {
        getData(currentSize, true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new WaitToPayBillViewHolder(itemView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, final Object info) {
        // Holders or items of another type are left unbound.
        if(viewHolder instanceof WaitToPayBillViewHolder && info instanceof WaitToPayBillInfo) {
            WaitToPayBillViewHolder holder = (WaitToPayBillViewHolder) viewHolder;
            holder.mPayByCash.setVisibility(((WaitToPayBillInfo) info).isPayedByCash() ? View.VISIBLE : View.GONE);
            holder.mName.setText(((WaitToPayBillInfo) info).name);
            holder.mCount.setText(((WaitToPayBillInfo) info).count + "单");
            holder.mMoney.setText(((WaitToPayBillInfo) info).price + "元");
            // The listener is set again on every bind, so a recycled holder opens the bill it
            // currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WaitToPayAndAlreadyPayBillPage.this, WaitToPayAndAlreadyPayBillDetailPageV2.class);
                    intent.putExtra("id", ((WaitToPayBillInfo) info).id);
                    // The customerId is passed on unchanged from this page's own intent, as in
                    // getData.
                    intent.putExtra("customerId", getIntent().getStringExtra("customerId"));
                    intent.putExtra(KEY_SOURCE, source);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_layout_back_btn:
                finish();
                break;
        }
    }

    private class WaitToPayBillDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_wait_to_pay_bill;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so getItemLayout always receives 0 and returns the same
        // layout.
        return 0;
    }

    private class WaitToPayBillViewHolder extends RecyclerView.ViewHolder{
        private TextView mMoney;
        private TextView mCount;
        private TextView mName;
        private ImageView mPayByCash;
        private WaitToPayBillViewHolder(View itemView){
            super(itemView);
            mMoney = itemView.findViewById(R.id.item_wait_to_pay_bill_money);
            mCount = itemView.findViewById(R.id.item_wait_to_pay_bill_count);
            mName = itemView.findViewById(R.id.item_wait_to_pay_bill_name);
            mPayByCash = itemView.findViewById(R.id.item_wait_to_pay_bill_cash);
        }
    }

}
