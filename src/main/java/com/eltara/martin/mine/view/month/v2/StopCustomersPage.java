/*
 * Pages through the deactivated monthly-settlement customers from
 * CourierHelperApi.getCustomersList and shows them with MonthCustListAdapter. First load and
 * refresh rebuild datas from offset zero, while load-more appends the next ten. After the page has
 * been stopped, onResume triggers an automatic refresh so that changes made elsewhere appear.
 */
package com.eltara.martin.mine.view.month.v2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.market.customer.MonthCustListAdapter;
import com.eltara.courier.market.customer.model.MonthCustListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已停用的客户 - 月结顾客
 */

public class StopCustomersPage extends ReLoadActivity {

    private List<MonthCustListItem> datas = new ArrayList<>();
    /**
     * Set in onStop and cleared by each successful load; onResume uses it to refresh once after
     * returning to the page.
     */
    private boolean needRefreshData = false;
    private MonthCustListAdapter mAdapter;
    @FVBId(R.id.page_stop_customers_list)
    private RecyclerView mList;

    @Override
    protected void loadData() {
        getData(false);
    }

    @Override
    protected void doRefresh() {
        getData(false);
    }

    @Override
    protected void doLoadMore() {
        getData(true);
    }

    private void getData(final boolean isLoadMore) {
        // Load-more asks for ten items after the ones already held, while refresh asks from zero
        // for as many as are held, at least ten, so pages already loaded stay visible. With 23
        // items held, load-more requests offset 23 size 10 and refresh requests offset 0 size 23.
        int offset = 0;
        int size = 10;
        if (isLoadMore) {
            offset = datas.size();
            size = 10;
        } else {
            int allSize = datas.size();
            if (allSize < 10) {
                allSize = 10;
            }
            size = allSize;
        }
        CourierHelperApi.getCustomersList(1, null, offset, size, new CourierHelperApi.GetCustomersListCallBack() {
            @Override
            public void getSuc(List<MonthCustListItem> result, MonthListTopData topData) {
                needRefreshData = false;
                loadSuc();
                // A null or empty page ends load-more with the no-more-data flag set.
                boolean isLastPage = result == null || result.size() == 0;
                if (isLoadMore) {
                    if (isLastPage) {
                        mSmartRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                } else {
                    mSmartRefreshLayout.finishRefresh();
                    datas.clear();
                }
                if (result != null) {
                    datas.addAll(result);
                }
                // The adapter is given datas itself, which was cleared and refilled above.
                mAdapter.submitList(datas, false);
            }

            @Override
            public void getFail(String err) {
                // Once the base page's alreadyRemoveStatPart flag is set, a failure only ends the
                // running indicator as failed; before that, loadFail reports it to the base page.
                if (alreadyRemoveStatPart) {
                    if (isLoadMore) {
                        mSmartRefreshLayout.finishLoadMore(false);
                    } else {
                        mSmartRefreshLayout.finishRefresh(false);
                    }
                } else {
                    loadFail();
                }
            }
        });
    }

    @Override
    protected void initSucLayout() {
        initList();
    }

    private void initList() {
        mAdapter = new MonthCustListAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new MonthCustomersDecoration());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshData) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        needRefreshData = true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_stop_customers;
    }

    @Override
    protected String getTitleText() {
        return "已停用的客户";
    }

    @Override
    protected void onClickNotBack(View v) {

    }
}
