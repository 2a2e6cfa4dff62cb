/*
 * Paged customer list screen that reloads itself when the user comes back to it. loadData reads
 * the extra_type flag once to choose the JD or the regular customer API. Refresh and load-more
 * both go through getData, which replaces or extends the shared datas list and resubmits it to the
 * adapter. onStop marks the data stale, the onResume body refreshes while that mark is set, and
 * each successful load clears it. onResume runs through a lazily built AndroidAOP join point, as
 * PrintBoxPage does.
 */
package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.market.customer.MonthCustListAdapter;
import com.eltara.courier.market.customer.model.MonthCustListItem;

import java.util.ArrayList;
import java.util.List;

public class StopCustomersPage extends ReLoadActivity {

    @Override
    protected int getSucLayout() {
        return R.layout.page_stop_customers;
    }

    @FVBId(R.id.page_stop_customers_list)
    private RecyclerView mList;

    private MonthCustListAdapter mAdapter;
    private volatile AndroidAopJoinPoint onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOPField;
    /**
     * Rows shown so far; its size is the load-more offset and the minimum refresh page size. The
     * same instance is passed to the adapter on every submit.
     */
    private final List<MonthCustListItem> datas = new ArrayList<>();
    /**
     * Set true in onStop and false after each successful load; it starts false, so the first
     * resume after creation does not trigger a refresh.
     */
    private boolean needRefreshData = false;
    /**
     * Set from the extra_type intent extra in loadData, default false; true routes getData to
     * getJDCustomersList.
     */
    private boolean jdType = false;

    @Override
    protected void loadData() {
        jdType = getIntent().getBooleanExtra("extra_type", false);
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
        final int what = 1;
        final String searchMonth = null;
        int start;
        // Load-more continues after the rows already held; refresh starts again at offset 0.
        if (isLoadMore) {
            start = datas.size();
        } else {
            start = 0;
        }
        int limit = 10;
        // A refresh asks for at least as many rows as are shown, so the list keeps its length.
        // With 23 rows, refresh requests start 0, limit 23 and load-more requests start 23, limit
        // 10; with 4 rows, refresh uses limit 10.
        if (!isLoadMore) {
            limit = datas.size();
            if (limit < 10) {
                limit = 10;
            }
        }

        // The two branches share the same callback logic and differ only in which API method they
        // call.
        if (jdType) {
            CourierHelperApi.getJDCustomersList(what, searchMonth, start, limit, new CourierHelperApi.GetCustomersListCallBack() {
                @Override
                public void getSuc(List<MonthCustListItem> getDatas, MonthListTopData topData) {
                    needRefreshData = false;
                    loadSuc();
                    // A null or empty page counts as the end; on load-more it selects the
                    // three-argument finishLoadMore call, and on refresh it leaves datas empty.
                    boolean allDown = getDatas == null || getDatas.size() == 0;
                    if (isLoadMore) {
                        if (allDown) {
                            mSmartRefreshLayout.finishLoadMore(0, true, true);
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    } else {
                        mSmartRefreshLayout.finishRefresh();
                        // clear runs before addAll, so a refresh replaces the rows instead of
                        // duplicating them.
                        datas.clear();
                    }
                    if (getDatas != null) {
                        datas.addAll(getDatas);
                    }
                    // Submits the same list object on every load, so the adapter sees datas as it
                    // now stands after the clear or append.
                    mAdapter.submitList(datas, false);
                }

                @Override
                public void getFail(String msg) {
                    // With alreadyRemoveStatPart set, only the running refresh or load-more is
                    // finished as failed and datas is kept as is; otherwise loadFail() handles the
                    // error. msg is not used.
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
        } else {
            // Same success and failure handling as the JD branch above.
            CourierHelperApi.getCustomersList(what, searchMonth, start, limit, new CourierHelperApi.GetCustomersListCallBack() {
                @Override
                public void getSuc(List<MonthCustListItem> getDatas, MonthListTopData topData) {
                    needRefreshData = false;
                    loadSuc();
                    boolean allDown = getDatas == null || getDatas.size() == 0;
                    if (isLoadMore) {
                        if (allDown) {
                            mSmartRefreshLayout.finishLoadMore(0, true, true);
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    } else {
                        mSmartRefreshLayout.finishRefresh();
                        datas.clear();
                    }
                    if (getDatas != null) {
                        datas.addAll(getDatas);
                    }
                    mAdapter.submitList(datas, false);
                }

                @Override
                public void getFail(String msg) {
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

    }

    @Override
    protected void initSucLayout() {
        initList();
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "已停用的客户";
    }

    private void initList() {
        // The getData callbacks call mAdapter.submitList, so initList must have run before any
        // load completes.
        mAdapter = new MonthCustListAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new MonthCustomersDecoration());
    }

    // Routes onResume through the AOP join point matched by MatchActLifecycle
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // The outer check skips the lock once the join point exists; the inner check, under
            // the lock, keeps two threads from each building one.
            if (onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_StopCustomersPage$Invoke7bc9d3319961ad534b431512ad116db6",
                                StopCustomersPage.class, "onResume",
                                "onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new StopCustomersPage$Invoke7bc9d3319961ad534b431512ad116db6(), false);
                        onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, checked types included, instead of
            // wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOP() {
        super.onResume();
        // Refreshes only if onStop has flagged the data and no load has succeeded since then.
        if (needRefreshData) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop() on every stop, so the next resume reloads the list.
        needRefreshData = true;
    }

    @Override
    protected void onClickNotBack(View clickView) {

    }

    /**
     * The unchecked cast to the inferred type parameter lets any Throwable leave a method that
     * declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
