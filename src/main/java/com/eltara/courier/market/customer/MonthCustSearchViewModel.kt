/*
 * Keeps the current search keyword and a paging source that fetches ACTIVE monthly customers
 * matching it, 20 per page.
 */
package com.eltara.courier.market.customer

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.market.customer.model.MonthCustListItem

class MonthCustSearchViewModel : BaseViewModel() {
    private val dataSource = object : PagingDataSource<MonthCustListItem>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            pageSize: Int,
            isFromTop: Boolean
        ) = asPagingLiveData {
            // The keyword is read each time a page is fetched, so later pages reuse the last
            // searched keyword.
            CustomerService.monthCustList("ACTIVE", offset, pageSize, keyword.orEmpty())
        }
    }
    private var keyword: String? = null
    val listing: Listing<MonthCustListItem>
        get() = dataSource.listing
    private fun refresh() {
        dataSource.listing.refresh.invoke()
    }

    fun search(keyword: String) {
        // The keyword is stored before refreshing, so the fetch that the refresh starts uses the
        // new value.
        this.keyword = keyword
        refresh()
    }
}
