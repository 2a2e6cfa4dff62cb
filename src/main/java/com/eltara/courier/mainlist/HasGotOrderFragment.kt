/*
 * Shows one secondary tab of the collected-order list on top of BaseOrderListFragment. The tab
 * comes from the "extra_type" argument set by newInstance. That id drives the numeric list id, the
 * status-view texts and which tab-change events trigger a silent refresh. Order and status clicks
 * open a detail screen through pageRefreshLauncherIntent. Checkbox selections update the adapter,
 * viewModel and the floating tip, then push the selected ids to parentViewModel under primary tab
 * 1.
 */
package com.eltara.courier.mainlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.eltara.bean.ListItemInfo
import com.eltara.constants.Constants
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.order.view.OrderDetailActivity
import com.eltara.courier.receive.list.ReceiveOrderStatusView

/**
 * 已揽件列表：包含：发货完成、等待用户支付
 */
class HasGotOrderFragment : BaseOrderListFragment() {

    companion object {
        fun newInstance(secondaryTab: String): HasGotOrderFragment {
            val args = Bundle()

            // The key must match the one read in getSecondaryTabId, or the fragment falls back to
            // the sent-finish tab.
            args.putString("extra_type", secondaryTab)

            val fragment = HasGotOrderFragment()

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * With no arguments or no "extra_type" this returns SENTFINISH, which getTabIdInt then maps to
     * 1003.
     */
    override fun getSecondaryTabId(): String =
        arguments?.getString("extra_type") ?: TabIdStr.SECONDARY_TABID_SENTFINISH

    /**
     * Primary tab 1 selects the collected branch of the mapping: for example "WAITUSERPAY" gives
     * 1001, and any unrecognised id gives 1003.
     */
    override fun getTabIdInt(): Int =
        TabIdStr.mappingSecondaryTabIdInt(1, getSecondaryTabId())

    override fun initObservers() {
        super.initObservers()

        // 处理二级tab页切换事件
        parentViewModel.eventSecondaryTabChange.observe(this, NoNullObserver { pair ->
            val tabId = pair.first

            val needRefresh = pair.second

            // Both conditions are required, so events for other secondary tabs, or events with
            // needRefresh false, are ignored.
            if (tabId == getSecondaryTabId() && needRefresh) {
                refreshSilently()
            }
        })
    }

    override fun createStatusView(context: Context): AbsStatusView {
        // Courier type 132 gets a status view with tab-specific empty text. Every other type gets
        // the default view, which sets only loading text.
        if (Constants.COURIER_TYPE == 132) {
            return ReceiveOrderStatusView(context).apply {
                setLoadingText("正在加载订单数据...")

                // Only the pay-build-wait and wait-pay tabs add a line explaining the tab; all
                // other tabs show the plain empty message.
                val emptyText = when (getSecondaryTabId()) {
                    TabIdStr.SECONDARY_TABID_PAY_BUILD_WAIT -> "暂无订单\n「待确定快递费」指已打印但未录入重量及快递费"
                    TabIdStr.SECONDARY_TABID_WAIT_PAY -> "暂无订单\n「待支付」指已确定快递费用但客户未完成在线支付"
                    else -> "暂无订单"
                }

                setEmptyText(emptyText)
            }
        }

        return DefaultStatusView(context).apply {
            setLoadingText("正在加载\n请耐心等待...")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        exclusiveAdapter.setOnOrderClicked { item, _ ->
            JAnalyticsUtil.countEvent("daiqujian_detail")

            // Paid items open DetailPayedActivityNew with only the "expid" extra. Unpaid items
            // open OrderDetailActivity built with the argument 2.
            if (item.isPayed) {
                pageRefreshLauncherIntent.launch(
                    Intent(requireContext(), DetailPayedActivityNew::class.java).putExtra(
                        "expid",
                        item.expid
                    )
                )
            } else {
                pageRefreshLauncherIntent.launch(
                    OrderDetailActivity.newIntent(
                        requireContext(),
                        item.expid,
                        2
                    )
                )
            }
        }

        exclusiveAdapter.setOnStatusClicked { item, _ ->
            JAnalyticsUtil.countEvent("daiqujian_detail")
            // Opens the same screen as an unpaid click, with an extra action asking it to show
            // transport status; it is counted under the same analytics event.
            pageRefreshLauncherIntent.launch(
                OrderDetailActivity.newIntent(requireContext(), item.expid, 2)
                    .putExtra("extra_action", "ACTION_SHOW_TRANS_STATUS")
            )
        }

        //左侧选择框
        exclusiveAdapter.setOnOrderSelected { isAddId, orderIds, item, adapterPosition ->
            dealSelectionMode(isAddId, orderIds, item)
        }
    }

    /**
     * 处理批量模式
     * @param isAddId 选中还是取消选中
     * @param orderIds 所有选中的项的id
     * @param item 当前选中的项
     */
    private fun dealSelectionMode(
        isAddId: Boolean,
        orderIds: ArrayList<String>,
        item: ListItemInfo
    ) {



        // On the first selection (list size 1), the item's pay-way type is stored in the adapter,
        // and viewModel loads the batch list for this tab, item and selection mode.
        if (isAddId) {
            if (orderIds.size == 1)
            {//第一次选中了一个 快递的时候，记录一般使用的支付方式，然后过滤添加快递
                exclusiveAdapter.updateSelectedOrderType(item.paywayType) //选中的类型更新
                viewModel.getBatchActList(getSecondaryTabId(), item,exclusiveAdapter.getSelectionMode())

            }
            else  if (viewModel.checkIsTheSameSender(item) && !viewModel.sameSenderExpIds.isNullOrEmpty()) { //后面第N次选中的处理
                // 同一个寄件人
                val sameSenderExpIds=viewModel.sameSenderExpIds
                // The remaining count is the same-sender id count minus the currently selected
                // ids. For example, 5 same-sender orders with 2 selected shows 3; a null list
                // counts as 0.
                tvFloatTip.text=
                    item.sender+"还有${(sameSenderExpIds?.size?:0) - exclusiveAdapter.currentSelectedIds.size}个订单"
            } else {
                // A later pick from a different sender, or one made with no same-sender ids
                // loaded, clears viewModel's first-selection data.
                viewModel.clearFirstSelectedData()
            }
        } else {
            if (orderIds.size == 0){
                // Deselecting the last item resets the first selection in viewModel and the
                // adapter's selected order type to null.
                viewModel.clearFirstSelectedData()
                exclusiveAdapter.updateSelectedOrderType(null)
            }
            else {
                val sameSenderExpIds=viewModel.sameSenderExpIds
                // When items remain after a deselection, the same remaining-count tip is
                // recomputed.
                tvFloatTip.text=
                    item.sender+"还有${(sameSenderExpIds?.size?:0) - exclusiveAdapter.currentSelectedIds.size}个订单"

            }
        }


        // This runs after every branch, so the parent always receives the current id list under
        // primary tab 1.
        parentViewModel.updateSelectedOrderIds(1, orderIds)
    }
}
