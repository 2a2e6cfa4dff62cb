/*
 * Gives the screen a paged list of month customers. An anonymous PagingDataSource, built with the
 * argument 20, loads each page through CustomerService.monthCustList with the fixed status ACTIVE.
 * getListing and refresh both act on that single source's listing, so a refresh reloads the same
 * query.
 */
package com.eltara.courier.market.customer

import androidx.lifecycle.LiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.market.customer.model.MonthCustListItem

class MonthCustViewModel : BaseViewModel() {

    private val dataSource = object : PagingDataSource<MonthCustListItem>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<MonthCustListItem>>> {
            return asPagingLiveData {
                CustomerService.monthCustList("ACTIVE", offset, limit)
            }
        }
    }

    fun getListing(): Listing<MonthCustListItem> = dataSource.listing

    fun refresh() {
        getListing().refresh()
    }
}
