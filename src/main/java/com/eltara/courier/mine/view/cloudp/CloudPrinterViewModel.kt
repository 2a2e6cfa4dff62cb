/*
 * Keeps the chosen way of adding a cloud printer and runs the bind request, reporting the outcome
 * through event LiveData. requestAddPrinter launches on uiScope and shows a loading message before
 * calling CloudPrintService.bindCloudPrinter. On success it posts the returned printer. On failure
 * its exception handler posts either an error tip or a delayed restart of scanning.
 * getResultParams pulls the siid value out of a scanned string.
 */
package com.eltara.courier.mine.view.cloudp

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.mine.view.cloudp.model.CloudPrintService
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CloudPrinterViewModel : BaseViewModel() {
    companion object{
        const val ADD_MODE_SCAN = 0
        const val ADD_MODE_BATCH_SCAN = 1
        const val ADD_MODE_MANUAL = 2
    }

    val addPrinterMode = MutableLiveData<Int>()//记录选中状态，0：单个扫码，1：批量扫码，2：手动输入

    val eventShowErrorTip = MutableLiveData<Event<String>>()

    val eventDelayStartScan = MutableLiveData<Event<Long>>()

    val eventHasAddedPrinter = MutableLiveData<Event<CloudPrinterBean>>()

    fun updateAddPrinterMode(addMode: Int) {
        addPrinterMode.value = addMode
    }

    /**
     * Falls back to ADD_MODE_SCAN while no mode has been set.
     */
    fun getAddPrinterMode() = addPrinterMode.value ?: ADD_MODE_SCAN


    fun requestAddPrinter(content: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
            // A server 401 shows its message as a tip (empty if null) and returns before the
            // rescan event. Every other failure posts 1000 to restart scanning.
            if(e is ServerCodeError) {
                if (e.code == "401") {
                    eventShowErrorTip.value = Event(e.msg ?: "")
                    return@CoroutineExceptionHandler
                }
            }
            eventDelayStartScan.value = Event(1000L)
        }) {

            showLoading("正在绑定云打印机...")

            // A null scan result is sent to the bind call as an empty string.
            val uid = content ?: ""
            val resp = CloudPrintService.bindCloudPrinter(uid)

            eventHasAddedPrinter.value = Event(resp)

            hideLoading()
        }
    }

    // 取出扫码结果中 siid= 之后、下一个 & 之前的内容
    fun getResultParams(result: String): String {
        // Takes the first "siid=" and skips its 5 characters, cutting at the next "&" if there is
        // one. For example "x?siid=A7&t=1" gives "A7", "siid=A7" gives "A7", and a string without
        // "siid=" gives "".
        return if (result.indexOf("siid=") != -1) {
            result.substring(result.indexOf("siid=") + 5).let { it ->
                it.takeIf { it.indexOf("&") != -1 }?.let {
                    it.substring(0, it.indexOf("&"))
                } ?: it
            }
        } else {
            ""
        }
    }

}
