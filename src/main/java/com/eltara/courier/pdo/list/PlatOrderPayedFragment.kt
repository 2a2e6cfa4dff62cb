/*
 * Supplies one variant of the platform order list, fixing its list type, scene argument and
 * status-view messages.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import android.os.Bundle
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView

class PlatOrderPayedFragment : PlatOrderListFragment() {

    companion object {
        fun newInstance(): PlatOrderPayedFragment {
            return PlatOrderPayedFragment().also {
                val args = Bundle()
                // Stored in the arguments Bundle before attachment, so the value survives fragment
                // recreation.
                args.putInt("scene", 0)
                it.arguments = args
            }
        }
    }

    override fun getListType(): Int {
        // Constant for every instance, regardless of the scene argument.
        return 2
    }

    override fun createStatusView(context: Context): AbsStatusView {
        val statusView = DefaultStatusView(context)
        // Each \n splits a message over two lines; the empty text points users to the
        // awaiting-pickup list.
        statusView.emptyText = "暂无订单\n您可去“待取件”查看"
        statusView.loadingText = "正在加载\n请耐心等待..."
        return statusView
    }
}
