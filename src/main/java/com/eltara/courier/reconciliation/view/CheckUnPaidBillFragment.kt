/*
 * A reconciliation list screen that pages in unpaid orders grouped by worker, using the parent
 * activity's ReconciliationViewModel for the drawer and filter events and its own
 * CheckBillViewModel for the list data. One lazily built ReconciliationDrawerInfo holds the time
 * range and employee list, and the header text, the filter params and detail navigation all read
 * from it. A drawer change from the parent rewrites the header text, resets the filter params and
 * reloads. The view pieces must be built in order: adapter cast, then headers, then listeners,
 * then the first filter params.
 */
package com.eltara.courier.reconciliation.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.reconciliation.model.vo.ReconciliationDrawerInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationListInfo
import com.eltara.courier.reconciliation.viewmodel.CheckBillViewModel
import com.eltara.courier.reconciliation.viewmodel.ReconciliationViewModel
import java.text.SimpleDateFormat

class CheckUnPaidBillFragment : PagingFragment<ReconciliationListInfo>() {

    companion object {
        fun newInstance(): CheckUnPaidBillFragment {
            return CheckUnPaidBillFragment()
        }
    }

    private lateinit var parentViewModel: ReconciliationViewModel

    private lateinit var viewModel: CheckBillViewModel

    private lateinit var reconciliationAdapter: CheckUnPaidBillAdapter

    private lateinit var tvFilterTime: TextView

    /**
     * Built once on first access and then updated in place, so the drawer and the header always
     * see the same time range and employee list.
     */
    private val currentDrawerInfo: ReconciliationDrawerInfo by lazy {
        ReconciliationDrawerInfo().initDefaultTimeFilter().apply {
            timeFilterTitle = "下单时间"
            employeeFilterTitle = "员工"
        }
    }

    private lateinit var tvFilter: TextView

    private lateinit var llSummary: LinearLayout

    private lateinit var tvOrderNum: TextView

    /**
     * Lazy loading is enabled only while the fragment is attached to an activity.
     */
    override fun isEnableLazyLoad(): Boolean {
        return isAdded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentViewModel = requireActivity().getViewModel(ReconciliationViewModel::class.java)
        // The view model must be assigned before initObservers runs, because getListing()
        // delegates to it.
        viewModel = getViewModel(CheckBillViewModel::class.java)
        viewModel.initViewModel()
        initObservers()
    }

    /**
     * The callbacks write to tvFilterTime and tvOrderNum, which are lateinit views assigned in
     * dealHeaderView, so they rely on the header having been built before any event is delivered.
     */
    private fun initObservers() {
        parentViewModel.apply {
            getUnPaidEmployeeDataEvent.observe(this@CheckUnPaidBillFragment,
                EventObserver { (_, data) ->
                    currentDrawerInfo.apply {
                        // The list is cleared before refilling so repeated drawer opens do not
                        // pile up duplicates; the all-employees tag is then put at index 0 so it
                        // comes first.
                        employeeList.clear()
                        employeeList.addAll(data)
                        employeeList.add(0, parentViewModel.getAllEmployeeTag())
                    }
                    showDrawerEvent(1, currentDrawerInfo)
                })
            // The start and end dates are formatted as yyyy-MM-dd from the shared drawer info,
            // which the drawer has already updated. If the selected ids contain "-1", an empty
            // string is passed instead of the ids.
            unPaidDrawerChangeEvent.observe(this@CheckUnPaidBillFragment, EventObserver {
                val (_, selectEmployIds) = it
                tvFilterTime.text = "下单时间" + ":" + currentDrawerInfo.currentTimeFilterText
                viewModel.setFilterParams(
                    SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterStart),
                    SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterEnd),
                    if (selectEmployIds.contains("-1")) "" else selectEmployIds,
                    1
                )
                startLoad()
            })
        }
        // `extra` is nullable. If it is absent, no observer is registered and the order count is
        // never filled.
        getListing().extra?.observe(
            this@CheckUnPaidBillFragment
        ) {
            tvOrderNum.text = it?.get("orderNum").toString()
        }
    }

    override fun createAdapter(): DiffAdapter<ReconciliationListInfo> = CheckUnPaidBillAdapter()

    override fun getListing(): Listing<ReconciliationListInfo> = viewModel.getListing()

    /**
     * Loading is a silent refresh. Load-more is off, so each refresh replaces the whole list.
     */
    override fun startLoad() = refreshSilently()

    override fun useRefresh(): Boolean = true

    override fun useLoadMore(): Boolean = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        getBottomLayout().findViewById<TextView>(R.id.item_tv_bottom_tip).text = "未出账为发起收款后待支付的订单"
        // The cast must come before dealHeaderView and initListener, which both use
        // reconciliationAdapter. initListener also needs tvFilter, which dealHeaderView assigns.
        reconciliationAdapter = adapter as CheckUnPaidBillAdapter
        dealHeaderView()
        dealStatusView()
        initListener()
        // The first filter uses the default time range and null for employees. No load is started
        // here; later loads go through startLoad.
        viewModel.setFilterParams(
            SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterStart),
            SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterEnd),
            null,
            1
        )
    }

    private fun dealHeaderView() {
        // The time/filter bar goes on top with a fixed height of 36dp, converted to pixels.
        val headerItemView =
            View.inflate(context, R.layout.item_reconciliation_top_layout, null).apply {
                layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(36f))
                tvFilterTime =
                    findViewById<TextView>(R.id.item_reconciliation_tv_time).apply {
                        text =
                            "下单时间" + ":" + currentDrawerInfo.currentTimeFilterText
                    }
                tvFilter = findViewById(R.id.item_reconciliation_tv_filter)
            }
        val summaryItemView =
            View.inflate(context, R.layout.item_reconciliation_summary, null).apply {
                layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(dip2px(10f), 0, dip2px(10f), dip2px(10f))
                    }
                llSummary = findViewById(R.id.item_reconciliation_ll_content)
                llSummary.setPadding(0, dip2px(14f), 0, dip2px(14f))
                tvOrderNum = findViewById(R.id.reconciliation_tv_titleNum)
                findViewById<LinearLayout>(R.id.reconciliation_ll_titleNum).visibility = View.VISIBLE
                findViewById<CardView>(R.id.item_reconciliation_cv_content).setOnClickListener {
                    // 总计暂不开放查看明细功能
                    toast("总计暂不支持查看明细")
                }
            }
        // The headers appear in the order added: the filter bar first, then the summary card.
        reconciliationAdapter.run {
            addHeaderView(headerItemView)
            addHeaderView(summaryItemView)
            setHeaderAndEmpty(true)
        }
    }

    private fun dealStatusView() {
        // The existing layout params are copied into FrameLayout params, and only the width and
        // height are changed. The status view then wraps its content instead of keeping its old
        // size.
        val newLp = FrameLayout.LayoutParams(getStatusView().view.layoutParams)
        newLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        newLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        getStatusView().view.layoutParams = newLp
    }

    private fun initListener() {
        tvFilter.setOnClickListener {
            // The drawer is not opened here. The employee data request comes back through
            // getUnPaidEmployeeDataEvent, which fills the employee list and then shows the drawer.
            parentViewModel.getEmployeeFilterData(1)
        }
        reconciliationAdapter.setOnItemClickedListener {
            // The clicked worker and the current time range go to the detail screen, and a null
            // workerName becomes an empty string.
            ReconciliationDetailActivity.showReconciliationDetailAct(
                requireActivity(),
                1,
                it.workerName ?: "",
                it.workerId,
                currentDrawerInfo.currentTimeFilterText,
                currentDrawerInfo.currentFilterStart,
                currentDrawerInfo.currentFilterEnd
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * This layout is what getBottomLayout() returns in initView, where its tip text is set.
     */
    override fun getBottomResId() = R.layout.item_reconciliation_bottom_tip

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
