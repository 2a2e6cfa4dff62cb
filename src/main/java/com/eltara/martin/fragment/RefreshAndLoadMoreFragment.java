/*
 * Shows a vertical RecyclerView inside a NewSwipeRefresh and hands all data fetching and row
 * rendering to a CallBack, taken from the host Activity, else from a parent fragment, or given
 * through setCallBack. The fragment owns the datas list that the adapter reads, and getDatas hands
 * out that same list, so callers add rows by changing it and then notifying the adapter from
 * getAdatper. A pull-down first snapshots datas into backDatas and then asks the callback to
 * refresh with the current row count, while a pull-up asks it to load more with the current count.
 * The first refresh request is sent from onCreateView, after the list and adapter exist, and
 * endAnim stops both spinners.
 */
package com.eltara.martin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.printer.TenDecoration;
import com.eltara.util.ToggleLog;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

import java.util.ArrayList;
import java.util.List;

// 目前下拉刷新、上拉加载都没有做加锁
public class RefreshAndLoadMoreFragment<InfoBean> extends Fragment
        implements NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener {
    @FVBId(R.id.fragment_refresh_and_load_more_swiper)
    private NewSwipeRefresh mSwiper;
    @FVBId(R.id.fragment_refresh_and_load_more_list)
    private RecyclerView mList;

    /**
     * The only list the adapter reads; getDatas returns this reference itself, so edits made
     * through it show up after the adapter is notified.
     */
    private List<InfoBean> datas = new ArrayList<>();
    /**
     * Holds the rows as they were just before the latest pull-down refresh; each refresh replaces
     * the previous snapshot.
     */
    private List<InfoBean> backDatas = new ArrayList<>();
    private RefreshAndLoadMoreAdapter mAdapter;
    /**
     * Stays null if neither the Activity nor the parent fragment implements CallBack and
     * setCallBack is never called.
     */
    private CallBack callBack;

    /**
     * Read only in initData, so setItemDecoration has an effect only when called before
     * onCreateView.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ToggleLog.d("RefreshAndLoadMoreFragment", "context=" + context);
        // The host Activity wins over the parent fragment when both implement CallBack.
        if (context instanceof CallBack) {
            callBack = (CallBack) context;
        } else {
            tryGetCallBackFromParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.fragment_refresh_and_load_more, null);
        LW.go(this, root);
        initData();
        // Asks for the first data as soon as the view exists; on a fresh fragment datas is empty,
        // so curCount is 0, and the adapter already exists, so the callback can notify it.
        callBack.refreshDataTrigger(datas.size());
        return root;
    }

    // 如果宿主Activity实现了CallBack接口，callBack会在onAttach中初始化，
    // 如果没有，就尝试从实现了CallBack接口的父级Fragment获取
    private void tryGetCallBackFromParentFragment() {
        Fragment parentFragment = getParentFragment();
        ToggleLog.d("RefreshAndLoadMoreFragment", "parentFragment=" + parentFragment);
        // If the parent is not a CallBack either, callBack keeps whatever value it already had.
        if (parentFragment != null && parentFragment instanceof CallBack) {
            callBack = (CallBack) parentFragment;
        }
    }

    /**
     * Each call adds exactly one decoration, the given one or a TenDecoration when none was set.
     */
    private void initData() {
        initSwiperColor();
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadListener(this);

        mAdapter = new RefreshAndLoadMoreAdapter();
        mList.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(layoutManager);

        if (itemDecoration != null) {
            mList.addItemDecoration(itemDecoration);
        } else {
            mList.addItemDecoration(new TenDecoration());
        }
    }

    private void initSwiperColor() {
        int color1 = getResources().getColor(android.R.color.holo_purple);
        int color2 = getResources().getColor(android.R.color.holo_green_light);
        int color3 = getResources().getColor(android.R.color.holo_orange_light);
        int color4 = getResources().getColor(android.R.color.holo_blue_light);
        mSwiper.setColorSchemeColors(color1, color2, color3, color4);
        // The same four colours are used for the top refresh spinner and the bottom load spinner.
        mSwiper.setColorSchemeColorsBottom(color1, color2, color3, color4);
    }

    public void endAnim() {
        // The null check lets this run before the view exists without touching the swiper.
        if (mSwiper != null) {
            mSwiper.setRefreshing(false);
            mSwiper.setLoading(false);
        }
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public void startRefreshAnim() {
        if (mSwiper != null) {
            mSwiper.setRefreshing(true);
        }
    }

    // 下拉刷新前备份当前数据
    public void backData() {
        // Clears first so only one snapshot is kept; the copy holds the same row objects, not
        // copies of them.
        backDatas.clear();
        backDatas.addAll(datas);
    }

    /** Empties the rows and tells the adapter, so the list redraws empty until new rows arrive. */
    public void clearDatas() { datas.clear(); mAdapter.notifyDataSetChanged(); }

    public RefreshAndLoadMoreAdapter getAdatper() {
        return mAdapter;
    }

    public List<InfoBean> getDatas() {
        return datas;
    }

    public RecyclerView getRecyclerView() {
        return mList;
    }

    public List<InfoBean> getBackDatas() {
        return backDatas;
    }

    /**
     * The callback decides view types, item layouts, holders and binding; the adapter only
     * supplies the row count and the row at each position.
     */
    public class RefreshAndLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ToggleLog.d("checkParentType", "parent=" + parent);
            // getItemLayout receives the view type produced by getItemViewType, not a position.
            View mItemView = inflater.inflate(callBack.getItemLayout(viewType), parent, false);
            return callBack.getViewHolder(mItemView);
        }

        @Override
        public int getItemViewType(int position) {
            return callBack.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row is passed as a plain Object, so the callback must cast it to its own type.
            Object data = datas.get(position);
            callBack.bindData(holder, data);
        }
    }

    @Override
    public void onRefresh() {
        // The count is read before backData runs; with 20 rows the callback receives 20.
        int curCount = datas.size();
        backData();
        callBack.refreshDataTrigger(curCount);
    }

    @Override
    public void onLoad() {
        // Passes the current size, so with 20 rows loaded the callback receives 20 and can use it
        // as an offset.
        callBack.loadMoreDataTrigger(datas.size());
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both trigger methods receive the number of rows in datas at the moment of the gesture.
     */
    public interface CallBack {
        void refreshDataTrigger(int curCount);

        void loadMoreDataTrigger(int curCount);

        RecyclerView.ViewHolder getViewHolder(View itemView);

        void bindData(RecyclerView.ViewHolder holder, Object data);

        int getItemViewType(int position);

        int getItemLayout(int position);
    }
}
