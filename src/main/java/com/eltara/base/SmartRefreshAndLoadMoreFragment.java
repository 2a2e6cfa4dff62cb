/*
 * Base fragment for a vertical list with pull-to-refresh and load-more, backed by a
 * BaseQuickAdapter built on the list that getList exposes. The fragment itself is the refresh and
 * load-more listener, and both callbacks are empty here. A subclass loads data in them and then
 * calls endRefresh, endRefreshFail or endLoadMore to close the matching indicator. Item views come
 * from getItemLayoutId and are bound in customConvert.
 */
package com.eltara.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.courier.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshAndLoadMoreFragment<T> extends TitleBaseFragment implements OnLoadMoreListener, OnRefreshListener {
    protected BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter;
    private List<T> mList;
    private SmartRefreshLayout smart_refresh_layout;

    public BaseQuickAdapter<T, BaseViewHolder> getBaseQuickAdapter() {
        return baseQuickAdapter;
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    protected void initViewAndData(View view) {
        mList = new ArrayList<>();
        smart_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshListener(this);
        smart_refresh_layout.setOnLoadMoreListener(this);
        // Starts a refresh at once, which reaches onRefresh through the listener set just above.
        smart_refresh_layout.autoRefresh();
        // boolEnableLoadMore defaults to true; overriding it to return false turns load-more off.
        smart_refresh_layout.setEnableLoadMore(boolEnableLoadMore());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(mParent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets mList, the same list getList returns, and forwards each item bind to
        // customConvert.
        baseQuickAdapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), mList) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                customConvert(helper, item);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
    }

    public void endRefresh() {
        smart_refresh_layout.finishRefresh();
    }

    public void endRefreshFail() {
        // Closes the header with the refresh marked as failed.
        smart_refresh_layout.finishRefresh(false);
    }

    public void endLoadMore() {
        smart_refresh_layout.finishLoadMore();
    }

    protected boolean boolEnableLoadMore() {
        return true;
    }

    protected void customConvert(BaseViewHolder helper, T item) {

    }

    /**
     * Returns 0 by default, so a subclass that shows items must return a real layout id.
     */
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_refresh_and_loadmore;
    }

    @Override
    public String getTitle() {
        // The title is empty by default.
        return "";
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }
}
