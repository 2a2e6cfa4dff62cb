/*
 * Loads the cloud printer list, recharge records and voucher usage details from PrinterService on
 * uiScope, and publishes each into its own LiveData. All three loads report progress through the
 * single eventLoadStatus stream as RUNNING, then SUCCESS or FAILED, so overlapping fetches share
 * one status. Each launch gets a CoroutineExceptionHandler that runs defaultHandle and posts
 * FAILED. Because of that, a failed request never overwrites the previously loaded list.
 */
package com.eltara.courier.print.viewmodel

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.print.model.api.PrinterService
import com.eltara.courier.print.model.vo.CloudPrinterData
import com.eltara.courier.print.model.vo.RechargeRecordInfo
import com.eltara.courier.print.model.vo.VoucherUsageDetailInfo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CloudPrinterVM : BaseViewModel() {
    /**
     * This status is shared by all three fetch methods, so it reflects whichever load changed it
     * last.
     */
    val eventLoadStatus: MutableLiveData<Event<Status>> = MutableLiveData()

    val printerList: MutableLiveData<List<CloudPrinterData>> = MutableLiveData()

    val recordList: MutableLiveData<ArrayList<RechargeRecordInfo>> = MutableLiveData()

    val detailList: MutableLiveData<ArrayList<VoucherUsageDetailInfo>> = MutableLiveData()

    fun fetchPrinterList(isLoading: Boolean = false) {
        // With isLoading false this is a silent refresh: errors still go through defaultHandle,
        // but no status is posted and showError is not called.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            if (isLoading) eventLoadStatus.value = Event(Status.FAILED)
        }

        uiScope.launch(handler) {
            if (isLoading) eventLoadStatus.value = Event(Status.RUNNING)
            // If this call throws, the SUCCESS line never runs, and printerList keeps its old
            // value.
            printerList.value = PrinterService.getCloudPrinterList()
            if (isLoading) eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }

    /**
     * This is null until the first successful fetchPrinterList.
     */
    fun getPrinterListValue() = printerList.value

    fun fetchRechargeRecords() {
        // Unlike fetchPrinterList, this always shows the error and always posts FAILED.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            showError(throwable)
            eventLoadStatus.value = Event(Status.FAILED)
        }

        uiScope.launch(handler) {
            eventLoadStatus.value = Event(Status.RUNNING)
            // A null response becomes an empty list, so observers get an empty result rather than
            // null.
            recordList.value = PrinterService.getCNPayedRecord() ?: ArrayList()
            eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }

    fun fetchVoucherUsageDetails() {
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            showError(throwable)
            eventLoadStatus.value = Event(Status.FAILED)
        }

        uiScope.launch(handler) {
            eventLoadStatus.value = Event(Status.RUNNING)
            // Same pattern: a null result becomes an empty list, and an exception leaves
            // detailList unchanged.
            detailList.value = PrinterService.getVoucherUsageDetails() ?: ArrayList()
            eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }
}
