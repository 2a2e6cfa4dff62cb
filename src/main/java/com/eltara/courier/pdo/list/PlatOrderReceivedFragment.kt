/*
 * Configures the order list to request list type 1 and show a DefaultStatusView with its own empty
 * and loading texts; newInstance sets the "scene" argument to 0.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import android.os.Bundle

import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView

/**
 * 全部订单的“已收件”列表
 */
class PlatOrderReceivedFragment : PlatOrderListFragment() {
    override fun getListType(): Int = 1

    override fun createStatusView(context: Context): AbsStatusView =
        DefaultStatusView(context).apply {
            // The embedded newline splits each message onto two lines.
            setEmptyText("暂无订单\n您可去“待取件”查看")
            setLoadingText("正在加载\n请耐心等待...")
        }

    companion object {
        fun newInstance(): PlatOrderReceivedFragment = PlatOrderReceivedFragment().apply {
            val args = Bundle()
            args.putInt("scene", 0)
            arguments = args
        }
    }

}
