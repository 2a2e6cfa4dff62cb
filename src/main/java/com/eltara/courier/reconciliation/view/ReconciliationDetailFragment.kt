/*
 * Shows a paged list of reconciliation entries for one worker and date range, with a header of
 * totals above the list. An integer type argument picks one of two modes. Arguments read in
 * onCreate fix the mode, worker and dates, and the ReconciliationDetailViewModel taken from the
 * hosting activity supplies the listing and carries the pay-way filter round trip. The filter
 * button requests pay-way data; its event builds the drawer's tag list, and a later pay-way change
 * event stores the chosen tags, resets the request parameters and reloads. The listing's extra map
 * fills the summary views that dealHeaderView creates.
 */
package com.eltara.courier.reconciliation.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.constants.WebHelper
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.formatDecimal
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.order.view.OrderDetailActivity
import com.eltara.courier.order.view.WaitGotActivity
import com.eltara.courier.reconciliation.model.vo.ReconciliationDetailInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationPayWayInfo
import com.eltara.courier.reconciliation.viewmodel.ReconciliationDetailViewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ReconciliationDetailFragment : PagingFragment<ReconciliationDetailInfo>() {

    /**
     * Mode switch: 0 gives the pay-time header with the filter button and content block, and
     * always opens the paid-detail screen on click. Any other value gives the order-time header
     * and routes clicks by stamp and tracking number.
     */
    private var currentType = 0
    private var workerId: Long = 0L
    private var dateText: String = ""
    private lateinit var parentViewModel: ReconciliationDetailViewModel
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Rebuilt on every pay-way event, with the all-pay-way tag always inserted at index 0.
     */
    private val currentFilterTags: ArrayList<ReconciliationPayWayInfo> by lazy { ArrayList() }
    /**
     * Lazy so that parentViewModel is assigned before the first read. Until a pay-way change
     * arrives, the selection holds only the all-pay-way tag.
     */
    private val currentSelectedTags: ArrayList<ReconciliationPayWayInfo> by lazy { arrayListOf(parentViewModel.getAllPayWayTag()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getParams and initObservers, since the observers and the lazy
        // selected-tag list read parentViewModel.
        parentViewModel = requireActivity().getViewModel(ReconciliationDetailViewModel::class.java)
        getParams()
        initObservers()
    }

    private fun getParams() {
        // A missing bundle or key falls back to type 0, worker 0, empty date text and null dates.
        currentType = arguments?.getInt(
            EXTRA_RECONCILIATION_TYPE,
            0
        ) ?: 0
        workerId = arguments?.getLong(EXTRA_CURRENT_WORKER_ID, 0)?:0
        dateText = arguments?.getString(EXTRA_TIME_FILTER_TEXT)?:""
        // A null date is later formatted as the current day when the request parameters are built.
        startDate = arguments?.getSerializable(EXTRA_START_DATE) as Date?
        endDate = arguments?.getSerializable(EXTRA_END_DATE) as Date?
    }

    private fun initObservers() {
        parentViewModel.getPayWayEvent.observe(this, EventObserver { pair ->
            val payWayList = pair.second
            currentFilterTags.clear()
            currentFilterTags.addAll(payWayList)
            // Added after addAll so the all-pay-way tag is first. For example, [cash, card]
            // becomes [all, cash, card].
            currentFilterTags.add(0, parentViewModel.getAllPayWayTag())
            // Both lists are passed as the same instances each time, so a reopened drawer sees the
            // last stored selection.
            parentViewModel.showDrawerEvent(currentFilterTags, currentSelectedTags)
        })
        parentViewModel.payWayChangeEvent.observe(this, EventObserver { pair ->
            val payWay = pair.first
            val list = pair.second
            currentSelectedTags.clear()
            currentSelectedTags.addAll(list)
            // Same parameters as the initial call in initView, but with the chosen pay way. Each
            // date is formatted as yyyy-MM-dd, so a null start date turns into the current day's
            // date.
            parentViewModel.setDetailRequestParams(
                SimpleDateFormat("yyyy-MM-dd").format(startDate ?: Date()),
                SimpleDateFormat("yyyy-MM-dd").format(endDate ?: Date()),
                workerId.toString(),
                payWay,currentType
            )
            // Reloads through refreshSilently, so the list refetches with the new pay-way filter.
            startLoad()
        })
        // If the listing has no extra LiveData, no observer is registered and the summary views
        // keep their layout text.
        getListing().extra?.observe(this, Observer { extraMap ->
            val payName = extraMap?.get("workerName").toString()
            val payMobile = extraMap?.get("workerMobile")?.toString()
            val orderNum = extraMap?.get("orderNum").toString()
            val payTotal = extraMap?.get("priceTotal").toString()
            val payCommissionTotal = extraMap?.get("commissionTotal").toString()
            tvOrderNum.text = orderNum
            tvTitleOrderNum.text = orderNum
            tvPriceTotal.text = payTotal.toDoubleOrNull()?.formatDecimal(2).orEmpty()
            tvCommissionTotal.text = payCommissionTotal.toDoubleOrNull()?.formatDecimal(2).orEmpty()
            // A name "Li" with mobile "138" shows "Li (138)". An empty or null mobile shows just
            // "Li".
            tvWorkInfo.text =
                "${payName}${if (TextUtils.isEmpty(payMobile)) "" else " (${payMobile})"}"
        })
    }

    override fun createAdapter(): DiffAdapter<ReconciliationDetailInfo> {
        return ReconciliationDetailAdapter()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        dealAdapter()
        dealStatusView()
        dealHeaderView()
        dealFooterView()
        // First request parameters, with null for the pay way. No load is started here.
        parentViewModel.setDetailRequestParams(
            SimpleDateFormat("yyyy-MM-dd").format(startDate ?: Date()),
            SimpleDateFormat("yyyy-MM-dd").format(endDate ?: Date()),
            workerId.toString(),
            null,currentType
        )
    }

    private fun dealAdapter() {
        (adapter as ReconciliationDetailAdapter).setOnItemClickedListener {
            val intent = if (currentType == 0) {
                Intent(activity, DetailPayedActivityNew::class.java)
            } else {
                when {
                    // Neither a stamp nor a tracking number opens the waiting screen, flagged with
                    // FROM_WAIT_GET. A stamp alone opens paid detail. Any tracking number opens
                    // the order detail screen with mode 2.
                    it.stampId.isNullOrEmpty() && it.kuaidiNum.isNullOrEmpty() -> {
                        WaitGotActivity.newIntent(activity, it.expId.toString())
                            .putExtra("FROM_WAIT_GET", true)
                    }
                    !it.stampId.isNullOrEmpty() && it.kuaidiNum.isNullOrEmpty() -> {
                        Intent(activity, DetailPayedActivityNew::class.java)
                    }
                    else -> {
                        OrderDetailActivity.newIntent(requireActivity(), it.expId.toString(), 2)
                    }
                }
            }
            // Every branch receives the entry's expId under the key "expid".
            intent.putExtra("expid", it.expId.toString())
            startActivity(intent)
        }
    }

    private fun dealStatusView() {
        // Copies the existing layout params into FrameLayout params, then forces full width and
        // wrapped height.
        val params = FrameLayout.LayoutParams(getStatusView().view.layoutParams)
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        getStatusView().view.layoutParams = params
    }

    /**
     * Adds two headers: a fixed 36dp row with the time label and filter button, and a summary card
     * with 10dp side and bottom margins.
     */
    private fun dealHeaderView() {
        val headerView = View.inflate(
            context,
            R.layout.item_reconciliation_top_layout,
            null
        )
        headerView.layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dip2px(36f)
            )
        val timeView: TextView =
            headerView.findViewById(R.id.item_reconciliation_tv_time)
        val filterBtn: TextView =
            headerView.findViewById(R.id.item_reconciliation_tv_filter)
        val headerView1 = View.inflate(context, R.layout.item_reconciliation_detail_summary, null)
        headerView1.layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(dip2px(10f), 0, dip2px(10f), dip2px(10f))
            }
        // These lateinit fields are written only here, and the extra observer writes to them. Data
        // must therefore not reach that observer before initView has run.
        tvWorkInfo = headerView1.findViewById(R.id.reconciliation_tv_title)
        tvOrderNum = headerView1.findViewById(R.id.reconciliation_detail_tv_orderNum)
        tvPriceTotal = headerView1.findViewById(R.id.reconciliation_detail_tv_priceTotal)
        tvCommissionTotal =
            headerView1.findViewById(R.id.reconciliation_detail_tv_commissionTotal)
        tvTitleOrderNum = headerView1.findViewById(R.id.reconciliation_tv_titleNum)

        // Only mode 0 wires the filter button. That starts the getPayWayEvent round trip handled
        // in initObservers.
        if (currentType == 0) {
            timeView.text = "支付时间: $dateText"
            filterBtn.visibility = View.VISIBLE
            filterBtn.setOnClickListener {
                parentViewModel.getPayWayFilterData(0)
            }
            headerView1.findViewById<LinearLayout>(R.id.item_reconciliation_detail_ll_content)
                .visibility = View.VISIBLE
        } else {
            timeView.text = "下单时间: $dateText"
            filterBtn.visibility = View.GONE
            headerView1.findViewById<LinearLayout>(R.id.item_reconciliation_ll_summary)
                .setPadding(0, dip2px(20f), 0, dip2px(20f))
            headerView1.findViewById<LinearLayout>(R.id.reconciliation_ll_titleNum)
                .visibility = View.VISIBLE
        }
        // Header order is the time/filter row first, then the summary card.
        adapter.addHeaderView(headerView)
        adapter.addHeaderView(headerView1)
        adapter.setHeaderAndEmpty(true)
    }

    private fun dealFooterView() {
        // The footer comes from the layout returned by getBottomResId. It hides both divider lines
        // and makes the tip text open a web page.
        val bottom = getBottomLayout().findViewById<TextView>(R.id.item_tv_bottom_tip)
        bottom.text = "我要提建议"
        bottom.setTextColor(Color.parseColor("#3C85E8"))
        getBottomLayout().findViewById<View>(R.id.item_left_line).visibility = View.GONE
        getBottomLayout().findViewById<View>(R.id.item_right_line).visibility = View.GONE
        bottom.setOnClickListener {
            WebHelper.openWeb(activity, "https://www.wjx.top/jq/74163986.aspx")
        }
    }

    /**
     * Backed by the view model, so paging and the extra observer read the same Listing.
     */
    override fun getListing(): Listing<ReconciliationDetailInfo> {
        return parentViewModel.getListing()
    }

    override fun startLoad() {
        refreshSilently()
    }

    override fun getBottomResId(): Int {
        return R.layout.item_reconciliation_bottom_tip
    }

    private lateinit var tvWorkInfo: TextView
    private lateinit var tvOrderNum: TextView
    private lateinit var tvPriceTotal: TextView
    private lateinit var tvCommissionTotal: TextView
    private lateinit var tvTitleOrderNum: TextView

    companion object {
        private const val EXTRA_RECONCILIATION_TYPE = "EXTRA_RECONCILIATION_TYPE"
        private const val EXTRA_CURRENT_WORKER_ID = "EXTRA_CURRENT_WORKER_ID"
        private const val EXTRA_TIME_FILTER_TEXT = "EXTRA_TIME_FILTER_TEXT"
        private const val EXTRA_START_DATE = "EXTRA_START_DATE"
        private const val EXTRA_END_DATE = "EXTRA_END_DATE"

        /**
         * Dates go into the bundle as Serializable and may be null. getParams reads each key back
         * with the same defaults.
         */
        fun newInstance(
            type: Int,
            workerId: Long,
            dateText: String,
            startDate: Date?,
            endDate: Date?
        ): ReconciliationDetailFragment {
            val fragment = ReconciliationDetailFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_RECONCILIATION_TYPE, type)
            bundle.putLong(EXTRA_CURRENT_WORKER_ID, workerId)
            bundle.putString(EXTRA_TIME_FILTER_TEXT, dateText)
            bundle.putSerializable(EXTRA_START_DATE, startDate)
            bundle.putSerializable(EXTRA_END_DATE, endDate)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun useRefresh() = true

    override fun useLoadMore() = true

    /**
     * These overrides only call super and carry the AopKeep annotation.
     */
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
