/*
 * Runs the agreement-customer list. loadData starts the first fetch, and pull-to-refresh,
 * load-more, search and returning to the page all go through getActiveCustomers. Results are
 * appended to the datas list that the adapter shares. A top summary sets the counts on the
 * potential-customer and stopped-customer entries and hides any entry whose count is zero. An
 * empty first page swaps the list for the benefit view, and the static needRefreshData flag makes
 * onResume refresh after the page has been stopped.
 */
package com.eltara.martin.mine.view.month.v2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.month.CustPotentialActivity;
import com.eltara.martin.mine.view.month.ScanBindMonthPage;
import com.eltara.martin.mine.widget.StandardItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MonthMainPage extends ReLoadActivity {

    @FVBId(R.id.page_month_main_list)
    private RecyclerView mList;
    @FVBId(R.id.page_month_main_list_container)
    private SmartRefreshLayout mListContainer;
    @FVBId(R.id.page_month_main_stop_customers)
    @Click
    private StandardItem mStopCustomers;
    @FVBId(R.id.page_month_main_what_benefit)
    private MonthWhatBenefitView mWhatBenefit;
    @FVBId(R.id.page_month_main_new_maybe)
    @Click
    private StandardItem mMaybe;
    /**
     * Shared by reference with MonthCustomerListAdapter; only getActiveCustomers changes its
     * contents.
     */
    private List<MonthCustomersListData> datas = new ArrayList<>();
    private MonthCustomerListAdapter mAdapter;
    @Click
    @FVBId(R.id.page_month_main_add)
    private TextView mAdd;
    @FVBId(R.id.page_month_main_search_part)
    private RelativeLayout mSearchPart;
    @FVBId(R.id.page_month_main_search_input)
    private EditText mSearchInput;
    @Click
    @FVBId(R.id.page_month_main_search_cancel)
    private TextView mSearchCancel;
    @Click
    @FVBId(R.id.page_month_main_search_delete)
    private ImageView mSearchDelete;
    @FVBId(R.id.page_month_main_search_dark)
    private View mSearchDark;

    @Override
    protected int getSucLayout() {
        return R.layout.page_month_main;
    }

    @Override
    protected String getTitleText() {
        return "协议客户管理";
    }

    @Override
    protected void loadData() {
        // Cleared before the first fetch, so only a later onStop can request an automatic refresh.
        needRefreshData = false;
        //总进入点
        getActiveCustomers(false);
    }

    private void getActiveCustomers(final boolean loadMore) {
        // Load-more asks for the next 10 rows after those already held. A refresh reloads from 0
        // as many rows as are shown, and at least 10. With 23 rows, a refresh requests start 0,
        // size 23, and load-more requests start 23, size 10; with 4 rows, a refresh requests size
        // 10.
        int start = 0;
        int size = 0;
        if (loadMore) {
            start = datas.size();
            size = 10;
        }else {
            size = datas.size();
            if (size<10){
                size = 10;
            }
        }
        // The search text is sent only while the search bar is visible; otherwise the query is
        // null and the full list is requested.
        String searchPartIfVisible = null;
        if (mSearchPart!=null && mSearchPart.getVisibility() == View.VISIBLE){
            //获取搜索
            String s = mSearchInput.getText().toString();
            searchPartIfVisible = s;
        }
        CourierHelperApi.getCustomersList(0, searchPartIfVisible, start, size, new CourierHelperApi.GetCustomersListCallBack() {
            @Override
            public void getSuc(List<MonthCustomersListData> list, MonthListTopData monthListTopData) {
                needRefreshData = false;
                loadSuc();
                // Not a count: 0 means the page came back empty and 1 means it has rows.
                int size = list==null || list.size() == 0?0:1;

                if (loadMore){

                    if (size == 0){
                        // Uses SmartRefreshLayout's finishLoadMore(delay, success, noMoreData): an
                        // empty page ends loading at once and marks that no more data is
                        // available.
                        mListContainer.finishLoadMore(0, true, true);
                    }else {
                        mListContainer.finishLoadMore();
                    }

                }else {

                    mListContainer.finishRefresh();

                    // An empty refresh hides the list and shows the benefit view. Only a non-empty
                    // refresh clears datas before the new rows are appended.
                    if (size == 0){

                        mListContainer.setVisibility(View.GONE);
                        mWhatBenefit.setVisibility(View.VISIBLE);

                    }else {

                        datas.clear();
                        mWhatBenefit.setVisibility(View.GONE);
                        mListContainer.setVisibility(View.VISIBLE);

                    }
                }

                // Refresh and load-more both append here; for load-more, the new page follows the
                // existing rows.
                if (list != null) {
                    datas.addAll(list);
                }
                mAdapter.notifyDataSetChanged();

                //处理多余的两个按钮
                if (monthListTopData.mayBeMonthCount == 0){
                    mMaybe.setVisibility(View.GONE);
                }else {
                    mMaybe.setVisibility(View.VISIBLE);
                    mMaybe.setRightText(monthListTopData.mayBeMonthCount+"");
                }
                if (monthListTopData.stopCustomersCount == 0){
                    mStopCustomers.setVisibility(View.GONE);
                }else {
                    mStopCustomers.setVisibility(View.VISIBLE);
                    mStopCustomers.setRightText(monthListTopData.stopCustomersCount+"");
                }
            }

            @Override
            public void getFail(String msg) {
                // Once the base class has set alreadyRemoveStatPart, a failure only ends the
                // refresh or load-more animation as unsuccessful and keeps the current list.
                // Before that, loadFail hands the failure to the base page.
                if (MonthMainPage.this.alreadyRemoveStatPart){

                    if (loadMore){
                        mListContainer.finishLoadMore(false);
                    }else {
                        mListContainer.finishRefresh(false);
                    }

                }else {
                    loadFail();
                }
            }
        });

    }

    @Override
    protected void initSucLayout() {
        mWhatBenefit.setVisibility(View.GONE);
        initContainerSettingAndShowList();
        initListSetting();
        initSearchView();
    }

    private void initSearchView() {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("搜索");
        // Only the keyboard's search action starts a query; returning false leaves the action
        // unconsumed.
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //搜索
                    getDataWithSearch();
                }
                return false;
            }
        });
    }

    private void getDataWithSearch() {
        //关闭键盘
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null){
            manager.hideSoftInputFromWindow(mSearchInput.getWindowToken(), 0);
        }

        // autoRefresh fires the OnRefreshListener set below, so a search runs as a normal refresh
        // that reads the visible search text.
        mListContainer.autoRefresh();
    }

    private void initContainerSettingAndShowList() {
        mListContainer.setRefreshHeader(new ClassicsHeader(this));
        mListContainer.setRefreshFooter(new ClassicsFooter(this));
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActiveCustomers(false);
            }
        });
        mListContainer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getActiveCustomers(true);
            }
        });
    }


    /**
     * Static, so it is shared by every instance of this page. onStop sets it whenever the page
     * leaves view, and onResume then refreshes once.
     */
    public static boolean needRefreshData;
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshData){
            mListContainer.autoRefresh();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        needRefreshData = true;
    }

    private void initListSetting() {
        // The adapter gets this same datas list, so calling notifyDataSetChanged after appending
        // is enough to redraw.
        mAdapter = new MonthCustomerListAdapter(datas, this);
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new MonthCustomersDecoration());
    }

    @Override
    protected void onClickNotBack(View v) {

        switch (v.getId()){

            case R.id.page_month_main_add:
                //绑定
                openPage(ScanBindMonthPage.class);
                break;

            case R.id.page_month_main_new_maybe:
                //你可能要签约的
                MonthMainPage.this.startActivity(CustPotentialActivity.Companion.newIntent(this));
                break;

            case R.id.page_month_main_stop_customers:
                //已解约客户
                openPage(StopCustomersPage.class);
                break;

            // The title bar's right text, labelled for search in initSearchView, only opens the
            // search bar; nothing is fetched until a search is submitted.
            case R.id.page_title_txt_right:
                //搜索
                showSearchPart();
                break;

            case R.id.page_month_main_search_cancel:
                //取消
                hideSearchPart();
                // The bar is hidden first, so this refresh ignores the old search text and loads
                // the full list.
                mListContainer.autoRefresh();
                break;

            case R.id.page_month_main_search_delete:
                // Only clears the field; the list keeps its filtered rows until the next search or
                // refresh.
                mSearchInput.setText("");
                break;

        }

    }

    private void hideSearchPart() {
        mSearchPart.setVisibility(View.GONE);
        mSearchDark.setVisibility(View.GONE);
    }

    private void showSearchPart() {
        mSearchPart.setVisibility(View.VISIBLE);
        mSearchDark.setVisibility(View.VISIBLE);
    }

}
