/*
 * Shows a pull-to-refresh, paged list of market orders fetched by a POST to the order endpoint,
 * with a search header and per-item navigation. The arguments choose between two modes. With
 * lazyload set, requests also carry the stored isgot value, the fragment shows its own title bar,
 * and it starts a refresh once the view is posted. Otherwise it loads through the base class's
 * lazyLoad gate and subscribes to EventBus, so posted MarketOrder events can patch single rows.
 * Refresh and load-more share one list that the adapter renders and the private getOrderList
 * callback fills, clearing it only on refresh.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.util.DisplayUtil;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.base.BaseLazyFragment;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.api.HttpParamsUtil;
import com.eltara.interfaces.DoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketOrderFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size sent as limit; it also decides whether load-more stays enabled and when the end of
     * data is reported.
     */
    private static final int PAGE_LIMIT = 10;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    MarketOrderAdapter marketOrderAdapter;

    /**
     * Set true by the first successful response; lazyLoad checks it to avoid fetching again.
     */
    private boolean isLoaded = false;
    /**
     * Backing list shared with the adapter and handed to the search fragment; it is created in
     * onCreateView, so it stays null until the view exists.
     */
    private List<MarketOrder> list = null;
    /**
     * Read from the lazyload argument; besides lazy loading it selects the request overload, the
     * title bar and whether EventBus registration happens.
     */
    private boolean mDotNeedLazyLoad;
    private int mIsGot;

    //获取实例
    public static MarketOrderFragment getInstance(boolean needLazyLoad, int isgot) {
        MarketOrderFragment fragmet = new MarketOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("lazyload", needLazyLoad);
        bundle.putInt("isgot", isgot);
        fragmet.setArguments(bundle);
        return fragmet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDotNeedLazyLoad = getArguments().getBoolean("lazyload", false);
            mIsGot = getArguments().getInt("isgot");
            // The base-class flags are raised early so the lazyLoad gate would not block; in this
            // mode onCreateView starts the refresh itself.
            if (mDotNeedLazyLoad) {
                isPrepared = true;
                isVisible = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_order, container, false);
        ImageView iv_phone_history = view.findViewById(R.id.iv_phone_history);
        iv_phone_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRefreshLayout = view.findViewById(R.id.market_swipe_refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.green_f60, R.color.orange, R.color.red);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.market_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mParent);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new MarketItemDecoration(DisplayUtil.dip2px(mParent, 12)));
        list = new ArrayList<>();
        marketOrderAdapter = new MarketOrderAdapter(list);
        mRecyclerView.setAdapter(marketOrderAdapter);
        // The header takes the first adapter position, which is why onNotifyInnerRefresh offsets
        // list indices by the header count.
        marketOrderAdapter.addHeaderView(getHeaderView());
        marketOrderAdapter.openLoadAnimation(new AlphaInAnimation());
        marketOrderAdapter.isFirstOnly(true);
        marketOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The offset equals the number of orders already held, so with 20 loaded the next
                // request asks for offset 20, limit 10.
                if (mDotNeedLazyLoad) {
                    getOrderList(list.size(), PAGE_LIMIT, mIsGot, false);
                } else {
                    getOrderList(list.size(), PAGE_LIMIT, false);
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Confirmed orders switch to the detail fragment through hideAndShow, and the rest
                // open the order-success activity with sign, expid and tab id.
                MarketOrder marketOrder = (MarketOrder) adapter.getItem(position);
                if (marketOrder.isOrderConfirmed()) {
                    hideAndShow(R.id.fragment_container, MarketOrderFragment.this, MarketOrderDetailFragment.getInstance(marketOrder.getMarketSign(), marketOrder.getExpid()), true);
                } else {
                    PlaceOrderSuccessActivity.startPlaceOrderSuccessActivity(mParent, marketOrder.getMarketSign(), marketOrder.getExpid(), marketOrder.getTabId());
                }
            }
        });
        if (mDotNeedLazyLoad) {
            initTitleBar(view, "正在进行的订单");
            view.findViewById(R.id.header).setVisibility(View.VISIBLE);
            // Posting queues the spinner and first refresh on the UI thread so they run after this
            // method has returned the view.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        } else {
            // In this mode the fragment marks itself prepared and lets lazyLoad decide, using the
            // visibility state the base class tracks.
            isPrepared = true;
            lazyLoad();
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private View getHeaderView() {
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter adds the header itself.
        View headerView = LayoutInflater.from(mParent).inflate(R.layout.market_order_item_search_header, (ViewGroup) mRecyclerView.getParent(), false);
        // The search screen opens only on a double tap and receives the list currently shown.
        headerView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                MarketOrderSearchFragment searchFragment = new MarketOrderSearchFragment();
                searchFragment.setSourceData(list);
                hideAndShow(R.id.fragment_container, MarketOrderFragment.this, searchFragment, true);
            }
        });
        return headerView;
    }

    @Override
    public void onRefresh() {
        if (mDotNeedLazyLoad) {
            getOrderList(0, PAGE_LIMIT, mIsGot, true);
        } else {
            getOrderList(0, PAGE_LIMIT, true);
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches only if the view is prepared and the fragment visible, and stops once any
        // success has set isLoaded.
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        onRefresh();
    }

    /**
     * 订单列表
     */
    protected void getOrderList(int offset, int limit, boolean needClearList) {
        JSONObject data = new JSONObject();
        try {
            data.put("offset", offset);
            data.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getOrderList(data, needClearList);
    }

    /**
     * 订单列表
     */
    protected void getOrderList(int offset, int limit, int isGot, boolean needClearList) {
        JSONObject data = new JSONObject();
        try {
            data.put("offset", offset);
            data.put("limit", limit);
            data.put("isgot", isGot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getOrderList(data, needClearList);
    }

    private void getOrderList(JSONObject data, final boolean needClearList) {
        // A null body is replaced by an empty JSON object before the params are built.
        MyHttpParams urlParams = HttpParamsUtil.getHttpParams("getOrderList", data == null ? new JSONObject() : data);
        RxVolleyHttpHelper.post(Constant.http_kdmkt_order, "getOrderList", urlParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                super.suc(response);
                // The spinner stops on success here and on failure in notSuc.
                mRefreshLayout.setRefreshing(false);
                // Only a refresh (offset 0) clears the list; load-more appends after the orders
                // already held.
                if (needClearList) {
                    list.clear();
                }
                isLoaded = true;
                JSONArray dataArray = response.optJSONArray("data");
                int total = response.optInt("total");
                int count = response.optInt("count");
                // A missing data array counts as zero rows, so the adapter is still notified and
                // paging state still updated.
                int size = dataArray == null ? 0 : dataArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = dataArray.optJSONObject(i);
                    MarketOrder marketOrder = new MarketOrder();
                    marketOrder.paraseJSON(jsonObject);
                    list.add(marketOrder);
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
                // Load-more is enabled only when the server total exceeds one page; with a total
                // of 8 it stays off.
                marketOrderAdapter.setEnableLoadMore(total > PAGE_LIMIT);
                // A page shorter than PAGE_LIMIT ends paging: a count of 3 calls loadMoreEnd,
                // while a count of 10 leaves load-more open.
                if (count < PAGE_LIMIT) {//没有更多数据
                    marketOrderAdapter.loadMoreEnd();
                } else {
                    marketOrderAdapter.loadMoreComplete();
                }
            }

            @Override
            public void notSuc(String info) {
                // On failure the list and isLoaded stay as they were; only the spinner stops.
                super.notSuc(info);
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Receives MarketOrder events from EventBus; registration happens only in the non-lazy-load
     * mode.
     */
    @Subscribe
    public void onNotifyInnerRefresh(MarketOrder event) {
        // Matches on expid and patches the first matching order in place, then stops.
        for (int i = 0, len = list.size(); i < len; i++) {
            MarketOrder marketOrder = list.get(i);
            if (marketOrder.getExpid() == event.getExpid()) {
                //更换市场标识才会完全刷新
                if (StringUtils.isNotEmpty(event.getMarketSign())) {
                    marketOrder.setMarketSign(event.getMarketSign());
                    marketOrder.setJoinSign(event.getJoinSign());
                    marketOrder.setCourierName(event.getCourierName());
                    marketOrder.setCourierLogo(event.getCourierLogo());
                } else {
                    marketOrder.setTrackingNumber(event.getTrackingNumber());
                    marketOrder.setTabId(event.getTabId());
                    marketOrder.setTabIdName(event.getTabIdName());
                    marketOrder.setMarketSign(event.getMarketSign());
                }
                // Adds the header count to turn the list index into an adapter position, e.g.
                // index 2 with one header refreshes position 3.
                marketOrderAdapter.notifyItemChanged(marketOrderAdapter.getHeaderLayoutCount() + i);
                break;
            }
        }
    }

}
