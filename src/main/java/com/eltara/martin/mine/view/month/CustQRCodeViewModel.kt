/*
 * Loads and prints the QR code for a monthly customer. init stores the customer and starts two
 * independent requests: one fills qrCode with the code content, and the other fills comCodes with
 * the cooperating courier companies. Either request shows only a toast if it fails.
 * printMonthQRCode later reads both LiveData values and sends them, with the customer's name and
 * number, to the chosen cloud printer. Progress is reported through globalLoading as a loading
 * event followed by a success or error event.
 */
package com.eltara.martin.mine.view.month

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.eltara.api.CourierHelperApi
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.martin.mine.bean.MonthCustomer
import com.eltara.martin.mine.view.printer.CloudPrinterInfo

class CustQRCodeViewModel : ViewModel() {

    /**
     * Set only by init, so reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var customer: MonthCustomer

    val qrCode = MutableLiveData<String>()
    val comCodes = MutableLiveData<String>()
    /**
     * Carries the loading, success and error states that are posted around printer lookups and the
     * print request.
     */
    val globalLoading = MediatorLiveData<Event<NetworkState>>()

    var defaultChooseMachineId: String? = null
    var defaultChooseMachineType: String? = null
    var choosePrinter: String? = null


    /**
     * Must run before printMonthQRCode, which reads customer. The two fetches run in parallel, and
     * either may finish first.
     */
    fun init(customer: MonthCustomer) {
        this.customer = customer
        fetchQRCode()
        fetchCoopCompanies()
    }

    private fun fetchCoopCompanies() {
        CourierHelperApi.getMonthCoopCompanies(customer.id.toString(),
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
        CourierHelperApi.getMonthQRCodeContent(customer.id.toString(),
            object : CourierHelperApi.GetMonthQRCodeContentCallBack {
                override fun getMonthQRCodeContentSuc(content: String) {
                    // postValue can be called from the callback's thread, and observers receive
                    // the value on the main thread.
                    qrCode.postValue(content)
                }

                override fun getMonthQRCodeContentFail(reason: String) {
                    toast("获取二维码失败，$reason")
                }
            })
    }

    private fun getSavedCloudPrinters(
        showLoading: Boolean = false,
        onGetPrinters: (List<CloudPrinterInfo>) -> Unit
    ) {
        // Events and toasts depend on showLoading, so a silent lookup leaves globalLoading
        // untouched and stays quiet on empty or failed results.
        if (showLoading) {
            globalLoading.postValue(Event(NetworkState.loading("正在获取打印机信息...")))
        }
        CourierHelperApi.getSavedCloudPrinters(object : CourierHelperApi.GetSavedCloudPrintersCallBack {
            override fun getSuc(printerList: MutableList<CloudPrinterInfo>) {
                if (showLoading) {
                    globalLoading.postValue(Event(NetworkState.success()))
                }
                // Printers reach the caller only on success, because notData and getFail never
                // call onGetPrinters.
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
        val siid = printer.siid ?: ""
        val upsign = printer.upsign
        val id = printer.id
        // Until fetchQRCode has delivered, qrCode.value is null and becomes an empty string, so
        // printing stops here with a toast instead of sending no code.
        val qrCode = qrCode.value ?: ""
        if (qrCode.isEmpty()) {
            toast("未获取到二维码")
            return
        }
        // Loading is posted before the request, and each callback below ends it with either
        // success or error.
        globalLoading.postValue(Event(NetworkState.loading("正在打印...")))
        // Missing company codes are sent as an empty string instead of blocking the print.
        CourierHelperApi.printMonthPic(qrCode, customer.name, customer.no, comCodes.value
                ?: "", devType, id, siid, upsign, object : CourierHelperApi.PrintMonthPicCallBack {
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
