/*
 * Backs a paged list of delivery output records that can be filtered by date, output operator and
 * output type. The anonymous paging source reads the three public filter fields each time it
 * builds a page request, so the screen sets them before refreshing the listing. Date and operator
 * options are loaded from DispatchService on the first click, cached in private lists and
 * delivered as one-shot Events. Type options come from a fixed companion list. The isAll checks
 * let the screen tell whether each filter is at its catch-all value.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.OutputName
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RecordOutputViewModel : BaseViewModel() {

    // 筛选日期
    var filterDate: String = ""

    // 筛选出库员
    var filterOutputName: OutputName? = null

    // 筛选出库类型
    var filterOutputType: String = ""

    /**
     * Its helper methods read the outer view model's filter fields when the request is built, so
     * changed filters apply to the next fetch.
     */
    private val pagingDataSource = object : PagingDataSource<DeliveryOrder>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean):
                LiveData<Result<List<DeliveryOrder>>> {
            return asPagingLiveData {
                DispatchService.findList(
                    offset = offset,
                    limit = limit,
                    status = getStatus(),
                    chooseOutputDate = chooseOutputDate(),
                    outputor = getOutputorId()
                )
            }
        }

        // Maps the displayed type label to the status sent to the server. Both the initial empty
        // string and "全部" fall to the else branch, so both request "OUTPUT".
        private fun getStatus() = when (filterOutputType) {
            OUTPUT_TYPE_RECEIVE -> {
                "RECEIVE"
            }
            OUTPUT_TYPE_REJECTED -> {
                "REJECTED"
            }
            else -> {
                "OUTPUT"
            }
        }

        private fun chooseOutputDate(): String {
            return filterDate
        }

        // This is null while no operator is chosen, so no operator id is passed.
        private fun getOutputorId() = filterOutputName?.userId
    }

    private val filterDates = arrayListOf<String>()

    val eventFilterDate = MutableLiveData<Event<List<String>>>()

    private val filterOutputNames = arrayListOf<OutputName>()

    val eventFilterOutputName = MutableLiveData<Event<List<OutputName>>>()

    val eventFilterOutputType = MutableLiveData<Event<List<String>>>()

    val listing get() = pagingDataSource.listing

    /**
     * True when the chosen date is not in the loaded list, as with the initial empty string, or
     * when it is the list's last entry.
     */
    fun isAllDate(): Boolean {
        val index = filterDates.indexOf(filterDate)
        return index == -1 || index == filterDates.lastIndex
    }

    fun onDateFilterClick() {
        // The date list is fetched only once, and later clicks reuse the cached list.
        if (filterDates.isNotEmpty()) {
            eventFilterDate.value = Event(filterDates)
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            showLoading("加载中...")
            val dateList = DispatchService.fetchDateList()
            hideLoading()
            filterDates.clear()
            filterDates.addAll(dateList)
            eventFilterDate.value = Event(filterDates)
        }
    }

    /**
     * Index 0 is the "全部" placeholder added at load time. Choosing it counts as all, and so does
     * having no match, which includes a null filter before loading.
     */
    fun isAllOutputName(): Boolean {
        val index = filterOutputNames.indexOfFirst {
            it == filterOutputName
        }
        return index == -1 || index == 0
    }

    fun onOutputNameFilterClick() {
        if (filterOutputNames.isNotEmpty()) {
            eventFilterOutputName.value = Event(filterOutputNames)
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            showError(exception)
            exception.defaultHandle()
        }) {
            showLoading("加载中...")
            val nameList = DispatchService.getOutputNames()
            hideLoading()
            filterOutputNames.clear()
            // This placeholder is what isAllOutputName recognises by its position at index 0.
            filterOutputNames.add(OutputName("", "全部", null))
            filterOutputNames.addAll(nameList)
            eventFilterOutputName.value = Event(filterOutputNames)
        }
    }

    fun onOutputTypeFilterClick() {
        eventFilterOutputType.value = Event(
            OUTPUT_TYPE_OPTIONS
        )
    }

    /**
     * Unlike the other checks, this one does not treat the initial empty filterOutputType as all,
     * although getStatus still sends "OUTPUT" for it.
     */
    fun isAllOutputType(): Boolean {
        return filterOutputType == OUTPUT_TYPE_ALL
    }

    companion object {
        private const val OUTPUT_TYPE_ALL = "全部"
        private const val OUTPUT_TYPE_RECEIVE = "签收出库"
        private const val OUTPUT_TYPE_REJECTED = "退回件出库"
        val OUTPUT_TYPE_OPTIONS = arrayListOf<String>(
            OUTPUT_TYPE_ALL,
            OUTPUT_TYPE_RECEIVE,
            OUTPUT_TYPE_REJECTED
        )
    }
}
