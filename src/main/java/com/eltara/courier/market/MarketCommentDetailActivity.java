/*
 * Shows the paged comment list for the market whose sign arrives as an intent extra, with the
 * market header as the list's header view. Building the header binds its views and starts the
 * market info request. The first page load is posted to the refresh layout so its spinner can
 * show. Pull-to-refresh reloads from offset 0 and replaces the list, while load-more requests the
 * next page using the current list size as offset. Each response decides, from its total and
 * count, whether more pages may be loaded.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketCommentDetailActivity extends MarketBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as the request limit; the response handling compares against the literal 10, which
     * matches this value.
     */
    private static final int PAGE_LIMIT = 10;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<MarketCommentBean> mCommentList;
    MarketCommentDetailAdapter adapter;
    /**
     * Intent extra key for the market sign; the same sign is used for both the header request and
     * the comment pages.
     */
    public static final String SIGN = "sign";
    private String mSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_comment_detail);
        initTitleBar("评论详情");
        if (getIntent() != null) {
            mSign = getIntent().getStringExtra(SIGN);
        }

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.market_swipe_refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.green_f60, R.color.orange, R.color.red);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(this);


        mRecyclerView = (RecyclerView) findViewById(R.id.market_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MarketCommentDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        MarketItemDecoration itemDecoration = new MarketItemDecoration(10);
        mRecyclerView.addItemDecoration(itemDecoration);

        // The adapter keeps this same list; later code clears and appends to it in place and then
        // notifies, so the field must not be reassigned.
        mCommentList = new ArrayList<>();
        adapter = new MarketCommentDetailAdapter(mCommentList);
        adapter.openLoadAnimation(new AlphaInAnimation());
        // Makes the alpha animation play whenever an item appears, not only the first time.
        adapter.isFirstOnly(false);

        // The header is added before setAdapter, and getHeaderView already starts the market info
        // request.
        adapter.addHeaderView(getHeaderView());

        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this);
        // Posting defers the first load until the layout is attached, so setRefreshing(true) shows
        // the spinner.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getCommentList(0, PAGE_LIMIT, mSign, true);
            }
        });
    }

    private View getHeaderView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated against the list's parent for layout params but not attached (false); the
        // adapter attaches it as a header.
        View view = layoutInflater.inflate(R.layout.common_market_info, (ViewGroup) mRecyclerView.getParent(), false);
        initMarketView(view);
        getMktInfo(mSign, null);
        return view;
    }

    /**
     * Pages by offset and limit under the "exclusiveVisit" method; needClearListData is true for
     * the first load and refreshes, and false for load-more.
     */
    private void getCommentList(int offSet, int limit, String sign, final boolean needClearListData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "MKTEVALUATEDETAIL");
            jsonObject.put("limit", limit);
            jsonObject.put("offset", offSet);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHttpParams params = HttpParamsUtil.getHttpParams("exclusiveVisit", jsonObject);
        RxVolleyHttpHelper.post(Constant.http_kdmkt, "exclusiveVisit", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                mRefreshLayout.setRefreshing(false);
                // count is the number of items in this page and total is the number across all
                // pages; optInt gives 0 when either is missing.
                int count = jsonObject.optInt("count");
                int total = jsonObject.optInt("total");
                // The list is cleared only once a refresh succeeds, so a failed refresh keeps the
                // old comments on screen.
                if (needClearListData) {
                    mCommentList.clear();
                }
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                int length = jsonArray.length();

                for (int i = 0; i < length; i++) {
                    MarketCommentBean bean = new MarketCommentBean();
                    bean.convert2Item(jsonArray.optJSONObject(i));
                    mCommentList.add(bean);
                }

                mRecyclerView.getAdapter().notifyDataSetChanged();

                // With total 8, load-more is off. With total 25, the first page (count 10) and the
                // second (offset 10, count 10) call loadMoreComplete. The third (offset 20, count
                // 5) calls loadMoreEnd.
                if (total <= 10) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                    if (count < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void notSuc(String reason) {
                super.notSuc(reason);
                mRefreshLayout.setRefreshing(false);
                // A failure turns load-more off; only a later successful response turns it back
                // on.
                adapter.setEnableLoadMore(false);
            }
        });
    }


    @Override
    public void onRefresh() {
        getCommentList(0, PAGE_LIMIT, mSign, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Offset is the number of comments already shown, e.g. 20 loaded requests from offset 20.
        getCommentList(mCommentList.size(), PAGE_LIMIT, mSign, false);
    }
}
