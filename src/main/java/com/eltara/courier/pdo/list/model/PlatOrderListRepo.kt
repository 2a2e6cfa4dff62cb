/*
 * A subclass supplies its paging source through createPagingSource. The base creates it lazily on
 * the first use of listing, removeMatching or clear, and forwards those calls to it. Screens fill
 * extra through putExtra before loading, and sendSms runs the SMS call off the main thread.
 */
package com.eltara.courier.pdo.list.model

import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem
import com.eltara.courier.pdo.model.PDOApi
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the platform-order list sources (common, search, abnormal): one paging source made by
 * the subclass, the query extras the list screens put in (tab status, keyword, warning type), and
 * the actions every list offers on one order.
 */
abstract class PlatOrderListRepo {

    protected val api: PDOApi
        get() = PDOService.API

    /** Query parameters read by the paging source on each request. */
    val extra: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Lazy, so createPagingSource is not run from the base constructor before subclass properties
     * exist; clear on a repo never used still creates the source first.
     */
    private val pagingSource: PagingDataSource<IPlatOrderItem> by lazy { createPagingSource() }

    val listing: Listing<IPlatOrderItem>
        get() = pagingSource.listing

    abstract fun createPagingSource(): PagingDataSource<IPlatOrderItem>

    fun putExtra(key: String, value: Any?) {
        extra[key] = value
    }

    /** Removes the orders matching [predicate] from the list shown; true when one was removed. */
    fun removeMatching(predicate: (IPlatOrderItem) -> Boolean): Boolean =
        pagingSource.removeMatching(predicate)

    /** Sends the pick-up notice SMS to the sender of [expId]; a server error is thrown. */
    suspend fun sendSms(expId: Long) {
        // getDataOrThrow turns a failed answer into an exception, which propagates out of sendSms
        // to the caller's coroutine.
        withContext(Dispatchers.IO) { api.sendSms(expId).getDataOrThrow() }
    }

    open fun clear() {
        pagingSource.clear()
    }
}
