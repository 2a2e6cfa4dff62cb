/*
 * Holds the state of the order search screen: the typed keyword, the chosen date filter, local
 * search history, and the helpers bound to the hosting activity. refreshData copies the keyword
 * and date filter into a private paging source and then emits a one-shot refresh event. The paging
 * source later reads those values when it asks OrderService for receiver orders, and its listing
 * is what the UI observes. Export-view and detail navigation requests go out as Event-wrapped
 * LiveData values.
 */
package com.eltara.courier.receive.search

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.bean.ListItemInfo
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.search.helper.SearchExtraHelper

class SearchOrderViewModel : BaseViewModel() {

    /**
     * Stays null until initExtraHelper loads it from the search helper.
     */
    var currentSearchHistory: ArrayList<String>? = null
    var currentDateFilter: String? = null
    var searchExtraHelper: SearchExtraHelper? = null
    val searchKeyword = MutableLiveData<String>()
    var privilegeCheckHelper: PrivilegeCheckHelper? = null

    private val pagingDataSource = SearchOrderPagingSource()
    val listing: Listing<ListItemInfo>
        get() = pagingDataSource.listing

    /**
     * Calling with no arguments resets both filters, to an empty keyword and to false.
     */
    fun setFilterParams(key: String = "", is3MonthsAgo: Boolean = false) {
        pagingDataSource.setSearchKey(key)
        pagingDataSource.set3MonthsAgo(is3MonthsAgo)
    }

    /**
     * Must run before the history or the privilege helper is used, since both start as null.
     */
    fun initExtraHelper(activity: FragmentActivity) {
        searchExtraHelper = SearchExtraHelper().bind(activity)
        currentSearchHistory = searchExtraHelper?.getLocalSearchHistory()

        privilegeCheckHelper = PrivilegeCheckHelper().bind(activity)
    }

    val eventShowExportView = MutableLiveData<Event<Boolean>>()

    fun dealExportViewShow(show: Boolean = false) {
        eventShowExportView.value = Event(show)
    }

    val eventSkipToDetail = MutableLiveData<Event<ListItemInfo>>()

    fun skipToDetail(item: ListItemInfo) {
        eventSkipToDetail.value = Event(item)
    }

    val eventRefreshData = MutableLiveData<Event<Unit>>()

    fun refreshData() {
        // A null keyword becomes "" and is trimmed. The flag is true only when the date filter
        // equals that exact label, so a null filter gives false.
        setFilterParams(searchKeyword.value.orEmpty().trim(), currentDateFilter == "三个月前订单")
        eventRefreshData.value = Event(Unit)
    }

    // 是否有三个月前的高级权限
    val privilege3MonthAgo = MutableLiveData<Boolean>()

    private inner class SearchOrderPagingSource : PagingDataSource<ListItemInfo>(10) {
        private var keyword: String? = null
        private var is3MonthsAgo = false

        // Only stores the value; nothing is fetched until the paging source next loads.
        fun setSearchKey(key: String = "") {
            keyword = key
        }

        fun set3MonthsAgo(is3MonthsAgo: Boolean = false) {
            this.is3MonthsAgo = is3MonthsAgo
        }

        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<ListItemInfo>>> {
            return asPagingLiveData {
                // The fields are read at fetch time, so a keyword that was never set is sent as
                // "".
                OrderService.searchReceiverOrderList(offset, limit, keyword.orEmpty(), is3MonthsAgo)
            }
        }
    }
}
