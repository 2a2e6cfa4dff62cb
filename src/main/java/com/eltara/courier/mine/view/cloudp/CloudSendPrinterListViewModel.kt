/*
 * Supplies the printer list screen with a paged list of printers and a snapshot of its total.
 */
package com.eltara.courier.mine.view.cloudp

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.mine.view.cloudp.model.CloudPrintService
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean

/**
 * Cloud send printer list ViewModel
 */
class CloudSendPrinterListViewModel : BaseViewModel() {
    // 分页数据源
    private var dataSource = object :
            PagingDataSource<CloudPrinterBean>(20) {
        // Pages of 20 are fetched by offset and limit from CloudPrintService.
        override fun fetchDataFromNetwork(
                offset: Int, limit: Int, isRefresh: Boolean
        ) = asPagingLiveData {
            CloudPrintService.getPrinterList(offset, limit)
        }
    }

    val listing: Listing<CloudPrinterBean>
        get() {
            val listing = dataSource.listing
            // Each access copies the total as it stands at that moment into totalPrintNum. It may
            // be null before the first load. Later changes to total are not forwarded until
            // listing is read again.
            totalPrintNum.value = Event(listing.total.value)
            return listing
        }
    val totalPrintNum = MutableLiveData<Event<Int?>>()

    fun refresh() {
        // Calls the data source's refresh action directly instead of going through the listing
        // getter, so totalPrintNum is not updated here.
        dataSource.listing.refresh.invoke()
    }


}
