/*
 * List fragment built on a pull-to-refresh layout. initViewAndData binds the layout's refresh
 * container and recycler view, creates an adapter over mList, and optionally starts a refresh. The
 * refresh and load-more callbacks are empty here. Subclasses override them, update mList, and call
 * endRefresh or endLoadMore to close the indicators.
 */
package com.eltara.base;

import android.view.View;

import androidx.annotation.NonNull;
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

/**
 * 封装了SmartRefreshLayout
 *
 */
public class BaseRefreshLazyFragment<T> extends BaseLazyFragment implements OnLoadMoreListener, OnRefreshListener {
    protected SmartRefreshLayout smart_refresh_layout;
    protected RecyclerView rc_list;
    protected BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter;
    protected List<T> mList;


    public BaseQuickAdapter<T, BaseViewHolder> getBaseQuickAdapter() {
        return baseQuickAdapter;
    }

    public List<T> getList(){
        return mList;
    }

    @Override
    protected void initViewAndData(View view) {
        // mList is created before the adapter, which is built over this same list, so adding to
        // mList and notifying the adapter updates the view. Assigning a new list to mList would
        // leave the adapter on the old one.
        mList = new ArrayList<>();

        // The layout from getLayoutId must contain views with ids smart_refresh_layout and
        // rv_list.
        smart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshListener(this);
        smart_refresh_layout.setOnLoadMoreListener(this);
        smart_refresh_layout.setEnableLoadMore(loadMoreEnabled());

        rc_list = view.findViewById(R.id.rv_list);
        LinearLayoutManager llm = new LinearLayoutManager(mParent);
        llm.setOrientation(RecyclerView.VERTICAL);
        rc_list.setLayoutManager(llm);
        baseQuickAdapter = initBaseQuickAdapter();
        rc_list.setAdapter(baseQuickAdapter);

        //如果需要初始化时加载数据
        if (loadDataWhenInit()) {
            fetchData();
        }
    }

    //子类可调用主动下拉刷新
    @Override
    public void fetchData() {
        // This is only valid after initViewAndData. The layout starts refreshing after a 150 ms
        // delay, which triggers onRefresh.
        smart_refresh_layout.autoRefresh(150);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_refresh_and_loadmore;
    }

    /**
     * Subclasses that rely on the default adapter must return a real item layout here.
     */
    public int getItemLayoutId() {
        return 0;
    }

    public void customAdapterConvert(BaseViewHolder baseViewHolder, T t) {
    }

    protected BaseQuickAdapter<T, BaseViewHolder> initBaseQuickAdapter() {
        return new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), mList) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                customAdapterConvert(helper, item);
            }
        };
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    public void endRefresh(boolean success) {
        smart_refresh_layout.finishRefresh(success);
    }

    public void endLoadMore(boolean success) {
        // Finishes at once, with no delay, and leaves the no-more-data state unset, so load-more
        // stays available.
        smart_refresh_layout.finishLoadMore(0, success, false);
    }

    protected boolean loadDataWhenInit() {
        return false;
    }

    public boolean loadMoreEnabled() {
        return false;
    }
}
