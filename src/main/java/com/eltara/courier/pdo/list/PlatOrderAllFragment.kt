/*
 * Shows the order list of type 3. Its custom loading text and empty text point the user to the
 * “待取件” tab, and newInstance fills in the base class's default arguments.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView

class PlatOrderAllFragment : PlatOrderListFragment() {
    override fun getListType(): Int {
        return 3
    }

    override fun createStatusView(context: Context): AbsStatusView {
        val view = DefaultStatusView(context)
        view.setLoadingText("正在加载\n请耐心等待...")
        view.setEmptyText("暂无订单\n您可去“待取件”查看")
        return view
    }

    companion object {
        fun newInstance(): PlatOrderAllFragment {
            return PlatOrderAllFragment().apply {
                arguments = defaultArgs()
            }
        }
    }
}
