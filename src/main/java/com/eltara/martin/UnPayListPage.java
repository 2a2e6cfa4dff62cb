/*
 * Shows the courier's unpaid orders in a RecyclerView with pull-to-refresh and load-more. Creation
 * wires up the swiper, then binds the adapter to the shared mDatas list, then sends the first
 * request. Every refresh, load-more and filter confirmation goes through refreshData. On success
 * it refills mDatas in place, notifies the adapter and updates the total-count label; on success
 * or failure it stops both swipe animations. The filter wheel dialog is built on the first click
 * and reused after that.
 */
package com.eltara.martin;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltara.adapter.ListAdapter;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.R;
import com.eltara.widget.dialog.WheelDialog;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

import java.util.ArrayList;

public class UnPayListPage extends TitleFragmentActivity implements ListAdapter.CallBack,NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener {
    /**
     * The adapter is given this same list instance, so refreshData changes it in place with
     * clear/addAll instead of assigning a new list; a new list would leave the adapter showing the
     * old rows.
     */
    private ArrayList<ListItemInfo> mDatas = new ArrayList<>();

    @FVBId(R.id.page_unpay_list_count)
    private TextView mCount;
    @FVBId(R.id.page_unpay_list_recycler_view)
    private RecyclerView mList;
    @Click
    @FVBId(R.id.page_unpay_list_filter)
    private TextView mTvFilter;
    @FVBId(R.id.page_unpay_list_swiper)
    private NewSwipeRefresh mSwiper;
    /**
     * Stays null until the first filter click; showFilterDialog then creates it once and keeps it.
     */
    private WheelDialog mFilterDialog;
    private static final String PAGE_TITLE = "未收款订单";
    private static final String FILTER_TITLE = "请选择筛选类型";
    private static final String TEXT_SHOW_TOTAL_COUNT_PRE = "共";
    private static final String TEXT_SHOW_TOTAL_COUNT_LAST = "条未收款";
    private static final String TEXT_SHOW_FILTER_PRE = "筛选：";
    private final String FILTER_ALL = "全部";
    private final String FILTER_PROTOCOL = "协议客户订单";
    private final String FILTER_PERSONAL = "个人客户订单";
    /**
     * The order here is the order in which the wheel dialog lists the choices.
     */
    private final String[] STRING_FILTER = new String[]{FILTER_ALL,FILTER_PROTOCOL,FILTER_PERSONAL};
    private ListAdapter mAdapter;
    private String mFilterString = "全部";
    /**
     * Upper bound sent with every request; it starts at 10 and only onLoad raises it.
     */
    private int mRequestCount = 10;

    @Override
    protected void onClickNotBack(View v) {
        // Only the filter label is handled; clicks on any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.page_unpay_list_filter:
                showFilterDialog();
                break;
        }
    }
    /**
     * Asks for rows "0" to mRequestCount and replaces the whole list. Load-more raises
     * mRequestCount by ten so further orders are shown.
     */
    private void refreshData() {
        CourierHelperApi.getUnPayData("0", String.valueOf(mRequestCount), new CourierHelperApi.GetUnPayDataCallBack() {
        @Override
        public void getUnPayDataSuc(ArrayList<ListItemInfo> listDatas, int totalCount) {
            // Stopping first ends whichever indicator started the request, pull-down or load-more,
            // before the list changes.
            swiperAnimStop();
            showTotalCount(totalCount);
            // The request always starts at row "0", so the response already holds the earlier
            // rows; appending would show them twice.
            mDatas.clear();
            mDatas.addAll(listDatas);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void getUnPayDataFail(String reason) {
            // On failure mDatas and the count label keep their previous contents.
            swiperAnimStop();
            showToast(reason);
        }
    });
    }

    private void swiperAnimStop() {
        mSwiper.setRefreshing(false);
        // Both indicators are reset because callers do not track which gesture started the
        // request.
        mSwiper.setLoading(false);
    }

    private void showTotalCount(int totalCount) {
        // For example, a totalCount of 5 gives "共5条未收款".
        String countText = TEXT_SHOW_TOTAL_COUNT_PRE+totalCount+TEXT_SHOW_TOTAL_COUNT_LAST;
        mCount.setText(countText);
    }

    private void showFilterDialog(){
        if(mFilterDialog==null){
            mFilterDialog = new WheelDialog(this,STRING_FILTER);
            mFilterDialog.setDialogTitle(FILTER_TITLE);
            mFilterDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    showFilterString(currentItem);
                    // The spinner is turned on here because no swipe gesture started this refresh;
                    // refreshData's callbacks turn it off.
                    mSwiper.setRefreshing(true);
                    refreshData();
                }
            });
        }
        mFilterDialog.show();
    }
    private void showFilterString(String filterString) {
        mFilterString = filterString;
        // For example, choosing "全部" shows "筛选：全部".
        String filterText = TEXT_SHOW_FILTER_PRE+filterString;
        mTvFilter.setText(filterText);
    }


    @Override
    protected String getTitleText() {
        return PAGE_TITLE;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_unpay_list;
    }

    @Override
    protected void childCreateThing() {
        // Order matters: refreshData's success callback calls mAdapter.notifyDataSetChanged, so
        // initList must create the adapter before the first request.
        initSwiper();
        initList();
        refreshData();
    }

    private void initList() {
        mAdapter = new ListAdapter(this, 1, mDatas, this,false);
        mList.setAdapter(mAdapter);

        mList.setLayoutManager(new LinearLayoutManager(this));

    }
    private void initSwiper() {
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadListener(this);
        mSwiper.setLoadNoFull(true);
        int color1 = getResources().getColor(android.R.color.holo_purple);
        int color2 = getResources().getColor(android.R.color.holo_green_light);
        int color3 = getResources().getColor(android.R.color.holo_orange_light);
        int color4 = getResources().getColor(android.R.color.holo_blue_light);
        mSwiper.setColorSchemeColors(color1, color2, color3, color4);
        // The top (refresh) and bottom (load) indicators cycle through the same four colours.
        mSwiper.setColorSchemeColorsBottom(color1, color2, color3, color4);
    }

    @Override
    public void itemClick(int position) {
        // Tapping a row only shows a toast; it opens no detail page.
        showToast("别点");
    }

    /**
     * This and the next three ListAdapter callbacks are empty, so those adapter events have no
     * effect on this page.
     */
    @Override
    public void pressMoneyStart() {

    }

    @Override
    public void pressMoneySuc() {

    }

    @Override
    public void pressMoneyFail(String reason) {

    }

    @Override
    public void transStatusClick(int position) {

    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoad() {
        // The new bound is based on how many rows are loaded now, not on the previous bound. For
        // example, 10 loaded rows request 20; if only 7 had come back, the next load requests 17.
        mRequestCount = mDatas.size() + 10;
        refreshData();
    }
}
