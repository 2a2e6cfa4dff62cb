/*
 * Coordinates printing of pickup and parcel codes through either a cloud printer or a Bluetooth
 * printer, and exposes the state of both through LiveData for the UI. The selected cloud printer
 * and the connected Bluetooth printer name together determine `available`. `startPrint` chooses a
 * route from `currentPrintType`. Cloud jobs run as coroutines calling `CloudPrintService`, while
 * Bluetooth jobs go to a background `PrintThread` whose callbacks drive the loading and toast
 * feedback. The init block must assign that thread before any print, stop or `onCleared` call
 * reaches it.
 */
package com.eltara.courier.print

import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.api.SendOrderBPRequest
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.printer.PrintThread
import com.eltara.courier.print.api.CloudPrintService
import com.eltara.courier.print.api.PrintService
import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.print.entity.Paper
import com.eltara.martin.print.BlueToothPrinterOperator
import com.eltara.util.SharedPrefsUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 打印控制
 * @see #PRINT_TYPE_AUTO 自动判断（有云打印机选择云打印机，否则选择蓝牙打印机）
 * @see #PRINT_TYPE_CLOUD 云打印
 * @see #PRINT_TYPE_BT 蓝牙打印
 *
 */
class PrintMenuViewModel : BaseViewModel() {

    /**
     * Starts as AUTO, but a started print switches it to CLOUD or BT. It keeps that value until
     * `setPrintType` is called, so a later AUTO decision is never made again on its own.
     */
    private var currentPrintType: Int = PRINT_TYPE_AUTO

    /*云打印*/
    val available = MutableLiveData<Boolean>()
    /**
     * Null means no cloud printer is selected. `setCloudPrinter` is the only method here that
     * writes it.
     */
    val cloudPrinter = MutableLiveData<CloudPrinter>()
    /*蓝牙打印机*/
    val btPrinter = MutableLiveData<String>()
    /**
     * Carries the params of the Bluetooth print that could not start, so whoever observes it
     * receives the job that failed.
     */
    val eventConnectFailed = MutableLiveData<Event<Array<Any>>>()

    /**
     * Filled once by the init block. If the query fails, it stays unset.
     */
    val paper = MutableLiveData<Paper>()

    /**
     * `refreshBTPrinter` runs before `printThread` is assigned, which works because it does not
     * touch the thread. Cloud printer and paper results arrive later, asynchronously.
     */
    init {
        refreshBTPrinter()
        printThread = PrintThread(InnerPrintCallback())
        printThread.start()
        autoSelectCloudPrinter()
        fetchPickupCodePaper()
    }

    private fun fetchPickupCodePaper() {
        // Failures go only to `defaultHandle`, so no loading or error state is shown for this
        // background fetch.
        uiScope.launch(CoroutineExceptionHandler { _, e -> defaultHandle(e) }) {
            paper.value = PrintService.queryParcelCodePaper()
        }
    }


//////////////////////////////////////////////////////////////////////////////////////////////////
// 蓝牙打印
//////////////////////////////////////////////////////////////////////////////////////////////////

    private fun isBTConnected() = BlueToothPrinterOperator.getInstance().isConnected

    /**
     * The operator reports the literal "未连接" when nothing is connected. That is mapped to null so
     * `btPrinterSelected` and `isPrinterAvailable` treat it as no printer.
     */
    fun refreshBTPrinter() {
        val pName = BlueToothPrinterOperator.getInstance().connectedPrinterName
        if (pName == "未连接") {
            setBTPrinter(null)
        } else {
            setBTPrinter(pName)
        }
    }

    private fun setBTPrinter(printerName: String?) {
        btPrinter.value = printerName
        // `available` is recomputed from both printers after each change.
        setValueIfNew(available, isPrinterAvailable())
    }

    /**
     * An empty Bluetooth name counts as no printer. For example, an empty name with a null cloud
     * printer gives false, while any non-null cloud printer gives true.
     */
    private fun isPrinterAvailable() = !btPrinter.value.isNullOrEmpty() || cloudPrinter.value != null

    /**
     * Null is passed on to the save call as well, so clearing the selection also reaches the
     * stored choice.
     */
    fun setCloudPrinter(printer: CloudPrinter?) {
        cloudPrinter.value = printer
        setValueIfNew(available, isPrinterAvailable())
        CloudPrintService.saveDispatchCloudPrinter(printer)
    }

    fun cloudPrinterSelected() = cloudPrinter.value != null

    fun btPrinterSelected() = !btPrinter.value.isNullOrEmpty()

    private fun selectedCloudPrinter() = cloudPrinter.value

    ////////////////////////////////////////////////////////////////////////////////////////
    // 云打印相关函数
    ////////////////////////////////////////////////////////////////////////////////////////

    fun startCloudPrint(params: Array<Any>) {
        // With no cloud printer selected, nothing happens and `currentPrintType` is left
        // unchanged.
        selectedCloudPrinter()?.also {
            currentPrintType = PRINT_TYPE_CLOUD
            // Three params mean a batch parcel-code print of (start, middle, count), where
            // `params[2]` must be an Int. Any other size is read as (code, mark) for a single
            // shelf code, which needs at least two params.
            if (params.size == 3) {
                //打印包裹编码
                printPkgCodeBatch(
                    it, params[0].toString(), params[1].toString(), params[2] as Int
                )
            } else {
                printShelfCode(it, params[0].toString(), params[1].toString())
            }
        }
    }

    private fun printShelfCode(printer: CloudPrinter, code: String, mark: String) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("开始打印...")
            CloudPrintService.singlePrintPickupCode(printer, code, mark)
            showSuccess()
        }
    }

    /**
     * The same values fill both `frame`/`start` and `area`/`middle`. For example, start "A", mid
     * "3" and count 20 give `printCount` "20". The printer is identified by its id, `devType`,
     * `siid` and `upsign`.
     */
    private fun printPkgCodeBatch(printer: CloudPrinter, start: String, mid: String, count: Int) {
        val request = SendOrderBPRequest().apply {
            frame = start
            area = mid
            this.start = start
            middle = mid
            printCount = count.toString()
            addUrl = DispatchConfig.qRCodeUrl
            machineid = printer.id
            type = printer.devType
            siid = printer.siid
            upsign = printer.upsign
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("开始打印...")
            CloudPrintService.batchPrintPickupCode(request)
            showSuccess()
            toast("正在打印包裹编码")
        }
    }

    /**
     * Does nothing when no cloud printer is selected.
     */
    private fun stopCloudPrint() {
        selectedCloudPrinter()?.also {
            uiScope.launch(CoroutineExceptionHandler { _, e ->
                showError(e)
                defaultHandle(e)
            }) {
                showLoading("正在停止打印...")
                CloudPrintService.stopPrintCode(it)
                showSuccess()
                toast("已停止打印")
            }
        }
    }

    /**
     * The Boolean parameter shares the loading method's name. Calls with a String argument still
     * reach the method. On failure the callback is never invoked.
     */
    private fun fetchOnlinePrinters(
        showLoading: Boolean,
        callback: ((List<CloudPrinter>) -> Unit)
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            if (showLoading) showError(e)
        }) {
            if (showLoading) showLoading("正在获取打印机...")
            val list = CloudPrintService.getCloudPrinters(true)
            callback.invoke(list)
            if (showLoading) showSuccess()
        }
    }

    /**
     * Prefers the list entry whose id matches the saved printer, otherwise the first entry. For
     * example, with saved id p2 and list [p1, p2] it returns p2. If the saved id is absent, it
     * returns p1.
     */
    private fun getOptimalPrinter(printers: List<CloudPrinter>?): CloudPrinter? {
        if (printers.isNullOrEmpty()) {
            return null
        }
        val savedCloudPrinter = CloudPrintService.getSavedDispatchCloudPrint()
        if (savedCloudPrinter != null) {
            for (printer in printers) {
                if (printer.id == savedCloudPrinter.id) {
                    return printer
                }
            }
        }
        return printers[0]
    }


    ///////////////////////////////////////////////////////////////////////////
    // 蓝牙打印
    //////////////////////////////////////////////////////////////////////////
    fun startBTPrint(activity: FragmentActivity, params: Array<Any>) {
        // Like a cloud print, a Bluetooth print keeps the type BT until setPrintType changes it.
        currentPrintType = PRINT_TYPE_BT
        // An already connected printer goes straight to the print thread with no loading state
        // from this class.
        if (isBTConnected()) {
            printThread.startPrint(params)
        } else {
            autoConnectAndPrint(activity, params)
        }
    }

    /**
     * Errors thrown during connecting both show an error and emit `eventConnectFailed`, just like
     * a normal failed connection.
     */
    private fun autoConnectAndPrint(activity: FragmentActivity, params: Array<Any>) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            showError(e)
            eventConnectFailed.value = Event(params)
        }) {
            showLoading("正在自动连接蓝牙打印机...")
            // The SharedPreferences reads and the connect attempt run on the IO dispatcher. The
            // block yields whether a printer is connected afterwards.
            val connect = withContext(Dispatchers.IO) {
                val address =
                    SharedPrefsUtil.getValue(getContext(), "blueToothAddress", "")
                val name =
                    SharedPrefsUtil.getValue(getContext(), "blueToothSearchName", "")
                val brand =
                    SharedPrefsUtil.getValue(getContext(), "blueToothBrand", "")
                val type = SharedPrefsUtil.getValue(getContext(), "blueToothType", "")
                // A connection is only attempted when both a saved address and a saved name exist.
                // Brand and type may still be empty.
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(name)) {
                    BlueToothPrinterOperator.getInstance().brand = brand
                    BlueToothPrinterOperator.getInstance().type = type
                    BlueToothPrinterOperator.getInstance().tryConnect(
                        name,
                        address,
                        activity
                    )
                }
                // The real connection state is checked rather than anything `tryConnect` returns.
                return@withContext isBTConnected()
            }
            // The name is refreshed before printing so that `btPrinter` and `available` reflect
            // the new connection.
            if (connect) {
                refreshBTPrinter()
                printThread.startPrint(params)
            } else {
                eventConnectFailed.value = Event(params)
            }
            // Reached on both branches, so the loading state is closed whether or not the
            // connection succeeded.
            showSuccess()
        }
    }

    /*蓝牙打印线程*/
    private lateinit var printThread: PrintThread

    /*云打印机*/
    val eventSelectCloudPrinter: MutableLiveData<Event<List<CloudPrinter>>> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        // Stops the Bluetooth print thread together with the ViewModel.
        printThread.quitSynchronously()
    }

    /**
     * Publishes the whole online list and does not change the current selection.
     */
    fun onSelectCloudPrinter() = fetchOnlinePrinters(true) {
        eventSelectCloudPrinter.value = Event(it)
    }

    /**
     * With an empty or failed list, an empty list clears the selection through
     * `setCloudPrinter(null)`, while a failure leaves it as it was.
     */
    fun autoSelectCloudPrinter() = fetchOnlinePrinters(false) {
        val p = getOptimalPrinter(it)
        setCloudPrinter(p)
    }

    fun startPrint(activity: FragmentActivity, printParams: Array<Any>) {
        // An Int that matches none of the three constants does nothing.
        when (currentPrintType) {
            // Cloud wins over Bluetooth when both are set. With neither set, no print starts and
            // no feedback is given.
            PRINT_TYPE_AUTO -> {
                if (cloudPrinterSelected()) {
                    startCloudPrint(printParams)
                } else if (btPrinterSelected()) {
                    startBTPrint(activity, printParams)
                }
            }
            // Once CLOUD is set, a later cleared cloud printer makes prints silently do nothing
            // rather than fall back to Bluetooth.
            PRINT_TYPE_CLOUD -> {
                startCloudPrint(printParams)
            }
            PRINT_TYPE_BT -> {
                startBTPrint(activity, printParams)
            }
        }
    }

    fun stopPrint() {
        // AUTO, like CLOUD, goes to `stopCloudPrint`, which is a no-op without a selected cloud
        // printer.
        if (currentPrintType == PRINT_TYPE_BT) {
            printThread.stopPrint()
        } else {
            stopCloudPrint()
        }
    }

    fun setPrintType(type: Int) {
        this.currentPrintType = type
    }

    /**
     * Turns the print thread's start, success and failure callbacks into loading, success and
     * error states plus toasts.
     */
    private inner class InnerPrintCallback : PrintThread.PrintCallback {
        override fun onStart() {
            showLoading("正在打印...")
        }

        override fun onSuccess() {
            toast("打印完成")
            showSuccess()
        }

        override fun onFail(message: String?) {
            // A null message falls back to the default failure text through `orDef`.
            val msg = message.orDef("打印失败")
            showError(Exception(msg))
            toast(msg)
        }
    }

    /**
     * These values are what `currentPrintType` holds. `setPrintType` accepts any Int without
     * checking it.
     */
    companion object {
        //自动切换打印类型
        const val PRINT_TYPE_AUTO = 0
        //云打印
        const val PRINT_TYPE_CLOUD = 1
        //蓝牙打印
        const val PRINT_TYPE_BT = 2
    }

}
