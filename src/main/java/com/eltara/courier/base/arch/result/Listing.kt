/*
 * Bundles what a paged list screen observes and triggers: the list data, refresh and load-more
 * states, whether more data exists, the total and extra data, plus callbacks to refresh, load more
 * and retry. isRefreshing and isLoadingMore read the current state values, and create builds a
 * listing that only supports refresh.
 */
package com.eltara.courier.base.arch.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

data class Listing<T>(
    // the LiveData of paged lists for the UI to observe
    val data: MediatorLiveData<List<T>>,
    // the refresh state (首次)
    val refreshState: LiveData<NetworkState>,
    // the loading state (上拉加载)
    val loadMoreState: LiveData<NetworkState>,
    // 是否还有更多数据
    val hasMoreData: LiveData<Boolean>,
    // 刷新请求
    val refresh: () -> Unit,
    // 加载更多请求
    val loadMore: () -> Unit,
    // 加载失败时重试
    val retry: () -> Unit,
    // 返回的数据总条数
    val total: LiveData<Int>,
    // 返回的其他数据
    val extra: LiveData<Map<String, Any?>>? = null
) {
    /**
     * False while no state has been posted, since a null status never equals RUNNING.
     */
    val isRefreshing
        get() = refreshState.value?.status == Status.RUNNING
    val isLoadingMore
        get() = loadMoreState.value?.status == Status.RUNNING

    companion object {
        /**
         * Load-more, retry, hasMoreData and total get no-op lambdas and fresh MutableLiveData with
         * no value, and extra stays null.
         */
        fun <T> create(
            data: MediatorLiveData<List<T>>,
            refreshState: LiveData<NetworkState>,
            refresh: () -> Unit
        ): Listing<T> = Listing(
            data = data,
            refreshState = refreshState,
            refresh = refresh,

            retry = {},
            loadMoreState = MutableLiveData(),
            loadMore = {},
            hasMoreData = MutableLiveData(),
            total = MutableLiveData()
        )
    }
}
