/*
 * Builds a searchable order list of type 3 and routes clicks by order kind. Business orders
 * covering all states switch the host activity's tab; other orders go to the superclass handler.
 * newInstance sets the "scene" argument to 1.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import android.os.Bundle

import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.pdo.list.model.vo.BusinessOrderItem
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem

/**
 * 全部订单的搜索页
 */
class SearchAllFragment : SearchableListFragment() {

    companion object {
        fun newInstance(): SearchAllFragment = SearchAllFragment().apply {
            val args = Bundle()
            args.putInt("scene", 1)
            arguments = args
        }
    }

    override fun getListType(): Int = 3

    override fun createStatusView(context: Context): AbsStatusView = DefaultStatusView(context).apply {
        setLoadingText("正在加载\n请耐心等待...")
        setEmptyText("暂无订单\n您可去“待取件”查看")
    }

    override fun onItemClick(order: IPlatOrderItem?) {
        if (order == null) {
            return
        }
        if (IPlatOrderItem.isBusiness(order)) {
            // The cast relies on isBusiness having confirmed the order is a BusinessOrderItem.
            val businessOrder = order as BusinessOrderItem
            // Business orders where isAll() is false are neither switched nor passed to super.
            if (businessOrder.isAll()) {
                // The first nonzero count picks the tab, checked in the order waitGot, got, pay.
                // For example, counts 0, 3, 5 select tab 1. All zero does nothing, and so does a
                // host activity that is not ISwitchTab.
                if (businessOrder.waitGotCount > 0) {
                    (activity as? ISwitchTab)?.switchTab(0)
                } else if (businessOrder.gotCount > 0) {
                    (activity as? ISwitchTab)?.switchTab(1)
                } else if (businessOrder.payCount > 0) {
                    (activity as? ISwitchTab)?.switchTab(2)
                }
            }
        } else {
            super.onItemClick(order)
        }
    }

}
