/*
 * Runs cloud printer actions (print a QR code, rename, unbind, fetch details) against the printer
 * held in printerInfo and exposes a paged customer listing. Each action launches in uiScope with
 * its own CoroutineExceptionHandler, shows a loading message, calls CloudPrintService, then
 * reports success through an Event LiveData or a toast. A failure anywhere in the coroutine skips
 * the remaining steps and runs that action's handler instead.
 */
package com.eltara.courier.mine.view.cloudp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.view.cloudp.model.CloudPrintService
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterCustomerBean

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CloudPrinterConfigViewModel : BaseViewModel() {

    /**
     * Must be set before printQrCode, updatePrinterName or unbindPrinter, which read siid with !!
     * and throw inside their coroutines when it is null.
     */
    var printerInfo: CloudPrinterBean? = null

    /**
     * The page size passed to PagingDataSource is 20.
     */
    private var dataSource: PagingDataSource<CloudPrinterCustomerBean> =
        object : PagingDataSource<CloudPrinterCustomerBean>(20) {
            override fun fetchDataFromNetwork(
                offset: Int,
                limit: Int,
                isRefresh: Boolean
            ): LiveData<Result<List<CloudPrinterCustomerBean>>> {

                return asPagingLiveData {
                    val stubbedJobs = ArrayList<CloudPrinterCustomerBean>()
                    // Each fetch returns this empty list, whatever the offset, limit or isRefresh
                    // values.
                    CommonPagingResult<CloudPrinterCustomerBean>(
                        0,
                        "200",
                        "success",
                        stubbedJobs
                    )
                }

            }

        }

    fun getListing(): Listing<CloudPrinterCustomerBean> {
        return dataSource.listing
    }

    /**
     * 更新打印机名称
     */
    val eventUpdatePrinterName = MutableLiveData<Event<String>>()

    /**
     * 打印机解绑
     */
    val eventUnbindPrinter = MutableLiveData<Event<Boolean>>()

    /**
     * 同步指定siid的打印机信息
     */
    val eventFetchPrinterInfo = MutableLiveData<Event<CloudPrinterBean>>()

    /**
     * 打印二维码
     */
    fun printQrCode() {
        val error = CoroutineExceptionHandler { _, it ->
            defaultHandle(it)
            showError(it)
            toast("打印失败")
        }
        uiScope.launch(error) {
            showLoading("正在打印")
            CloudPrintService.printQrCode(printerInfo?.siid!!)
            // Hiding the loading message and the success toast happen only when printQrCode
            // returns without throwing.
            hideLoading()
            toast("打印成功")
        }
    }

    /**
     * 打印机修改
     */
    fun updatePrinterName(printerName: String) {
        val error = CoroutineExceptionHandler { _, it ->
            defaultHandle(it)
            showError(it)
        }
        uiScope.launch(error) {
            showLoading("正在修改")
            CloudPrintService.updatePrinterName(printerInfo?.siid!!, printerName)
            // The cached name changes only after the server call succeeds, so a failed rename
            // leaves printerInfo as it was.
            printerInfo?.printerName = printerName
            eventUpdatePrinterName.value = Event(printerName)
            hideLoading("修改成功")
            toast("修改成功")
        }
    }

    /**
     * 解绑打印机
     */
    fun unbindPrinter() {

        val error = CoroutineExceptionHandler { _, it ->
            defaultHandle(it)
            showError(it)
            toast("解绑失败")
        }

        uiScope.launch(error) {
            showLoading("正在解绑")
            CloudPrintService.unbindPrinter(printerInfo?.siid!!)
            // Observers get the unbind result only after the service call has returned.
            eventUnbindPrinter.value = Event(true)
            hideLoading("解绑成功")
            toast("解绑成功")
        }
    }


    /**
     * 获取打印机详情，刷新打印机状态
     */
    fun fetchPrinterInfo() {

        val error = CoroutineExceptionHandler { _, it ->
            defaultHandle(it)
            showError(it)
            // This is the only handler here that also hides the loading message.
            hideLoading()
        }

        uiScope.launch(error) {

            showLoading("正在获取打印机信息...")
            // This local value shadows the property and is only emitted through the event, so the
            // printerInfo field keeps its old data. A null printerInfo sends an empty siid.
            val printerInfo = CloudPrintService.fetchPrinterInfo(printerInfo?.siid ?: "")
            eventFetchPrinterInfo.value = Event(printerInfo)
            hideLoading()
        }
    }

}
