/*
 * Shows order search results in a paging list whose data and search state come from a view model
 * shared with the host activity. onCreate fetches that view model, and the paging base reads its
 * listing. initView then finds the header views, adds two footers and wires the scroll and click
 * callbacks. On a refresh event the header count becomes a placeholder, and onTotalChanged later
 * replaces it with the real total. The header and footer privilege tips switch on
 * privilege3MonthAgo, and the helper is asked to recheck it on each resume.
 */
package com.eltara.courier.receive.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.eltara.bean.ListItemInfo
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragmentExtra
import com.eltara.courier.base.util.ToastUtils
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.list.ExclusiveOrderAdapter
import com.eltara.util.SpannableUtil

class SearchOrderFragment : PagingFragmentExtra<ListItemInfo>() {

    private lateinit var orderAdapter: ExclusiveOrderAdapter
    /**
     * Inflated on first access in initAdapter, where requireContext already has an attached
     * context.
     */
    private val footerShadow by lazy {
        View.inflate(
            requireContext(),
            R.layout.view_shadow,
            null
        )
    }

    /**
     * Scoped to the activity, so it must be assigned in onCreate before the listing getter is
     * read.
     */
    private lateinit var parentViewModel: SearchOrderViewModel

    /**
     * These lateinit views are assigned in initTopLayout and initAdapter, and the observers and
     * onTotalChanged write to them, so neither may run before initView.
     */
    private lateinit var tvHeaderNumTip: TextView
    private lateinit var tvHeaderPrivilegeTip: TextView
    private lateinit var tvFooterTip: TextView
    private lateinit var tvFooterPrivilegeTip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentViewModel =
            requireActivity().getViewModel(SearchOrderViewModel::class.java)
    }

    override fun createAdapter(): DiffAdapter<ListItemInfo> {
        return ExclusiveOrderAdapter()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setLoadingText("正在加载\n请耐心等待...")
        }
    }

    override val listing: Listing<ListItemInfo>
        get() = parentViewModel.listing

    /**
     * Both the base class's first load and every refresh event end up here.
     */
    override fun startLoad() {
        refreshSilently()
    }

    override fun onDataChanged(data: List<ListItemInfo>) {
        super.onDataChanged(data)
        // The export view is offered only when the new page data is non-empty.
        parentViewModel.dealExportViewShow(data.isNotEmpty())
    }

    override fun onTotalChanged(total: Int) {
        super.onTotalChanged(total)
        // For example, with no three-month filter, the privilege set and a total of 12, this reads
        // 近3个月共查询到12条订单, with the 3 and the 12 in orange.
        tvHeaderNumTip.text = getDateTip().append("共查询到")
            .append(SpannableUtil.color(Color.parseColor("#FF7F02"), total.toString()))
            .append("条订单")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Observers go last because their callbacks write to the TextViews that the first two
        // calls look up.
        initTopLayout()
        initAdapter()
        initObservers()
    }

    private fun initTopLayout() {
        tvHeaderNumTip = topLayout.findViewById(R.id.tv_num_tip)
        tvHeaderPrivilegeTip = topLayout.findViewById(R.id.tv_privilege_tip)
        tvHeaderPrivilegeTip.setOnClickListener {
            JAnalyticsUtil.countEvent("view_history_orders_search_page")
            // Managers are sent to the flow that opens the privilege, and everyone else gets a
            // toast saying a store manager must enable it.
            if (LoginData.isManager()) {
                parentViewModel.privilegeCheckHelper?.jumpToOpenNotGranted("view_historyorders_pay")
            } else {
                ToastUtils.showLong("需要店长开通才能使用")
            }
        }
    }

    private fun initAdapter() {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // The cast holds because createAdapter always returns an ExclusiveOrderAdapter.
        orderAdapter = adapter as ExclusiveOrderAdapter
        orderAdapter.updateSearchMode(true)

        val footerCount = View.inflate(requireContext(), R.layout.private_order_list_footer, null)
        tvFooterTip = footerCount.findViewById(R.id.footer_tv_tip)
        tvFooterPrivilegeTip = footerCount.findViewById(R.id.privilege_tv_tip)
        orderAdapter.addFooterView(footerCount)
        footerShadow.findViewById<View>(R.id.view_shadow).layoutParams.height =
            10f.dip2px()
        orderAdapter.addFooterView(footerShadow)
        orderAdapter.setHeaderFooterEmpty(false, false)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The export view shows only while scrolling is idle and hides during dragging or
                // settling.
                parentViewModel.dealExportViewShow(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })

        orderAdapter.setOnOrderClicked { item, _ ->
            parentViewModel.skipToDetail(item)
        }
    }

    private fun initObservers() {
        parentViewModel.privilege3MonthAgo.observe(this, NoNullObserver {
            // When true, the plain footer hint and the header upsell are hidden and the privilege
            // notice is shown. When false, the hint text returns and the upsell is shown.
            if (it) {
                tvFooterTip.text = ""
                tvFooterTip.visibility = View.GONE

                tvFooterPrivilegeTip.text = SpannableStringBuilder().append("您已享有")
                    .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月"))
                    .append("订单查看/修改特权")
                tvFooterPrivilegeTip.visibility = View.VISIBLE

                tvHeaderPrivilegeTip.visibility = View.GONE
            } else {
                tvFooterTip.text = "（ 开通特权可查询近一年订单 ）"
                tvFooterPrivilegeTip.visibility = View.GONE

                tvHeaderPrivilegeTip.visibility = View.VISIBLE
            }
        })

        parentViewModel.eventRefreshData.observe(this, EventObserver {
            // The count shows "……" until onTotalChanged writes the real total.
            dealBeforeSearch()
            // 刷新数据
            startLoad()
        })
    }

    private fun dealBeforeSearch() {
        tvHeaderNumTip.text = getDateTip().append("共查询到")
            .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "……")).append("条订单")
    }

    /**
     * If currentDateFilter equals 三个月前订单, the prefix is 三个月前. Otherwise it is 近N个月, where N is 3
     * when the privilege value is true and 1 when it is false or null.
     */
    private fun getDateTip(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            if (TextUtils.equals("三个月前订单", parentViewModel.currentDateFilter)) {
                append("三个月前")
            } else {
                append("近").append(
                    SpannableUtil.color(
                        Color.parseColor("#FF7F02"),
                        if (parentViewModel.privilege3MonthAgo.value == true) "3" else "1"
                    )
                ).append("个月")
            }
        }
    }

    /**
     * This layout becomes topLayout, which initTopLayout searches for the tip views.
     */
    override fun getTopResId(): Int {
        return R.layout.search_order_list_header
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun useRefresh(): Boolean {
        return true
    }

    override fun useLoadMore(): Boolean {
        return true
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    override fun isLoadEveryTime(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // If the helper is null, the safe call skips the recheck.
        parentViewModel.privilegeCheckHelper?.check3MonthOrderPrivilege(false)
    }
}
