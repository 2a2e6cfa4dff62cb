/*
 * Supplies the customer list's paged data, fetching CustomerService.commCustList in pages of 20
 * through a PagingDataSource. Keyword, tag and black filters are stored as fields and read when
 * each page is fetched. Only search triggers a reload on its own.
 */
package com.eltara.courier.market.customer

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.market.customer.model.CommCustListItem
import com.eltara.courier.market.customer.model.CustomerService

class CommCustListViewModel : BaseViewModel() {

    private var tag: String? = null
    private var black: Boolean? = null
    private var keyword: String? = null

    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * The fetch lambda reads the filter fields on each call, so changes apply to the next page
     * requested.
     */
    private val dataSource = object : PagingDataSource<CommCustListItem>(PAGE_SIZE) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<CommCustListItem>>> {
            return asPagingLiveData {
                CustomerService.commCustList(offset, limit, keyword, tag, black)
            }
        }
    }

    val listing: Listing<CommCustListItem>
        get() = dataSource.listing

    fun refresh() {
        listing.refresh.invoke()
    }

    /**
     * Refreshing restarts paging from the first page under the new keyword.
     */
    fun search(keyword: String) {
        this.keyword = keyword
        refresh()
    }

    /**
     * Does not refresh. The new tag takes effect on the next refresh or page load.
     */
    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun setBlack(black: Boolean) {
        this.black = black
    }
}
