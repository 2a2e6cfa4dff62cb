/*
 * Supports showing and printing a monthly customer's QR code. init(customer) must be called first:
 * it sets the lateinit customer and starts two independent requests through CourierHelperApi
 * callbacks, one for the QR content into qrCode and one for the cooperating company codes into
 * comCodes. printMonthQRCode reads whatever those two LiveData hold at call time. It refuses to
 * print before the QR content has arrived, but sends an empty string if the company codes are
 * missing. Print progress and outcome are posted as Event-wrapped NetworkState values on
 * globalLoading, and failures are shown as toasts.
 */
package com.eltara.courier.mine.view.month

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eltara.api.CourierHelperApi
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.bean.MonthCustomer
import com.eltara.courier.mine.view.printer.CloudPrinterInfo
import com.eltara.courier.print.data.CloudPrinter

class CustQRCodeViewModel : ViewModel() {

    val qrCode = MutableLiveData<String>()
    val comCodes = MutableLiveData<String>()

    val globalLoading = MediatorLiveData<Event<NetworkState>>()

    var choosePrinter: String? = null
    var defaultChooseMachineType: String? = null
    var defaultChooseMachineId: String? = null
    /**
     * Reading this before init throws UninitializedPropertyAccessException, and printMonthQRCode
     * reads it.
     */
    private lateinit var customer: MonthCustomer

    fun init(customer: MonthCustomer) {
        this.customer = customer
        fetchQRCode()
        fetchCoopCompanies()
    }

    private fun fetchCoopCompanies() {
        CourierHelperApi.getMonthCoopCompanies(
            customer.id.toString(),
            object : CourierHelperApi.GetMonthCoopCompaniesCallBack {
                override fun getMonthCoopCompaniesSuc(companies: String) {
                    comCodes.postValueIfNew(companies)
                }

                override fun getMonthCoopCompaniesFail(reason: String) {
                    toast("获取合作快递失败，$reason")
                }
            })
    }

    private fun fetchQRCode() {
        CourierHelperApi.getMonthQRCodeContent(
            customer.id.toString(),
            object : CourierHelperApi.GetMonthQRCodeContentCallBack {
                override fun getMonthQRCodeContentSuc(content: String) {
                    qrCode.postValue(content)
                }

                override fun getMonthQRCodeContentFail(reason: String) {
                    toast("获取二维码失败，$reason")
                }
            })
    }

    /**
     * Only getSuc reaches onGetPrinters, while notData and getFail never call it. With showLoading
     * false, nothing is posted or shown in those two cases.
     */
    private fun getSavedCloudPrinters(
        showLoading: Boolean = false,
        onGetPrinters: (printerList: List<CloudPrinterInfo>) -> Unit
    ) {
        if (showLoading) {
            globalLoading.postValue(Event(NetworkState.loading("正在获取打印机信息...")))
        }
        CourierHelperApi.getSavedCloudPrinters(object : CourierHelperApi.GetSavedCloudPrintersCallBack {
            override fun getSuc(printerList: List<CloudPrinterInfo>) {
                if (showLoading) {
                    globalLoading.postValue(Event(NetworkState.success()))
                }
                onGetPrinters(printerList)
            }

            override fun notData() {
                if (showLoading) {
                    globalLoading.postValue(Event(NetworkState.error()))
                    toast("没有打印机...")
                }
            }

            override fun getFail(toast: String) {
                if (showLoading) {
                    globalLoading.postValue(Event(NetworkState.error()))
                    toast("获取打印机失败，$toast")
                }
            }
        })
    }

    fun printMonthQRCode(printer: CloudPrinter) {
        val devType = printer.devType
        // A null siid is sent as an empty string, and the other printer fields are passed as they
        // are.
        val siid = printer.siid ?: ""
        val upsign = printer.upsign
        val id = printer.id
        // This local value hides the qrCode LiveData. It is empty both when the fetch failed and
        // when it is still pending.
        val qrCode = qrCode.value.orEmpty()
        if (qrCode.isEmpty()) {
            toast("未获取到二维码")
            return
        }
        // Loading is posted only after the check passes, so the early return leaves globalLoading
        // unchanged.
        globalLoading.postValue(Event(NetworkState.loading("正在打印...")))
        CourierHelperApi.printMonthPic(
            qrCode,
            customer.name,
            customer.no,
            comCodes.value.orEmpty(),
            devType,
            id,
            siid,
            upsign,
            object : CourierHelperApi.PrintMonthPicCallBack {
                override fun printMonthPicSuc() {
                    globalLoading.postValue(Event(NetworkState.success()))
                    toast("打印成功")
                }

                override fun printMonthPicFail(reason: String) {
                    globalLoading.postValue(Event(NetworkState.error()))
                    toast("打印失败，$reason")
                }
            })
    }
}
