/*
 * Keeps a growing paged list in LiveData and exposes it through a Listing whose refresh, loadMore
 * and retry lambdas call back into this class. requestData asks the subclass's
 * fetchDataFromNetwork for a source covering an offset and limit, then observes it forever with
 * one shared DataObserver, detaching from the previous source first. The observer maps loading,
 * success and error results onto refreshState or loadMoreState, replaces or appends the list, and
 * after an error stores a callback that repeats the request. asPagingLiveData turns a suspending
 * request into such a source and updates total and extra before reporting success.
 */
package com.eltara.courier.base.arch.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.eltara.courier.base.api.IPagingResult
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.error.ServerCodeError

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.max

/**
 * 分页数据源
 */
abstract class PagingDataSource<T>(val pageSize: Int) {

    /**
     * The source observed by the latest request, kept so the shared observer can be detached from
     * it later.
     */
    private var pagingData: LiveData<Result<List<T>>>? = null

    /**
     * Set only after an error and cleared on loading or success, so listing.retry does nothing
     * unless the last request failed.
     */
    private var retry: (() -> Unit)? = null

    private val data = MediatorLiveData<List<T>>()
    private val total = MutableLiveData<Int>()
    private val extra = MutableLiveData<Map<String, Any?>>()
    private val refreshState = MutableLiveData<NetworkState>()
    private val loadMoreState = MutableLiveData<NetworkState>()
    private val hasMoreData = MutableLiveData<Boolean>()

    val listing = Listing(
            data = data,
            refreshState = refreshState,
            loadMoreState = loadMoreState,
            hasMoreData = hasMoreData,
            refresh = { requestData(isRefresh = true) },
            loadMore = { requestData(isRefresh = false) },
            retry = { retry?.invoke() },
            total = total,
            extra = extra
    )

    private val pagingDataObserver = DataObserver()

    fun updateTotal(total: Int) {
        this.total.value = total
    }

    internal fun updateExtra(extra: Map<String, Any?>) {
        this.extra.value = extra
    }

    abstract fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<T>>>?

    /**
     * 分页数据源是否还有更多数据
     */
    protected open fun hasMoreData(pageData: List<T>, pageSize: Int, isRefresh: Boolean): Boolean {
        // A full page suggests more may follow: with pageSize 20, a page of 20 gives true and a
        // page of 13 gives false.
        return pageData.size >= pageSize
    }

    internal fun requestData(isRefresh: Boolean) {
        // Load more continues after the items already held, so with 40 items the next page starts
        // at offset 40.
        val offset = if (isRefresh) 0 else data.value?.size ?: 0
        // A refresh reloads at least as many items as are shown so the list does not shrink:
        // pageSize 20 with 45 items held requests 45 from offset 0.
        val size = if (isRefresh) max(pageSize, data.value?.size ?: pageSize) else pageSize

        // Detaching first means a slower earlier response can no longer change state once a new
        // request starts.
        pagingData?.removeObserver(pagingDataObserver)

        // Set before fetching because observeForever delivers a value the returned LiveData
        // already holds at once.
        pagingDataObserver.isRefresh = isRefresh
        pagingData = fetchDataFromNetwork(offset, size, isRefresh)?.apply {
            observeForever(pagingDataObserver)
        }
    }

    fun clear() {
        data.value = null
        total.value = 0
        refreshState.value = null
        loadMoreState.value = null
        pagingData?.removeObserver(pagingDataObserver)
    }

    /**
     * 从数据列表中移除所有满足对应条件的数据，同时更新总数，返回是否有数据被删除
     */
    fun removeMatching(predicate: (T) -> Boolean): Boolean {
        val list = data.value ?: listOf()
        if (list.isEmpty()) {
            return false
        }

        val newData = list.filter { !predicate(it) }
        if (newData.size == list.size) {
            return false
        }

        data.value = newData

        // Total is lowered only when positive and never below 0, so total 10 with 3 items removed
        // becomes 7.
        val delta = list.size - newData.size
        val total = total.value ?: 0
        if (total > 0) {
            this.total.value = Math.max(0, total - delta)
        }

        return true
    }

    fun asPagingLiveData(task: suspend () -> IPagingResult<T>): LiveData<Result<List<T>>> {
        return MutableLiveData<Result<List<T>>>().apply {
            // Any exception from the task, including the server-code error thrown below, is posted
            // as an error Result.
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                this.value = Result.error(exception)
            }
            GlobalScope.launch(exceptionHandler + Dispatchers.Main) {
                this@apply.value = Result.loading()
                val result = task()
                // Total and extra are only updated for results that pass the server-code check.
                ServerCodeError.check(result)?.let { throw it }
                updateTotal(result.total)
                updateExtra(result.extra)
                this@apply.value = Result.success(result.data)
            }
        }
    }

    private inner class DataObserver : Observer<Result<List<T>?>> {
        var isRefresh: Boolean = false

        override fun onChanged(result: Result<List<T>?>) {
            when {
                result.isLoading() -> {
                    retry = null

                    if (isRefresh) {
                        refreshState.value = NetworkState.loading()
                    } else {
                        loadMoreState.value = NetworkState.loading()
                    }
                }
                result.isSuccess() -> {
                    retry = null

                    val pageData = result.data ?: listOf()
                    // Judged on the new page alone, not on the combined list.
                    hasMoreData.value = hasMoreData(pageData, pageSize, isRefresh)

                    if (isRefresh) {
                        data.value = pageData
                        refreshState.value = NetworkState.success()
                    } else {
                        // A new list of old plus new items is built rather than changing the list
                        // the LiveData already holds.
                        val allData = arrayListOf<T>()
                        allData.addAll(data.value ?: listOf())
                        allData.addAll(pageData)
                        data.value = allData
                        loadMoreState.value = NetworkState.success()
                    }
                }
                result.isError() -> {
                    val error = NetworkState.error(result.error)
                    if (isRefresh) {
                        refreshState.value = error
                    } else {
                        loadMoreState.value = error
                    }

                    // 保存重试回调
                    retry = { requestData(isRefresh) }
                }
            }
        }
    }
}
