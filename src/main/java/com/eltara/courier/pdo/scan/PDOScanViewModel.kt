/*
 * Drives the pickup scan screen for one customer: it fetches scanned order details, turns them
 * into local PDOScanBillData records, checks pickup codes, and prepares orders for batch payment
 * collection. Each operation launches on uiScope with a CoroutineExceptionHandler, and the result
 * is posted to LiveData wrapped in Event. The network operations post a Pair or Triple whose first
 * value is false when a call throws. Most local record changes (insert, update, delete by several
 * ids) re-read the customer's records and push the whole list through getRecordFromDBEvent, so the
 * screen redraws from the database rather than patching its own copy.
 */
package com.eltara.courier.pdo.scan

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.room.entity.PDOScanBillData
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.BusinessBatchCollectInfo
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PDOScanViewModel : BaseViewModel() {

    private val _startCameraEvent = MutableLiveData<Event<Unit>>()

    val startCameraEvent: LiveData<Event<Unit>> = _startCameraEvent

    private fun reStartCameraScan() {
        _startCameraEvent.value = Event(Unit)
    }

    /**
     * The first value is the success flag; the second is the fetched order, and it is null when
     * the fetch throws.
     */
    val currentScanOrderEvent = MutableLiveData<Event<Pair<Boolean, ScanOrderInfo?>>>()

    fun getScanOrderInfo(kuaidiNum: String, customerId: String) {
        // If getOrderInfo throws, the handler posts (false, null) before showing the error, so the
        // observer still gets a result.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            currentScanOrderEvent.value = Event(false to null)
            showError(throwable)
        }) {
            showLoading("正在获取订单数据...")
            val scanOrderInfo = PDOService.getOrderInfo(kuaidiNum, customerId)
            currentScanOrderEvent.value = Event(true to scanOrderInfo)
            hideLoading("获取成功")
        }
    }

    /**
     * Turns a fetched order into a local record; null ids and tracking numbers become empty
     * strings.
     */
    fun changeDataBean(scanOrder: ScanOrderInfo): PDOScanBillData {
        val pdoScanBillData = PDOScanBillData(
            scanOrder.expid ?: "",
            scanOrder.cusId ?: "",
            scanOrder.weight,
            scanOrder.price,
            scanOrder.kuaidinum ?: "",
            scanOrder.freight,
            scanOrder.sendname,
            if (TextUtils.isEmpty(scanOrder.sendmobile)) scanOrder.sendtel else scanOrder.sendmobile,
            scanOrder.recname,
            if (TextUtils.isEmpty(scanOrder.recmobile)) scanOrder.rectel else scanOrder.recmobile,
            scanOrder.kdType,
            scanOrder.optStatus,
            scanOrder.optRss
        )

        // The bagging fee goes into the record's JSON extra field under the key "baggingfee", with
        // null stored as "".
        val extra = hashMapOf("baggingfee" to (scanOrder.baggingfee ?: ""))
        pdoScanBillData.extra = extra.toJson()
        return pdoScanBillData
    }

    /**
     * The first value is the success flag; the second is the service's answer, and it is null when
     * the query throws.
     */
    private val queryHasCheckCodeEvent = MutableLiveData<Event<Pair<Boolean, Boolean?>>>()

    val hasCheckCodeEvent: LiveData<Event<Pair<Boolean, Boolean?>>> = queryHasCheckCodeEvent

    fun queryHasCheckCode(customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            queryHasCheckCodeEvent.value = Event(false to null)
            showError(throwable)
        }) {
            showLoading("正在查询取件码...")
            val hasChecked = PDOService.queryHasCheckCode(customerId)
            queryHasCheckCodeEvent.value = Event(true to hasChecked)
            hideLoading("查询成功")
        }
    }


    private val requestCheckCodeEvent = MutableLiveData<Event<Pair<Boolean, Boolean?>>>()

    val checkCodeResultEvent: LiveData<Event<Pair<Boolean, Boolean?>>> = requestCheckCodeEvent

    fun requestCheckCode(code: String, customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            requestCheckCodeEvent.value = Event(false to null)
            showError(throwable)
        }) {
            showLoading("正在确认取件码...")
            val isSuccess = PDOService.requestCheckCode(code, customerId)
            requestCheckCodeEvent.value = Event(true to isSuccess)
            hideLoading("确认成功")
        }
    }


    /**
     * Tests bit 24 of optRss. For example, 0x01000000 shifted right by 24 gives 1, which gives
     * true, while 0x02000000 gives 2, and 2 and 1 is 0, which gives false.
     */
    fun isOrderInitiatePaid(data: PDOScanBillData): Boolean {
        return (data.optRss.toInt() ushr 24 and 0x1) == 0x1
    }

    /**
     * The Triple holds the success flag, the caller's isBatchPay passed back unchanged, and the
     * orders still unpaid, which is null on failure.
     */
    var getBatchPayDataEvent = MutableLiveData<Event<Triple<Boolean, Boolean, ArrayList<PDOScanBillData>?>>>()

    fun getBatchPayData(customerId: String, data: List<PDOScanBillData>, isBatchPay: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            getBatchPayDataEvent.value = Event(Triple(false, isBatchPay, null))
            showError(throwable)
        }) {
            showLoading("正在获取未发起收款订单...")

            var filterPayed = false
            val payData = arrayListOf<PDOScanBillData>()

            // An empty input makes no network call and posts success with an empty list.
            if (data.isEmpty()) {
                getBatchPayDataEvent.value = Event(Triple(true, isBatchPay, payData))
            } else {

                val params = getRecordExpIds(data)

                // The map goes from expid to pay status. Orders marked "PAYED" are deleted from
                // local storage. Orders with any other status, or missing from the map, are kept
                // for collection.
                val map = PDOService.getOrderPayStatus(params)
                data.forEach { order ->
                    if (TextUtils.equals("PAYED", map[order.expid])) {
                        PDOService.deleteScanPickUpDataByExpId(order.expid, customerId)
                        filterPayed = true
                    } else {
                        payData.add(order)
                    }
                }

                getBatchPayDataEvent.value = Event(Triple(true, isBatchPay, payData))
            }

            hideLoading("获取成功")

            // This runs only after the unpaid list has been posted. It reloads the records so the
            // screen drops the orders just deleted.
            if (filterPayed) {

                toast("已过滤掉已支付的订单")

                val dataList = PDOService.getScanPickUpRecordFromDB(customerId)

                getRecordFromDBEvent.value = Event(true to dataList)

            }
        }
    }

    /**
     * Keeps the input order and any duplicates, so the ids line up with changeToBatchCollectInfo
     * built from the same list.
     */
    private fun getRecordExpIds(record: List<PDOScanBillData>): ArrayList<String> {
        val ids = arrayListOf<String>()
        record.forEach { data ->
            ids.add(data.expid)
        }
        return ids
    }

    var batchInitiatePaidEvent = MutableLiveData<Event<Boolean>>()

    /**
     * The ids and the collect-info list both come from the same list, in the same order.
     */
    fun batchInitiatePaid(list: ArrayList<PDOScanBillData>) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            batchInitiatePaidEvent.value = Event(false)
            showError(throwable)
        }) {
            showLoading("正在请求批量收款...")
            val ids = getRecordExpIds(list)
            val batchCollectInfo = changeToBatchCollectInfo(list)
            PDOService.batchInitiatePaid(ids, "disunity", batchCollectInfo)
            batchInitiatePaidEvent.value = Event(true)
            hideLoading("请求成功")
        }
    }

    private fun changeToBatchCollectInfo(list: ArrayList<PDOScanBillData>): ArrayList<BusinessBatchCollectInfo> {
        val result = arrayListOf<BusinessBatchCollectInfo>()

        list.forEach { data ->

            result.add(BusinessBatchCollectInfo(data.expid, data.price, data.weight, data.baggingFee))

        }

        return result
    }

    /**
     * The first value is the caller's isRefresh flag from getRecordFromDB. It is always true after
     * insert, update, bulk delete, or paid-order filtering.
     */
    var getRecordFromDBEvent = MutableLiveData<Event<Pair<Boolean, List<PDOScanBillData>>>>()

    /**
     * A failure here only reaches defaultHandle, and no event is posted, so observers get no reply
     * on error.
     */
    fun getRecordFromDB(isRefresh: Boolean, customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {

            val dataList = PDOService.getScanPickUpRecordFromDB(customerId)

            getRecordFromDBEvent.value = Event(isRefresh to dataList)
        }
    }

    /**
     * Sets customerId on the caller's own object before it is stored, then reloads the list.
     */
    fun insertData(data: PDOScanBillData, customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {

            data.customerId = customerId

            PDOService.insertScanPickUpData(data)

            val dataList = PDOService.getScanPickUpRecordFromDB(customerId)

            getRecordFromDBEvent.value = Event(true to dataList)
        }
    }

    fun updateDataByExpId(data: PDOScanBillData, customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {

            PDOService.updateScanPickUpData(data)

            val dataList = PDOService.getScanPickUpRecordFromDB(customerId)

            getRecordFromDBEvent.value = Event(true to dataList)
        }
    }


    /**
     * Unlike deleteDataByExpIds, this posts no refreshed list, so the caller must reload it if the
     * screen should change.
     */
    fun deleteDataByExpId(expressId: String, customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {

            PDOService.deleteScanPickUpDataByExpId(expressId, customerId)


        }
    }

    fun deleteDataByExpIds(expressId: ArrayList<String>, customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {

            PDOService.deleteScanPickUpDataByExpIds(expressId, customerId)

            val dataList = PDOService.getScanPickUpRecordFromDB(customerId)

            getRecordFromDBEvent.value = Event(true to dataList)
        }
    }

    /**
     * Removes every stored record for the customer without posting a new list.
     */
    fun deleteAllData(customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {
            PDOService.deleteAllScanPickUpData(customerId)
        }
    }

}
