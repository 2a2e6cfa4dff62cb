/*
 * Holds the paged reconciliation bill list and the per-worker detail list, each backed by its own
 * inner PagingDataSource that shares PAGE_SIZE and the API_C client. Callers store filters with
 * setFilterParams or setDetailRequestParams, and each source reads them on its next fetch, picking
 * the unpaid or paid endpoint by reconciliationType. The list's LiveData is also held as billList
 * so that screens can patch single rows locally: each update or remove copies the current value,
 * edits the copy and posts it, leaving the paging source untouched.
 */
package com.eltara.courier.reconciliation.model.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.reconciliation.model.vo.ReconciliationDetailInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationListInfo

/**
 * 对账单仓库
 */

class CheckBillRepo {

    companion object {
        /**
         * Page size handed to both paging sources below.
         */
        private const val PAGE_SIZE = 10

        val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C, ReconciliationApi::class.java)

        /**
         * Only RECONCILIATION_TYPE_UN_PAID is tested in the fetch branches, so this value and any
         * other value fall through to the paid requests.
         */
        const val RECONCILIATION_TYPE_PAID = 0

        const val RECONCILIATION_TYPE_UN_PAID = 1
    }

    private val dataSource: ReconciliationPagingSource = ReconciliationPagingSource()

    val listing: Listing<ReconciliationListInfo> = dataSource.listing

    /**
     * The MediatorLiveData behind listing; the share methods below post edited copies into it, so
     * observers of listing see local edits without a refetch.
     */
    private val billList = listing.data

    private val detailDataSource: ReconciliationDetailPagingSource = ReconciliationDetailPagingSource()

    val detailListing: Listing<ReconciliationDetailInfo> = detailDataSource.listing

    fun clear() {
        dataSource.clear()
    }

    /**
     * position must be a valid index of the current list, or the assignment in update throws
     * IndexOutOfBoundsException.
     */
    fun updateShareDataWithIndex(data: ReconciliationListInfo, position: Int) {
        update(billList, data, position)
    }

    fun removeShareDataWithIndex(position: Int) {
        remove(billList, position)
    }

    fun updateShareData(data: ReconciliationListInfo) {
        update(billList, data)
    }

    fun removeShareDataWithUserId(workerId: Long) {
        remove(billList, workerId)
    }

    fun setFilterParams(
        timeStart: String?,
        timeEnd: String?,
        workers: String?,
        reconciliationType: Int
    ) {
        dataSource.setFilterParams(timeStart, timeEnd, workers, reconciliationType)
    }


    /**
     * postValue hands the new list to the main thread later, so observers receive the edit
     * asynchronously.
     */
    private fun update(listingData: MediatorLiveData<List<ReconciliationListInfo>>, data: ReconciliationListInfo, position: Int) {
        val list = listingData.value ?: emptyList()
        list.toMutableList().also {
            it[position] = data
            listingData.postValue(it)
        }
    }

    /**
     * An out-of-range position leaves the list unchanged, but a copy is still posted.
     */
    private fun remove(listingData: MediatorLiveData<List<ReconciliationListInfo>>, position: Int) {
        val list = listingData.value ?: emptyList()
        val mutableList = list.toMutableList()
        if (position in mutableList.indices) {
            mutableList.removeAt(position)
        }
        listingData.postValue(mutableList)
    }

    /**
     * Only the first row whose workerId matches is replaced, and with no match an unchanged copy
     * is posted; e.g. rows with workerIds [5, 7, 5] and data.workerId 5 replace index 0 only.
     */
    private fun update(listingData: MediatorLiveData<List<ReconciliationListInfo>>, data: ReconciliationListInfo) {
        val list = listingData.value ?: emptyList()
        list.toMutableList().also {
            outside@for ((index, info) in it.withIndex()) {
                if (info.workerId == data.workerId) {
                    it[index] = data
                    break@outside
                }
            }
            listingData.postValue(it)
        }

    }

    /**
     * Unlike the update by worker, this drops every matching row through the iterator; e.g. [5, 7,
     * 5] with workerId 5 leaves [7].
     */
    private fun remove(listingData: MediatorLiveData<List<ReconciliationListInfo>>, workerId: Long) {
        val list = listingData.value ?: emptyList()
        val mutableList = list.toMutableList()
        with(mutableList.iterator()) {
            while (hasNext()) {
                next().takeIf {
                    it.workerId == workerId
                }?.let {
                    remove()
                }
            }
        }
        listingData.postValue(mutableList)
    }

    private inner class ReconciliationPagingSource : PagingDataSource<ReconciliationListInfo>(PAGE_SIZE) {

        // 对账单列表状态 已对账/未对账
        private var reconciliationType: Int = 0

        private var timeStart: String? = null

        private var timeEnd: String? = null

        private var workers: String? = null


        /**
         * Only stores the filters; they take effect on the next fetchDataFromNetwork.
         */
        fun setFilterParams(
            timeStart: String?,
            timeEnd: String?,
            workers: String?,
            reconciliationType: Int
        ) {
            this.timeStart = timeStart
            this.timeEnd = timeEnd
            this.workers = workers
            this.reconciliationType = reconciliationType
        }

        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<ReconciliationListInfo>>> {
            return asPagingLiveData {
                // Type 1 picks the unpaid endpoint and anything else the paid one; null filters
                // are sent as empty strings.
                when (reconciliationType) {
                    RECONCILIATION_TYPE_UN_PAID -> {
                        API_C.getUnPaidExpress( timeStart ?: "", timeEnd ?: "", workers ?: "")
                    }
                    else -> {
                        API_C.getPaidExpress( timeStart ?: "", timeEnd ?: "", workers ?: "")
                    }
                }
            }
        }

    }



    /**
     * Resets only the detail source; clear handles the bill list.
     */
    fun clearDetail() {
        detailDataSource.clear()
    }

    private inner class ReconciliationDetailPagingSource : PagingDataSource<ReconciliationDetailInfo>(PAGE_SIZE) {

        /** 时间范围 开始 */
        private var timeStart: String? = null
        /** 时间范围 结束 */
        private var timeEnd: String? = null
        /** 用户id */
        private var workerId: String? = null
        /** 对账类型 已对账/未对账 */
        private var reconciliationType: Int = 0
        /** 支付方式 */
        private var payWay: String? = null

        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<ReconciliationDetailInfo>>> {
            return asPagingLiveData {
                // Both branches forward offset and limit; payWay is sent only for paid details and
                // may be null there, while the unpaid request leaves it out.
                when (reconciliationType) {
                    RECONCILIATION_TYPE_UN_PAID -> {
                         API_C.getUnPaidExpressDetail(timeStart ?: "", timeEnd ?: "", workerId ?: "", offset, limit)
                    }
                    else -> {
                        API_C.getPaidExpressDetail(timeStart ?: "", timeEnd ?: "", workerId ?: "", payWay, offset, limit)
                    }
                }
            }
        }

        fun setFilterParams(timeStart: String?, timeEnd: String?, workerId: String?, payWay: String?, reconciliationType: Int) {
            this.timeStart = timeStart
            this.timeEnd = timeEnd
            this.workerId = workerId
            this.payWay = payWay
            this.reconciliationType = reconciliationType
        }
    }

    /**
     * Stores filters for the detail source; as with the list filters, the next fetch reads them.
     */
    fun setDetailRequestParams(timeStart: String?, timeEnd: String?, workerId: String?, payWay: String?,  reconciliationType: Int) {
        detailDataSource.setFilterParams(timeStart, timeEnd, workerId, payWay, reconciliationType)
    }
}
