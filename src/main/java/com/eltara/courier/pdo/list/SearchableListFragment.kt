/*
 * Base for search-result order lists whose search text lives in the host PlatOrderSearchActivity.
 * On every refresh it copies that text into the view model's "keyword" extra. Each change in the
 * total is passed to the host's tab counter when the host implements ISwitchTab. search ignores
 * its argument and just starts a manual refresh.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatOrderSearchActivity
import com.eltara.courier.newcourier.module.dispatch.template.Searchable

/**
 * 订单搜索 Fragment
 */
abstract class SearchableListFragment : PlatOrderListFragment(),Searchable {
    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setLoadingText("正在加载\n请耐心等待...")
            setEmptyText("暂无订单\n您可去“待取件”查看")
        }
    }

    private fun getSearchText(): String {
        // Gives an empty keyword when the fragment is detached or its activity is not a
        // PlatOrderSearchActivity.
        return (getActivity() as? PlatOrderSearchActivity)?.searchText ?: ""
    }

    override fun onRefreshing(isManual: Boolean) {
        super.onRefreshing(isManual)
        // The keyword is read again on each refresh, so a changed search text replaces the
        // previous one.
        viewModel.putExtra("keyword", getSearchText())
    }


    override fun onTotalChanged(total: Int) {
        super.onTotalChanged(total)
        (getActivity() as? ISwitchTab)?.showTabNumber(listType, total)
    }

    override fun search(keyword: String?) {
        // The keyword parameter is unused because the text is read from the activity instead.
        refreshManually()
    }
}
