/*
 * Shows paged monthly-customer search results by supplying an adapter, an item decoration, an
 * empty-state status view and the view model's listing to the base paging fragment. The host
 * activity sends keywords through Searchable.search. The fragment passes them to the view model,
 * which refreshes the listing. onRefreshing then reveals the list that initView had hidden.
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

class MonthCustSearchFragment : PagingFragment<MonthCustListItem>(), Searchable {
    /**
     * This is assigned in onCreate, and getListing reads it, so calling getListing before onCreate
     * throws.
     */
    private lateinit var viewModel: MonthCustSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(MonthCustSearchViewModel::class.java)
    }

    override fun createAdapter(): IListAdapter<MonthCustListItem> {
        return MonthCustListAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return MonthCustomersDecoration()
    }

    override fun getListing(): Listing<MonthCustListItem> {
        return viewModel.listing
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        // The list stays hidden until the first refresh, so no rows or empty state appear before a
        // search. A view recreated after a search keeps showing its results.
        if (getListing().refreshState.value == null) recyclerView.inVisible()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            // This empty-state text is shown when a refresh returns no rows.
            setEmptyText("未查询到内容")
        }
    }

    /**
     * Any refresh, whether started by the user or by a search, makes the list visible again,
     * undoing the hiding done in initView.
     */
    override fun onRefreshing(byUser: Boolean) {
        super.onRefreshing(byUser)
        recyclerView.visible()
    }

    override fun search(keyword: String?) {
        // A null keyword becomes an empty string, so the search still refreshes, with no filter
        // text.
        viewModel.search(keyword ?: "")
    }
}
