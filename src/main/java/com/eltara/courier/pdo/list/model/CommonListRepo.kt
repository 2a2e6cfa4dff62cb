/*
 * Backs a paged order list that merges personal and business orders. Each page request launches a
 * coroutine on the main thread that queries personal orders and, on refresh only, business order
 * cards in parallel. It then posts loading, success or error states through a new LiveData.
 * Filters come from the extra map through tabStatus and keyword, and running totals stay on the
 * paging source between pages; clear cancels the shared scope.
 */
package com.eltara.courier.pdo.list.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.pdo.list.model.vo.BusinessOrderItem
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.data.live.WorkerStatus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class CommonListRepo : PlatOrderListRepo() {

    override fun createPagingSource(): PagingDataSource<IPlatOrderItem> {
        return MyPagingSource()
    }

    /**
     * Shared by every page request; SupervisorJob keeps one failed request from cancelling the
     * others, and once clear cancels it no later request runs.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Null for the plain list; subclasses override it to filter both queries by a term.
     */
    protected open val keyword: String?
        get() = null

    // Tab codes: 0 = waiting for pickup, 1 = got, 2 = payed, 3 = all (default)
    val tabStatus get() = (extra[EXTRA_TAB_STATUS] as String?)?.toInt() ?: 3

    /**
     * Maps the tab code for the personal query, e.g. tab 3 (all) is sent as 0 and tab 0 as 1; a
     * code outside 0..3 throws, and a non-numeric extra already fails in toInt.
     */
    val tabParam: Byte
        get() = when (tabStatus) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 0
            else -> throw IllegalArgumentException()
        }

    /**
     * Maps the same tab code to the name the business card query takes; it also throws outside
     * 0..3.
     */
    private val businessTabParam: String
        get() = when (tabStatus) {
            0 -> "WAIT_GOT"
            1 -> "GOT"
            2 -> "PAYED"
            3 -> "ALL"
            else -> throw IllegalArgumentException()
        }

    private inner class MyPagingSource : PagingDataSource<IPlatOrderItem>(
        10
    ) {
        /**
         * These totals are kept between calls. A non-refresh page skips the business query, so
         * businessTotal still holds the last refresh's count. For example, a refresh with personal
         * total 25 and card counts summing to 3 reports 28, and later pages keep adding that 3.
         */
        var personTotal = 0
        var businessTotal = 0


        /**
         * Returns the LiveData at once; the coroutine later fills it with loading, then success or
         * error.
         */
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<IPlatOrderItem>>> =
            MutableLiveData<Result<List<IPlatOrderItem>>>()
                .also { liveData ->
                    val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                        CoroutineExceptionHandler {
                        // A failing async child ends the launch, so an error from either query
                        // lands here and is posted.
                        override fun handleException(context: CoroutineContext, exception: Throwable) {
                            liveData.value = Result.error(exception)
                        }
                    }
                    uiScope.launch(handler) {
                        liveData.value = Result.loading()
                        // Read once, so both queries use the same term and the business items are
                        // tagged with it.
                        val keyword = keyword
                        val result: MutableList<IPlatOrderItem> = mutableListOf()
                        // Both queries start before either is awaited, so they run concurrently; a
                        // disabled order type skips its query.
                        val personDeferred = if (WorkerStatus.isDispatchEnable(ApplyType.PERSONAL)) {
                            async {
                                api.queryOrderList(tabParam, limit, offset, keyword).checkOrThrow()
                            }
                        } else null

                        // Business orders are only loaded on refresh
                        val businessDeferred =
                            if (isRefresh && WorkerStatus.isDispatchEnable(ApplyType.BUSINESS)) {
                                async {
                                    val data = mutableListOf<BusinessOrderItem>()
                                    val response = api.queryBusinessOrderCards(businessTabParam, keyword)
                                    // A null data list counts as no business items.
                                    data.addAll(response.dataOrThrow ?: emptyList())
                                    data
                                }
                            } else null
                        val personData: CommonPagingResult<PlatOrderItem>
                        val businessData: List<BusinessOrderItem>

                        personDeferred?.let {
                            personData = personDeferred.await()
                            result.addAll(personData.data)
                            personTotal = personData.total
                        }
                        businessDeferred?.let {
                            businessData = businessDeferred.await()
                            businessData.forEach { it.keyword = keyword }
                            // Inserted at index 0 so business cards sit above personal orders on
                            // the page.
                            result.addAll(0, businessData)
                            // The business total adds up expCount of each card, not the number of
                            // cards.
                            businessTotal = businessData.sumOf { it.expCount }
                        } ?: run {
                            // Reached only when the business query was skipped; it posts the same
                            // sum and list as the path below.
                            updateTotal(personTotal + businessTotal)
                            liveData.value = Result.success(result)
                            return@launch
                        }

                        updateTotal(personTotal + businessTotal)
                        liveData.value = Result.success(result)
                    }
                }

        override fun hasMoreData(pageData: List<IPlatOrderItem>, pageSize: Int, isRefresh: Boolean): Boolean {
            // Only personal items are paged, so business cards on a refresh page don't count: with
            // pageSize 10, 2 cards plus 8 personal orders gives 8 < 10 and paging stops.
            return pageData.count { IPlatOrderItem.isPersonal(it) } >= pageSize
        }
    }


    override fun clear() {
        // Cancelled before super.clear so in-flight queries stop posting to their LiveData.
        uiScope.cancel()
        super.clear()
    }

    companion object {
        const val EXTRA_TAB_STATUS = "PLAT_TAB_STATUS"
    }
}
