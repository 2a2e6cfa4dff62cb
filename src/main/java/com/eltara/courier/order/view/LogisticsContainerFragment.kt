/*
 * Hosts one of two child fragments for an order's logistics view, chosen after data is requested
 * through a view model shared with the activity. onResume posts a one-time request that sets
 * hasLoadedData and shows loading. The loading observer waits for loading to end after that
 * request, then shows the map child if aiEstimateData holds a value and the flow child otherwise.
 * Switching adds a child by tag on first use or shows it, and hides the other rather than removing
 * it, so a hidden child keeps its state.
 */
package com.eltara.courier.order.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.eltara.courier.FlowStateFragment
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentLogisticsContainerBinding
import com.eltara.courier.order.viewmodel.OrderManagerViewModel
import com.eltara.delivery.ui.MapQueryFragment

/**
 * Description: 物流追踪容器Fragment，管理FlowStateFragment和MapQueryFragment的切换显示
 *              支持AI估时功能，根据数据决定显示哪个Fragment
 */
class LogisticsContainerFragment : EasyVBFragment<FragmentLogisticsContainerBinding>() {

    /**
     * requireArguments throws if the fragment was built without arguments, so create it through
     * newInstance.
     */
    private val orderId by lazy {
        requireArguments().getString(ARG_ORDER_ID, "")
    }

    // 标记数据是否已请求
    private var hasLoadedData = false

    /**
     * The tags let findFragmentByTag find children that already exist, including ones the child
     * fragment manager restores after recreation.
     */
    companion object {
        private const val ARG_ORDER_ID = "arg_order_id"
        private const val TAG_FLOW_STATE = "tag_flow_state"
        private const val TAG_MAP_QUERY = "tag_map_query"

        fun newInstance(orderId: String): LogisticsContainerFragment {
            return LogisticsContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_ID, orderId)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLogisticsContainerBinding {
        return FragmentLogisticsContainerBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 开始监听 ViewModel
        val viewModel = ViewModelProvider(requireActivity()).get(OrderManagerViewModel::class.java)
        // 监听物流加载状态变化来切换显示
        viewModel.isLogisticsLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // 加载中，显示 loading 状态
                myViewBinding.multipleStatusView.showLoading()
            } else if (hasLoadedData) {
                // 检查数据
                val hasAiEstimateData = viewModel.aiEstimateData.value != null
                // aiEstimateData is read only at this moment, not observed, so a later change to
                // it alone does not switch children.
                if (hasAiEstimateData) {
                    showMapQueryFragment()
                } else {
                    showFlowStateFragment()
                }
                // 数据就绪后显示内容
                myViewBinding.multipleStatusView.showContent()
            }
        }
    }

    /**
     * Fragment 真正可见并稳定时，请求物流数据
     */
    override fun onResume() {
        super.onResume()
        if (!hasLoadedData) {
            // post runs the block later on the main thread, so the added and resumed state is
            // checked again inside because the fragment may have been paused or detached in
            // between.
            view?.post {
                if (isAdded && lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Two quick resume cycles can each queue a post before either runs; this stops
                    // the second from requesting again.
                    if (hasLoadedData) return@post
                    // Set before the request so that the next false loading value reaching the
                    // observer is taken as this request's result.
                    hasLoadedData = true
                    // 显示 loading 状态
                    myViewBinding.multipleStatusView.showLoading()
                    val viewModel = ViewModelProvider(requireActivity())[OrderManagerViewModel::class.java]
                    viewModel.getLogisticsData(orderId)
                }
            }
        }
    }


    /**
     * 显示MapQueryFragment
     */
    private fun showMapQueryFragment() {
        val fm = childFragmentManager
        val mapQueryFragment = fm.findFragmentByTag(TAG_MAP_QUERY)
        val flowStateFragment = fm.findFragmentByTag(TAG_FLOW_STATE)

        // 如果已经显示了MapQueryFragment，不需要重复操作
        if (mapQueryFragment != null && !mapQueryFragment.isHidden) {
            return
        }

        val ft = fm.beginTransaction()

        // 添加或显示MapQueryFragment
        if (mapQueryFragment == null) {
            // The map child is created without arguments, unlike the flow child, which receives
            // orderId.
            ft.add(com.eltara.courier.R.id.fl_logistics_container, MapQueryFragment(), TAG_MAP_QUERY)
        } else {
            ft.show(mapQueryFragment)
        }

        // 隐藏FlowStateFragment
        flowStateFragment?.let {
            if (!it.isHidden) {
                ft.hide(it)
            }
        }
        // This lets the switch go through even after state was saved, but such a change may be
        // missing when the fragment is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * 显示FlowStateFragment
     */
    private fun showFlowStateFragment() {
        val fm = childFragmentManager
        val flowStateFragment = fm.findFragmentByTag(TAG_FLOW_STATE)
        val mapQueryFragment = fm.findFragmentByTag(TAG_MAP_QUERY)

        // 如果已经显示了FlowStateFragment，不需要重复操作
        if (flowStateFragment != null && !flowStateFragment.isHidden) {
            return
        }

        val ft = fm.beginTransaction()

        // 添加或显示FlowStateFragment
        if (flowStateFragment == null) {
            ft.add(com.eltara.courier.R.id.fl_logistics_container, FlowStateFragment.newInstance(orderId), TAG_FLOW_STATE)
        } else {
            ft.show(flowStateFragment)
        }

        // 隐藏MapQueryFragment
        mapQueryFragment?.let {
            if (!it.isHidden) {
                ft.hide(it)
            }
        }
        ft.commitAllowingStateLoss()
    }
}
