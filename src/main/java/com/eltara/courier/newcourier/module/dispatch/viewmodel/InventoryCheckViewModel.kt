/*
 * Backs an inventory check screen: it looks up a scanned order, keeps the list of scanned records
 * in a local JSON file, asks DispatchService for a check result, and requests the stock output.
 * Each operation runs in uiScope and reports its outcome through one of the LiveData fields below,
 * as an Event wrapping a Pair of a flag or Status and the data. Failures go to a
 * CoroutineExceptionHandler on that launch, which posts the failure pair. The local cache
 * functions default to the same per-courier file name, so load, save and clear all act on one file
 * unless a caller passes another name.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.util.ObjectLocalizationUtils
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckResultData
import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckScanData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InventoryCheckViewModel : BaseViewModel() {

    /**
     * First is whether the lookup succeeded; second is the order data, which is null on failure.
     */
    val currentScanOrderEvent = MutableLiveData<Event<Pair<Boolean, InventoryCheckScanData?>>>()

    /**
     * Posts RUNNING, then SUCCESS with the cached list, or FAILED with an empty list.
     */
    val getRecordFromLocalEvent = MutableLiveData<Event<Pair<Status, ArrayList<InventoryCheckScanData>>>>()

    val saveScanRecordCacheEvent = MutableLiveData<Event<Pair<Boolean, String?>>>()

    val getInventoryCheckResultEvent = MutableLiveData<Event<Pair<Status, InventoryCheckResultData?>>>()

    val requestInventoryOutputEvent = MutableLiveData<Event<Pair<Boolean, InventoryCheckResultData?>>>()


    fun getScanOrderInfo(kuaidiNum: String) {
        // Any error from the service call skips the success post, so observers get (false, null)
        // and the error is shown.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            currentScanOrderEvent.value = Event(Pair(false, null))
            showError(throwable)
        }) {
            showLoading("正在获取订单数据...")
            val orderData = DispatchService.getCurrentScanOrder(kuaidiNum)

            currentScanOrderEvent.value = Event(Pair(true, orderData))

            hideLoading("获取成功")
        }
    }

    /**
     * The default name is the courier id plus ".dat", so for courier id 1024 the file is
     * "1024.dat".
     */
    fun getRecordFromLocal(
            dir: String,
            name: String = LoginData.getInstance().loginData.courierId.plus(".dat")
    ) {
        // This handler only posts FAILED and does not call showError, so a failed read shows up
        // only as a failed status with an empty list.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            getRecordFromLocalEvent.value = Event(Pair(Status.FAILED, ArrayList()))
        }) {

            // RUNNING is posted before the file is read, so observers can show progress during the
            // IO work.
            getRecordFromLocalEvent.value = Event(Pair(Status.RUNNING, ArrayList()))

            getRecordFromLocalEvent.value =
                    Event(Pair(Status.SUCCESS, getInventoryCache(dir, name)))
        }
    }


    private suspend fun getInventoryCache(
            dir: String, name: String
    ): ArrayList<InventoryCheckScanData> {
        // The read and the parse both run on the IO dispatcher, and the list is returned to the
        // caller's context.
        return withContext(Dispatchers.IO) {
            val data = ObjectLocalizationUtils.getObjectJson(dir, name)

            // The TypeToken carries the generic list type for Gson. If parsing yields null, the
            // cast throws and the caller's handler posts FAILED.
            Gson().fromJson<ArrayList<InventoryCheckScanData>?>(
                    data, object : TypeToken<ArrayList<InventoryCheckScanData>>() {}.type
            ) as ArrayList<InventoryCheckScanData>
        }
    }


    fun saveScanRecordLocalCache(
            dir: String,
            name: String = LoginData.getInstance().loginData.courierId.plus(".dat"),
            scanRecord: List<InventoryCheckScanData>
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
            saveScanRecordCacheEvent.value = Event(Pair(false, "缓存失败"))
        }) {

            // An empty record list removes the cache file instead of writing it
            if (scanRecord.isEmpty()) {
                clearScanRecordCache(dir, name)
                // A true flag with a null message marks a successful clear, as opposed to a write.
                saveScanRecordCacheEvent.value = Event(Pair(true, null))
                hideLoading()
                return@launch
            }

            showLoading("正在缓存扫描数据...")
            // The success event is posted only after the write on the IO dispatcher has finished.
            withContext(Dispatchers.IO) {
                ObjectLocalizationUtils.saveObjectJson(dir, name, scanRecord)
            }
            saveScanRecordCacheEvent.value = Event(Pair(true, "缓存成功"))
            hideLoading()
        }
    }

    /**
     * Runs directly on the caller's thread, with no coroutine or IO dispatcher.
     */
    fun clearScanRecordCache(
            dir: String, name: String = LoginData.getInstance().loginData.courierId.plus(".dat")
    ) {
        ObjectLocalizationUtils.clearLocalFile(dir, name)
    }


    fun getCurrentScanNum(data: List<InventoryCheckScanData>): ArrayList<String> {
        return ArrayList<String>().apply {
            data.forEach {
                // A null number becomes an empty string, so the result always has the same size
                // and order as the input.
                add(it.kuaidiNum ?: "")
            }
        }
    }


    fun getInventoryCheckResult(kuaidiNums: ArrayList<String>) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            getInventoryCheckResultEvent.value = Event(Pair(Status.FAILED, null))
        }) {

            // This call shows no loading text; progress is reported only through the Status
            // values.
            getInventoryCheckResultEvent.value = Event(Pair(Status.RUNNING, null))
            val result = DispatchService.getInventoryCheckResult(kuaidiNums)

            getInventoryCheckResultEvent.value = Event(Pair(Status.SUCCESS, result))
        }
    }

    fun requestInventoryOutput() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            requestInventoryOutputEvent.value = Event(Pair(false, null))
            showError(throwable)
        }) {
            showLoading("正在进行出库操作...")
            // Takes no arguments, so what gets output is decided inside DispatchService.
            val result = DispatchService.requestInventoryOutput()
            requestInventoryOutputEvent.value = Event(Pair(true, result))

            hideLoading("出库成功")
        }

    }

}
