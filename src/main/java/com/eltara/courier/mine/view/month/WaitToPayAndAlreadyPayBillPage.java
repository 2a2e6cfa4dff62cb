/*
 * Shows a paged list of monthly bills for one customer, either waiting for payment or confirmed,
 * chosen by an int intent extra. The activity hosts a RefreshAndLoadMoreFragment in a FrameLayout
 * and acts as its callback. The fragment's refresh and load-more triggers call getData, which
 * sends a GET carrying status and paging parameters, fills the fragment's data list from the reply
 * and notifies its adapter. Tapping a row opens the V2 detail page with the bill id, customer id
 * and source. A static needRefresh flag makes onResume reload the rows already shown.
 */
package com.eltara.courier.mine.view.month;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.eltara.courier.mine.bean.WaitToPayBillInfo;
import com.eltara.courier.mine.view.month.v2.WaitToPayAndAlreadyPayBillDetailPageV2;
import com.eltara.util.ToolUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Desc 待支付和已支付 账单页
 */
public class WaitToPayAndAlreadyPayBillPage extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    /**
     * Intent extra key read by initSource and passed on to the detail page; when it is absent the
     * page acts as the waiting-to-pay list.
     */
    public static final String KEY_SOURCE = "source";

    /**
     * Any other source value leaves the title unset and sends no status parameter.
     */
    public static final int SOURCE_WAIT_TO_PAY= 0, SOURCE_ALREADY_PAY = 1;

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;


    @FVBId(R.id.page_wait_to_pay_bill_list)
    private FrameLayout mList;

    private RefreshAndLoadMoreFragment<WaitToPayBillInfo> reLoFragment;
    /**
     * Assigned from the intent before the title and the first request, because both branch on it.
     */
    public int source = SOURCE_WAIT_TO_PAY;

    /**
     * Static, so it is shared by every instance of this page; only a successful load that returns
     * at least one row sets it back to false.
     */
    public static boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_wait_to_pay_bill);
        LW.go(this);

        // Has to run before initTitleThing, which chooses the title text from source.
        initSource();

        initTitleThing();

        initList();

    }

    private void initSource() {
        source = getIntent().getIntExtra(KEY_SOURCE, SOURCE_WAIT_TO_PAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The count is taken before the list is cleared so the reload asks for as many rows as
            // were shown: with 23 rows the request uses beginrow 0 and limit 23.
            int currentCount = reLoFragment.getDatas().size();
            reLoFragment.clearDatas();
            reLoFragment.startRefreshAnim();
            getData(currentCount,false);
        }
    }

    private void initTitleThing() {
        if (source == SOURCE_WAIT_TO_PAY) {
            mTitle.setText("待支付订单");
        }else if (source == SOURCE_ALREADY_PAY) {
            mTitle.setText("已支付订单");
        }
    }

    /**
     * currentCount is the number of rows already held; isLoadMore selects between appending a page
     * and replacing the list from row 0.
     */
    private void getData(int currentCount, boolean isLoadMore) {
        String path = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getReport");
        // The customer id is read from the launching intent on each request, not stored in a
        // field.
        params.put("customerId", getIntent().getStringExtra("customerId"));
        if (source == SOURCE_WAIT_TO_PAY) {
            params.put("status", "WAIT");
        } else if (source == SOURCE_ALREADY_PAY) {
            params.put("status", "CONFIRMED");
        }
        // For example, loading more with 20 rows shown requests beginrow 20 and limit 10.
        params.put("beginrow", isLoadMore ? currentCount : 0);
        // A refresh asks for at least 10 rows: 3 rows shown gives limit 10, while 25 rows gives
        // limit 25.
        params.put("limit", isLoadMore ? 10 : currentCount < 10 ? 10 : currentCount);
        RxVolleyHttpHelper.get(path, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                // A refresh replaces the rows inside the success callback, so on failure the rows
                // already on screen stay as they were.
                if (!isLoadMore) {
                    reLoFragment.getDatas().clear();
                }
                reLoFragment.endAnim();
                JSONArray array = jsonObject.optJSONArray("data");
                // An empty or missing data array only shows a toast; needRefresh keeps its value
                // in this case.
                if (array == null || array.length() == 0) {
                    if (isLoadMore) {
                        Toast.makeText(WaitToPayAndAlreadyPayBillPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WaitToPayAndAlreadyPayBillPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                    return;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    WaitToPayBillInfo info = new WaitToPayBillInfo();
                    // optString gives an empty string for a missing key, so absent fields show up
                    // as blank text.
                    info.name = obj.optString("name");
                    info.count = obj.optString("sentcount");
                    info.price = obj.optString("sentpaid");
                    info.id = obj.optString("id");

                    info.payString = obj.optString("paystring");
                    reLoFragment.getDatas().add(info);
                }
                needRefresh = false;
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void notSuc(String s) {
                super.notSuc(s);
                // The spinner is stopped on failure too, and the data list is left untouched.
                reLoFragment.endAnim();
                Toast.makeText(WaitToPayAndAlreadyPayBillPage.this, "获取数据失败，" + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initList() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment gets its callback and item decoration before the transaction is committed.
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new WaitToPayBillDecoration());
        ft.replace(R.id.page_wait_to_pay_bill_list, reLoFragment);
        ft.commit();
    }


    @Override
    public void refreshDataTrigger(int currentCount) {
        getData(currentCount, false);
    }

    @Override
    public void loadMoreDataTrigger(int currentCount) {
        getData(currentCount, true);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_wait_to_pay_bill;
    }

    /**
     * There is only one view type, so getItemLayout returns the same layout whatever viewType it
     * receives.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new WaitToPayBillViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object o) {
        // Rows that do not match these types are left unbound.
        if (holder instanceof WaitToPayBillViewHolder && o instanceof WaitToPayBillInfo) {
            WaitToPayBillViewHolder billViewHolder = (WaitToPayBillViewHolder) holder;
            // The cash marker is visible only when isPayedByCash returns true, and it is hidden
            // otherwise so a reused view does not keep an old state.
            billViewHolder.mPayByCash.setVisibility(((WaitToPayBillInfo) o).isPayedByCash()? View.VISIBLE : View.GONE);

            billViewHolder.mName.setText(((WaitToPayBillInfo) o).name);
            billViewHolder.mCount.setText(((WaitToPayBillInfo) o).count + "单");
            billViewHolder.mMoney.setText(((WaitToPayBillInfo) o).price + "元");
            // The listener is set again on each bind, so a recycled row always opens the bill it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(WaitToPayAndAlreadyPayBillPage.this, WaitToPayAndAlreadyPayBillDetailPageV2.class);
                    i.putExtra("id", ((WaitToPayBillInfo) o).id);
                    i.putExtra("customerId", getIntent().getStringExtra("customerId"));
                    i.putExtra(KEY_SOURCE, source);
                    startActivity(i);

                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_title_back) {
            finish();
        }
    }

    private class WaitToPayBillViewHolder extends RecyclerView.ViewHolder {
        private final TextView mMoney;
        private final TextView mCount;
        private final TextView mName;
        private final ImageView mPayByCash;

        private WaitToPayBillViewHolder(View itemView) {
            super(itemView);
            mMoney = itemView.findViewById(R.id.item_wait_to_pay_bill_money);
            mCount = itemView.findViewById(R.id.item_wait_to_pay_bill_count);
            mName = itemView.findViewById(R.id.item_wait_to_pay_bill_name);
            mPayByCash = itemView.findViewById(R.id.item_wait_to_pay_bill_cash);
        }
    }

    private class WaitToPayBillDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets only a bottom gap of ToolUtil.dp2px(10), so consecutive rows are
            // spaced apart.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }
}
