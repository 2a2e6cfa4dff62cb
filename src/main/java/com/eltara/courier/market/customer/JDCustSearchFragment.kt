/*
 * Shows paged customer search results: the list comes from JDCustSearchViewModel's listing, and
 * search calls from the host activity are forwarded to that view model, which refreshes the
 * listing. The list stays hidden until the first refresh, so nothing is shown before a search has
 * been made.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.market.customer.model.MonthCustListItem
import com.eltara.courier.mine.view.month.v2.MonthCustomersDecoration
import com.eltara.courier.newcourier.module.dispatch.template.Searchable

class JDCustSearchFragment : PagingFragment<MonthCustListItem>(), Searchable {
    /**
     * Reads viewModel, which is only assigned in onCreate, so this must not be called before
     * onCreate has run.
     */
    override fun getListing(): Listing<MonthCustListItem> = viewModel.listing
    private lateinit var viewModel: JDCustSearchViewModel

    override fun createAdapter(): IListAdapter<MonthCustListItem> = JDCustomerAdapter()


    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return MonthCustomersDecoration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(JDCustSearchViewModel::class.java)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        recyclerView.inVisible()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("未查询到内容")
        }
    }

    /**
     * Any refresh, such as the one a search starts, makes the list visible again after initView
     * hid it.
     */
    override fun onRefreshing(isManual: Boolean) {
        super.onRefreshing(isManual)
        recyclerView.visible()
    }

    override fun search(keyword: String?) {
        // A null keyword is searched as an empty string.
        viewModel.search(keyword ?: "")
    }
}
