/*
 * Holds the current search keyword and a paged data source that loads active customers matching
 * it, 20 per page. search stores the keyword and then refreshes the listing, and each page fetch
 * reads the keyword at that moment.
 */
package com.eltara.courier.market.customer

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.market.customer.model.MonthCustListItem

class JDCustSearchViewModel : BaseViewModel(){

    internal var keyword: String? = null
    private val dataSource = object : PagingDataSource<MonthCustListItem>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<MonthCustListItem>>> {
            return asPagingLiveData {
                CustomerService.jdCustomerList("ACTIVE", offset, limit, keyword.orEmpty())
            }
        }
    }

    val listing: Listing<MonthCustListItem>
        get() = dataSource.listing

    private fun refresh() {
        dataSource.listing.refresh.invoke()
    }
    fun search(keyword: String) {
        // Set before refresh so that the reload fetches with the new keyword.
        this.keyword = keyword
        refresh()
    }
}
