/*
 * Keeps a paged list of business orders and lets callers edit the loaded rows in place. The inner
 * paging source stores the tab, customer and keyword filters, and reads them when it fetches a
 * page from the API. The repo exposes that source's listing. Each edit copies the current list,
 * changes the copy, and posts it back through postValue, so observers get a new list instance.
 */
package com.eltara.courier.pdo.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo

class BusinessOrderRepo {

    private val dataSource = BusinessOrderPagingSource()

    val listing: Listing<BusinessOrderInfo>

    private val orderList: MediatorLiveData<List<BusinessOrderInfo>>

    /**
     * orderList is the same MediatorLiveData as listing.data, so edits here reach anyone observing
     * the listing.
     */
    init {
        listing = dataSource.listing
        orderList = listing.data
    }

    fun clear() {
        dataSource.clear()
    }

    fun updateShareDataWithIndex(data: BusinessOrderInfo, position: Int) {
        update(orderList, data, position)
    }

    fun removeShareDataWithIndex(position: Int) {
        remove(orderList, position)
    }

    fun updateShareData(data: BusinessOrderInfo) {
        update(orderList, data)
    }

    fun setRequestParams(tabFlag: String?, cusId: String?, keyword: String? = null) {
        dataSource.setParams(tabFlag, cusId, keyword)
    }

    /**
     * The position must be a valid index of the current list, or the set call throws.
     */
    private fun update(
            listingData: MediatorLiveData<List<BusinessOrderInfo>>,
            data: BusinessOrderInfo,
            position: Int
    ) {
        val list = listingData.value.orEmpty().toMutableList()
        list[position] = data
        // postValue delivers later on the main thread, so reading value right after this still
        // returns the old list.
        listingData.postValue(list)
    }

    private fun remove(
            listingData: MediatorLiveData<List<BusinessOrderInfo>>,
            position: Int
    ) {
        val list = listingData.value.orEmpty().toMutableList()
        // An out-of-range position leaves the copy unchanged, but it is still posted.
        if (position in list.indices) {
            list.removeAt(position)
        }
        listingData.postValue(list)
    }

    /**
     * If no expid matches, the unchanged copy is still posted.
     */
    private fun update(listingData: MediatorLiveData<List<BusinessOrderInfo>>, data: BusinessOrderInfo) {
        val list = listingData.value.orEmpty().toMutableList()
        // Replace only the first entry with the same expid
        run loop@{
            list.forEachIndexed { index, orderData ->
                if (orderData.expid == data.expid) {
                    list[index] = data
                    // Leaving the run block stops later duplicates from being replaced; with expid
                    // 5 at indexes 1 and 3, only index 1 changes.
                    return@loop
                }
            }
        }
        listingData.postValue(list)
    }

    private fun remove(
            listingData: MediatorLiveData<List<BusinessOrderInfo>>,
            expid: Long
    ) {
        val list = listingData.value.orEmpty().toMutableList()
        // Unlike the expid update, this drops every matching entry.
        list.removeAll { it.expid == expid }
        listingData.postValue(list)
    }

    inner class BusinessOrderPagingSource : PagingDataSource<BusinessOrderInfo>(PAGE_SIZE) {

        private var tabFlag: String? = null

        private var cusId: String? = null

        private var keyword: String? = null

        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<BusinessOrderInfo>>> {
            return asPagingLiveData {
                // Null filters are sent as empty strings.
                API_C.getBusinessOrderList(limit, offset, keyword.orEmpty(), tabFlag.orEmpty(),
                    cusId.orEmpty())
            }
        }

        /**
         * Only stores the filters; nothing here triggers a reload.
         */
        fun setParams(tabFlag: String?, cusId: String?, keyword: String? = null) {
            this.tabFlag = tabFlag
            this.cusId = cusId
            this.keyword = keyword
        }
    }

    companion object {
        private val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C, PDOApi::class.java)

        private const val PAGE_SIZE = 20
    }
}
