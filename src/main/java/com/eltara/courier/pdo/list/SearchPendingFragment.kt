/*
 * Mirrors SearchPayedFragment, including scene 1 and the same loading text. It differs only in its
 * shorter empty message and in returning list type 0 from getListType.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import android.os.Bundle
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView

class SearchPendingFragment : SearchableListFragment() {

    companion object {
        /**
         * Create instances through this factory rather than the bare constructor, so that the
         * scene argument is always present in arguments.
         */
        fun newInstance(): SearchPendingFragment {
            val fragment = SearchPendingFragment()
            val bundle = Bundle()
            bundle.putInt("scene", 1)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("暂无订单")
            setLoadingText("正在加载\n请耐心等待...")
        }
    }

    override fun getListType(): Int {
        return 0
    }

}
