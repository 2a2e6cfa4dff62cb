/*
 * Shows a single-page, pull-to-refresh list of settled, paid reconciliation rows, with a
 * time-filter header row and a totals card above it. It uses an activity-scoped
 * ReconciliationViewModel that other screens can share, and its own CheckBillViewModel that holds
 * the listing and the query parameters. Tapping the filter asks the parent model for employee
 * data, and the reply arrives as an event that fills currentDrawerInfo and opens the drawer. The
 * drawer's change event then updates the query and reloads the list. The view fields are lateinit
 * and are assigned during initView, so any observer callback that runs before initView would
 * throw.
 */
package com.eltara.courier.reconciliation.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.formatDecimal
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.reconciliation.model.vo.ReconciliationDrawerInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationListInfo
import com.eltara.courier.reconciliation.viewmodel.CheckBillViewModel
import com.eltara.courier.reconciliation.viewmodel.ReconciliationViewModel
import java.text.SimpleDateFormat

/**
 * 已出账 - 已完成支付订单
 */
class CheckPaidBillFragment : PagingFragment<ReconciliationListInfo>() {
    private lateinit var ivOperation: ImageView
    private lateinit var tvFilterTime: TextView
    private lateinit var tvCommissionTotal: TextView
    private lateinit var tvPriceTotal: TextView
    private lateinit var tvOrderNum: TextView
    private lateinit var tvFilter: TextView

    private lateinit var reconciliationAdapter: CheckPaidBillAdapter

    private lateinit var viewModel: CheckBillViewModel
    private lateinit var parentViewModel: ReconciliationViewModel

    /**
     * One drawer state object is created per fragment and read in three places: the header text,
     * the drawer events and the navigation to the detail screen.
     */
    private val currentDrawerInfo: ReconciliationDrawerInfo by lazy {
        //初始化时间筛选日期
        ReconciliationDrawerInfo().initDefaultTimeFilter().apply {
            //初始化界面显示文字
            timeFilterTitle = "支付时间"
            employeeFilterTitle = "员工"
        }
    }

    /**
     * Lazy loading is enabled only while the fragment is attached to an activity.
     */
    override fun isEnableLazyLoad(): Boolean {
        return isAdded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //全局
        parentViewModel =
            requireActivity().getViewModel(ReconciliationViewModel::class.java)
        //实例化vm
        viewModel = getViewModel(CheckBillViewModel::class.java)
        // initObservers reads getListing(), which comes from this view model, so the view model
        // must be assigned before initObservers runs.
        viewModel.initViewModel()
        initObservers()
    }

    private fun initObservers() {
        //已出账 - 已完成支付 : 加载成员数据
        parentViewModel.getPaidEmployeeDataEvent.observe(this, EventObserver {
            //加载成员列表
            currentDrawerInfo.employeeList.clear()
            // The list is cleared before it is refilled, so opening the drawer again does not
            // duplicate employees.
            currentDrawerInfo.employeeList.addAll(it.second)
            //添加全部标签
            with(currentDrawerInfo.employeeList) {
                // The "all" tag goes in at index 0, giving a list such as [all, A, B].
                add(0, parentViewModel.getAllEmployeeTag())
            }
            //全局抽屉展开事件
            parentViewModel.showDrawerEvent(0, currentDrawerInfo)
        })
        //已出账 - 已完成支付 : 抽屉操作事件
        parentViewModel.paidDrawerChangeEvent.observe(this, EventObserver {
            // The employee id is a String. Any id containing "-1" is sent as an empty string, so
            // "-1" becomes "", while the first query in initView sends null.
            val employeeId = it.second
            //更新条件 时间筛选文字，查询条件：时间、员工id
            tvFilterTime.text = "支付时间:${currentDrawerInfo.currentTimeFilterText}"
            // Both dates are formatted as yyyy-MM-dd, and a new SimpleDateFormat is created for
            // each call.
            viewModel.setFilterParams(
                SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterStart),
                SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterEnd),
                if (employeeId.contains("-1")) "" else employeeId,
                0
            )
            // startLoad does a silent refresh, so changing a filter reloads the list without a
            // refresh indicator.
            startLoad()
        })
        with(getListing().extra){
            // Inside with, this is the extra LiveData, so the fragment must be named explicitly as
            // the lifecycle owner. If extra is null, no totals observer is registered.
            this?.observe(this@CheckPaidBillFragment, object : Observer<Map<String, Any?>> {
                override fun onChanged(totals: Map<String, Any?>) {
                    // A missing key turns into the text "null" here, and the order count shows
                    // that text as it is.
                    val orderNum = totals?.get("orderNum").toString()//订单数
                    val priceTotal = totals?.get("priceTotal").toString() //总金额
                    val commissionTotal = totals?.get("commissionTotal").toString()//佣金

                    tvOrderNum.text = orderNum
                    tvPriceTotal.text = priceTotal.toDoubleOrNull()?.formatDecimal(2).orEmpty()
                    tvCommissionTotal.text = commissionTotal.toDoubleOrNull()?.formatDecimal(2).orEmpty()
                }
            })

        }

    }

    override fun createAdapter(): DiffAdapter<ReconciliationListInfo> = CheckPaidBillAdapter()

    /**
     * This sets the query parameters but does not start a load.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        //修改脚标
        with(getBottomLayout()) {
            findViewById<TextView>(R.id.item_tv_bottom_tip).text =
                "已出账为已完成支付的订单"
        }
        //获取复杂展示布局的 adapter
        reconciliationAdapter = adapter as CheckPaidBillAdapter
        //处理头布局
        dealHeaderView()
        //处理空布局样式
        dealStatusView()
        //设置监听
        initListener()
        //设置默认筛选条件
        viewModel.setFilterParams(
            SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterStart),
            SimpleDateFormat("yyyy-MM-dd").format(currentDrawerInfo.currentFilterEnd),
            null,
            0
        )
    }

    private fun dealHeaderView() {
        // The view is inflated without a parent, so the layout params are set by hand: full width
        // and 36dp high.
        val headView = View.inflate(context, R.layout.item_reconciliation_top_layout, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                36f.dip2px()
            )
        }
        //初始化时间
        tvFilterTime = headView.findViewById(R.id.item_reconciliation_tv_time)
        tvFilterTime.text = "支付时间:${currentDrawerInfo.currentTimeFilterText}"
        tvFilter = headView.findViewById(R.id.item_reconciliation_tv_filter)

        val summaryLayout = View.inflate(context, R.layout.item_reconciliation_summary, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(10f.dip2px(), 0, 10f.dip2px(), 10f.dip2px())
            }
        }

        val operationImg = summaryLayout.findViewById<ImageView>(R.id.reconciliation_iv_operation)
        ivOperation = operationImg

        // The summary card hides its operation icon and shows its detail content block.
        operationImg.visibility = View.GONE
        with(summaryLayout) {
            findViewById<LinearLayout>(R.id.item_reconciliation_detail_ll_content).visibility =
                View.VISIBLE
        }
        tvOrderNum = summaryLayout.findViewById(R.id.reconciliation_detail_tv_orderNum)
        tvPriceTotal = summaryLayout.findViewById(R.id.reconciliation_detail_tv_priceTotal)
        tvCommissionTotal = summaryLayout.findViewById(R.id.reconciliation_detail_tv_commissionTotal)

        // Tapping the totals card only shows a toast.
        summaryLayout.findViewById<CardView>(R.id.item_reconciliation_cv_content).setOnClickListener {
            toast("总计暂不支持查看明细")
        }
        // The headers appear in the order they are added: the time row first, then the summary
        // card.
        reconciliationAdapter.addHeaderView(headView)
        reconciliationAdapter.addHeaderView(summaryLayout)
        reconciliationAdapter.setHeaderAndEmpty(true)
    }

    private fun dealStatusView() {
        // The status view gets new params copied from its current ones, with a wrap_content height
        // and a match_parent width.
        getStatusView().view.layoutParams = FrameLayout.LayoutParams(getStatusView().view.layoutParams).apply {
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            width = FrameLayout.LayoutParams.MATCH_PARENT
        }
    }

    private fun initListener() {
        // The drawer does not open here. It opens when getPaidEmployeeDataEvent delivers the
        // employee list.
        tvFilter.setOnClickListener {
            //加载员工筛选数据，结果通过 getPaidEmployeeDataEvent 返回
            parentViewModel.getEmployeeFilterData(0)
        }
        // The detail screen receives the same time range the list was queried with, taken from
        // currentDrawerInfo.
        reconciliationAdapter.setOnItemClickedListener {
            ReconciliationDetailActivity.showReconciliationDetailAct(
                requireActivity(),
                0,
                it.workerName.orEmpty(),
                it.workerId,
                currentDrawerInfo.currentTimeFilterText,
                currentDrawerInfo.currentFilterStart,
                currentDrawerInfo.currentFilterEnd
            )
        }
    }

    override fun getListing(): Listing<ReconciliationListInfo> = viewModel.getListing()

    override fun startLoad() {
        refreshSilently()
    }

    /**
     * Load-more is off, so the whole result comes from one refresh.
     */
    override fun useLoadMore() = false

    override fun useRefresh() = true

    override fun getBottomResId() = R.layout.item_reconciliation_bottom_tip

    companion object {
        fun newInstance(): CheckPaidBillFragment {
            return CheckPaidBillFragment()
        }
    }
}
