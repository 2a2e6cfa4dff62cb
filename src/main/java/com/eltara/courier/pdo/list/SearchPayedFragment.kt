/*
 * Sets up a searchable order list. newInstance attaches a scene argument, createStatusView
 * supplies the empty and loading messages, and getListType hands list type 2 to
 * SearchableListFragment.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import android.os.Bundle
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView

class SearchPayedFragment : SearchableListFragment() {
    companion object {
        /**
         * The framework restores arguments set here when it recreates the fragment, so the scene
         * value persists across recreation.
         */
        fun newInstance(): SearchPayedFragment {
            val fragment = SearchPayedFragment()
            val bundle = Bundle()
            bundle.putInt("scene", 1)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("暂无订单\n您可去“待取件”查看")
            setLoadingText("正在加载\n请耐心等待...")
        }
    }

    override fun getListType(): Int {
        return 2
    }
}
