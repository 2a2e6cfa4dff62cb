/*
 * Holds the state of the stamp number screen: a list paged 20 at a time for the current status and
 * keyword, the selected stamp IDs, and the chosen print type and printer. Cancelling sends the
 * selected IDs to the service, drops them from the loaded list and signals the view to clear its
 * selection. Printing and stopping only build parameters and emit one-shot events for the view to
 * act on.
 */
package com.eltara.courier.stamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.join
import com.eltara.courier.print.data.IPrinter
import com.eltara.courier.print.params.StampParams
import com.eltara.courier.stamp.api.StampService
import com.eltara.courier.stamp.bean.StampNumData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StampNumManagerViewModel : BaseViewModel() {

    companion object {
        const val STAMP_BAR_WITH_QRCODE = 0
        const val STAMP_ONLY_BAR = 1
        const val STAMP_ONLY_QRCODE = 2
    }

    private val pagingDataSource = StampPagingSource()

    /**
     * Read on every page fetch, so a new value takes effect on the next load or refresh.
     */
    var currentStampStatus: Int = 0
    val currentSelectedStamps = MutableLiveData<ArrayList<String>>()
    /**
     * One of the three STAMP_ constants; any other value yields print params with neither code
     * type set.
     */
    var currentSelectStampType: Int = 0
    var currentSelectedPrinter: IPrinter? = null

    val eventClearSelectedList = MutableLiveData<Event<Unit>>()

    /**
     * Only stores the keyword; no load is started here.
     */
    fun setFilterParams(key: String = "") {
        pagingDataSource.setSearchKey(key)
    }

    val listing: Listing<StampNumData>
        get() = pagingDataSource.listing

    fun updateSelectedStamps(select: ArrayList<String>) {
        currentSelectedStamps.value = select
    }

    /**
     * The same LiveData that backs the listing, so edits to it change what the list shows.
     */
    private val stamps: MediatorLiveData<List<StampNumData>> = listing.data

    /**
     * 作废邮戳
     */
    fun requestCancelStamp() {
        // On any failure, including from the service, the error is handled and loading is hidden;
        // the local list stays untouched because removal comes after the network call.
        val handler = CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            hideLoading()
        }
        uiScope.launch(handler) {
            showLoading("正在作废邮码...")
            val s = selectedStamps.join(",")
            StampService.cancelStamps(s)
            // Removal reads selectedStamps, so it runs before the clear event lets the view reset
            // the selection.
            removeCancelStamp()
            eventClearSelectedList.value = Event(Unit)
            // If every loaded stamp was cancelled, a refresh loads the next set instead of leaving
            // an empty page.
            if (stamps.value.isNullOrEmpty()) {
                //没有数据则需要刷新一下
                listing.refresh.invoke()
            }
            hideLoading()
        }
    }

    private fun removeCancelStamp() {
        (stamps.value ?: emptyList<StampNumData>()).toMutableList().run {
            removeAll {
                selectedStamps.contains(it.id)
            }
            stamps.value = this
        }
    }

    /**
     * 处理打印
     */
    fun dealStampPrint() {
        val printParams = StampParams()
        // For example, type 1 sets only the barcode flag, while type 0 sets both barcode and QR
        // code.
        when (currentSelectStampType) {
            STAMP_BAR_WITH_QRCODE -> {
                printParams.setPrintBarcode()
                printParams.setPrintQRCode()
            }
            STAMP_ONLY_BAR -> {
                printParams.setPrintBarcode()
            }
            STAMP_ONLY_QRCODE -> {
                printParams.setPrintQRCode()
            }
        }
        printParams.setStampIds(selectedStamps)
        // device type 0 is reported as true
        if (currentSelectedPrinter?.getDeviceType() == 0) {
            eventPrintStamp.value = Event(Pair(true, printParams))
        } else {
            eventPrintStamp.value = Event(Pair(false, printParams))
        }
    }

    val eventPrintStamp = MutableLiveData<Event<Pair<Boolean, StampParams>>>()

    fun dealStopPrintStamp() {
        // Uses the same device-type test as dealStampPrint; a null printer gives false.
        if (currentSelectedPrinter?.getDeviceType() == 0) {
            eventStopPrint.value = Event(true)
        } else {
            eventStopPrint.value = Event(false)
        }
    }

    val eventStopPrint = MutableLiveData<Event<Boolean>>()

    /**
     * Empty until a selection has been posted, so cancel and print then work on no IDs.
     */
    val selectedStamps: List<String>
        get() = currentSelectedStamps.value ?: listOf()

    internal inner class StampPagingSource : PagingDataSource<StampNumData>(
        pageSize = 20
    ) {
        private var keyword: String? = null

        fun setSearchKey(key: String = "") {
            keyword = key
        }

        // isRefresh is not used; offset and limit come from the paging base, while status and
        // keyword are read at call time.
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<StampNumData>>> {
            return asPagingLiveData {
                StampService.getStampList(currentStampStatus, offset, limit, keyword)
            }
        }
    }
}
