/*
 * Holds the Bluetooth printer screen's state and runs each printer operation as a coroutine on
 * uiScope. Results go out through LiveData fields wrapped in Event. Loading merges the server list
 * with the locally cached latest printer. Connect, delete, remark and brand actions call
 * BTPrinterManager or BluePrintApi, then refresh the list or the cached printer. Each launch
 * installs a CoroutineExceptionHandler, so a throwing call skips the rest of its block, including
 * its success event.
 */
package com.eltara.courier.print.ui.bluetooth

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.BlueToothPrinter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BTPrinterViewModel : BaseViewModel() {

    /**
     * Null until the first successful load; deletePrinter replaces it with a new list instead of
     * mutating the current one.
     */
    val btPrinterList = MutableLiveData<ArrayList<BlueToothPrinter>?>()

    /**
     * Posted only when loadBTPrinters is called with showLoading set to true.
     */
    val eventLoadPrinterStatus = MutableLiveData<Event<Status>>()

    val eventConnectSuccess = MutableLiveData<Event<BlueToothPrinter>>()

    val eventConnectFailure = MutableLiveData<Event<BlueToothPrinter>>()

    val eventStartPrint = MutableLiveData<Event<Unit>>()

    /**
     * Pair<BlueToothPrinter,Int> -> Pair<需要修改品牌的打印机,在list中的位置>>
     */
    val eventShowPrinterBrandDialog = MutableLiveData<Event<Pair<BlueToothPrinter, Int>>>()

    /**
     * Carries the position the caller passed in, which is -1 when the default is used.
     */
    val eventUpdateFinish = MutableLiveData<Event<Int>>()

    /**
     * Status goes RUNNING then SUCCESS; if fetching or merging throws, the handler posts FAILED
     * instead and btPrinterList keeps its previous value.
     */
    fun loadBTPrinters(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            if (showLoading) {
                eventLoadPrinterStatus.value = Event(Status.FAILED)
            }
        }) {
            if (showLoading) {
                eventLoadPrinterStatus.value = Event(Status.RUNNING)
            }
            btPrinterList.value = dealPrinterList(BluePrintApi.getBTPrinterList())
            if (showLoading) {
                eventLoadPrinterStatus.value = Event(Status.SUCCESS)
            }
        }
    }

    /**
     * Example: the server returns printers A and B and the cached latest is C, giving [C, A, B];
     * if the latest has A's address, the result stays [A, B], since matching is by address only.
     */
    private fun dealPrinterList(btPrinterList: List<BlueToothPrinter>): ArrayList<BlueToothPrinter> {
        val list = arrayListOf<BlueToothPrinter>()
        list.addAll(btPrinterList)
        // With no cached latest printer, the copy of the server list is returned as is.
        val latestPrinter = BlueToothPrinter.loadLatest() ?: return list
        // 如果最新的打印机在列表中不存在，那么就添加到第一个
        if (btPrinterList.firstOrNull { it.address == latestPrinter.address } == null) {
            list.add(0, latestPrinter)
        }
        return list
    }

    /**
     * eventConnectSuccess is set only after requestConnect returns; any exception skips it, and
     * the handler posts eventConnectFailure for the same printer.
     */
    fun connectPrinter(printer: BlueToothPrinter) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            hideLoading()
            eventConnectFailure.value = Event(printer)
        }) {
            //todo 写死了文案
            showLoading("正在连接打印机...")
            requestConnect(printer)
            eventConnectSuccess.value = Event(printer)
            hideLoading()
        }
    }

    private suspend fun requestConnect(printer: BlueToothPrinter) {
        // The connect call runs on the IO dispatcher, and the caller resumes in uiScope afterwards
        // to set LiveData values.
        withContext(Dispatchers.IO) {
            //connect and save.
            BTPrinterManager.getInstance().connectAndSave(printer)
        }

    }

    private suspend fun requestDisconnect() {
        withContext(Dispatchers.IO) {
            BTPrinterManager.getInstance().disConnect()
            // Success is checked by reading isConnected after disConnect; throwing here sends
            // control to the caller's handler, so deletePrinter stops before deleting on the
            // server.
            if (BTPrinterManager.getInstance().isConnected) {
                throw Exception("断开失败")
            }
        }
    }

    fun connectForTestPrint(printer: BlueToothPrinter) {
        val printerAddress = printer.address
        // When the address matches the connected printer, printing is signalled at once with no
        // reconnect and no loading indicator.
        if (printerAddress == getCurrentConnectedPrinter()?.address) {
            eventStartPrint.value = Event(Unit)
            return
        }
        // Unlike connectPrinter, this handler does not pass the throwable to defaultHandle; it
        // only posts the failure and hides loading.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            eventConnectFailure.value = Event(printer)
            hideLoading()
        }) {
            showLoading("正在连接打印机...")
            requestConnect(printer)
            eventStartPrint.value = Event(Unit)
            hideLoading()
        }
    }

    fun showPrinterBrandDialog(printerData: BlueToothPrinter, position: Int = -1) {
        eventShowPrinterBrandDialog.value = Event(Pair(printerData, position))
    }

    fun deletePrinter(printer: BlueToothPrinter) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            hideLoading()
        }) {
            showLoading("正在删除打印机...")
            if (getCurrentConnectedPrinter()?.address == printer.address) {
                requestDisconnect()
            }
            // The server delete happens only after any needed disconnect has succeeded.
            BluePrintApi.deletePrinter(printer)
            val list = arrayListOf<BlueToothPrinter>()
            list.addAll(getBtPrinterListValue().orEmpty())
            // Removal from the local copy relies on BlueToothPrinter equality, not on address
            // matching.
            list.remove(printer)
            btPrinterList.value = list
            val latestPrinter = BlueToothPrinter.loadLatest()
            // Clearing the latest cache stops dealPrinterList from re-inserting the deleted
            // printer at the front on the next load.
            if (latestPrinter?.address == printer.address) {
                BlueToothPrinter.clearLatestCache()
                BTPrinterManager.getInstance().setBlueToothPrinter(null)
            }
            toast("删除成功")
            hideLoading()
        }
    }

    fun editPrinterRemark(printer: BlueToothPrinter, remark: String, position: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            hideLoading()
        }) {
            showLoading("正在修改打印机备注...")
            BluePrintApi.updatePrinter(
                printer.address,
                printer.name,
                remark,
                printer.model,
                printer.brand
            )
            // The local object changes only after updatePrinter returns without throwing.
            printer.nickName = remark
            val latestPrinter = BlueToothPrinter.loadLatest()
            if (latestPrinter?.address == printer.address) {
                BTPrinterManager.getInstance().updateLocalPrinterCache(printer)
            }
            eventUpdateFinish.value = Event(position)
            hideLoading()
        }
    }

    fun updatePrinterBrand(
        printer: BlueToothPrinter,
        brand: String,
        model: String,
        position: Int = -1
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            hideLoading()
        }) {
            showLoading("正在修改打印机品牌...")
            // The existing nickName is sent along so the server update changes only brand and
            // model.
            BluePrintApi.updatePrinter(printer.address, printer.name, printer.nickName, model, brand)
            printer.brand = brand
            printer.model = model
            val latestPrinter = BlueToothPrinter.loadLatest()
            if (latestPrinter?.address == printer.address) {
                BTPrinterManager.getInstance().updateLocalPrinterCache(printer)
            }
            eventUpdateFinish.value = Event(position)
            hideLoading()
        }
    }

    /**
     * May return null before any load has completed.
     */
    fun getBtPrinterListValue() = btPrinterList.value

    /**
     * Reads the connected printer from the manager singleton, not from btPrinterList.
     */
    fun getCurrentConnectedPrinter(): BlueToothPrinter? {
        return BTPrinterManager.getInstance().connectedPrinter
    }
}
