/*
 * Drives a courier's scan-to-pick-up screen: each public action launches a coroutine on uiScope,
 * calls ScanService, and posts the outcome as an Event on LiveData for the UI to observe. Network
 * actions wrap their work in showLoading and hideLoading, and on any exception pass it to
 * defaultHandle and showError. The order and fee events carry a Boolean success flag, so observers
 * can tell a failed request apart from an empty result. Scanned bills are kept as local records
 * through ScanService, and most write actions re-read the full record list into
 * getRecordFromDBEvent.
 */
package com.eltara.courier.receive.scan.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.room.entity.ScanPickUpBillData
import com.eltara.courier.receive.scan.model.mapper.BatchPayInfoMapper
import com.eltara.courier.receive.scan.model.service.ScanService
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ScanPickUpViewModel : BaseViewModel() {

    /**
     * Tells the screen to resume scanning; it is fired after every pick-up attempt, whether the
     * server accepts it, refuses it or the call throws.
     */
    private val _startCameraEvent = MutableLiveData<Event<Unit>>()
    val startCameraEvent: LiveData<Event<Unit>> = _startCameraEvent

    /*
        获取当前快递单的相关信息，first为false表示请求失败，second为空表示未查到订单
     */
    val currentScanOrderEvent = MutableLiveData<Event<Pair<Boolean, ScanOrderInfo?>>>()

    /*
        获取当前扫描快递单的已填写金额，根据查询结果展示快递单的信息
     */
    val checkFeeEvent = MutableLiveData<Event<Pair<Boolean, ScanPickUpBillData>>>()

    /*
    批量支付触发事件
     */
    var getBatchPayDataEvent = MutableLiveData<Event<Triple<Boolean, Boolean, ArrayList<ScanOrderInfo>?>>>()

    /*
    获取数据库里的收件记录
     */
    var getRecordFromDBEvent = MutableLiveData<Event<Pair<Boolean, List<ScanPickUpBillData>?>>>()

    private fun reStartCameraScan() {
        _startCameraEvent.value = Event(Unit)
    }

    /*
    根据快递单号获取当前扫描单号信息，此处不判断当前单号是否支付
     */
    fun getScanOrderInfo(kuaidiNum: String) {
        // The handler posts (false, null), while an order that is simply not found posts (true,
        // null) below, so observers must check the flag before reading the order.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            // 接口请求异常，则展示异常信息
            t.defaultHandle()
            currentScanOrderEvent.value = Event(Pair(false, null))
            showError(t)
        }) {
            showLoading("正在获取订单数据...")
            val scanNumData = ScanService.getScanOrderInfo(kuaidiNum)
            // Only the first order returned for the number is used; any others are ignored.
            if (scanNumData.isNotEmpty()) {
                currentScanOrderEvent.value = Event(Pair(true, scanNumData[0]))
            } else {
                currentScanOrderEvent.value = Event(Pair(true, null))
            }
            hideLoading("获取成功")
        }
    }

    /*
    收件完成，暂存的快递单调用公司件取件接口进行取件
     */
    fun requestPickUp(kuaidiNum: String) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
            showError(t)
            reStartCameraScan()
        }) {
            showLoading("正在完成取件...")
            val obt = ScanService.requestPickUp(kuaidiNum)
            // A false result shows the server's message text instead of the success toast, and the
            // camera restarts in both cases.
            if (obt.optBooleanOrThrow("result")) {
                "公司件取件成功".toast()
            } else {
                obt.optStringOrThrow("message").toast()
            }
            reStartCameraScan()
            hideLoading("取件成功")
        }
    }


    /**
     * 查询当前扫描单号的上门费和送货费
     * @param scanOrder 扫描到的订单信息
     */
    fun checkCurrentScanOrderFee(scanOrder: ScanOrderInfo) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
            // On failure the order is still converted and posted with the fees it already had,
            // flagged false, so the UI can show it without fresh fees.
            val defaulfData = changeDataBean(scanOrder)
            checkFeeEvent.value = Event(Pair(false, defaulfData))
            showError(t)
        }) {
            showLoading("正在查询上门费，送货费...")
            // A null id or weight is sent as an empty string rather than skipping the query.
            val expId = scanOrder.expid ?: ""
            val weight = scanOrder.weight ?: ""
            val obt = ScanService.getScanOrderInfo(expId, weight)
            // The fees are written onto the caller's own ScanOrderInfo as Double strings, so a fee
            // of 5 becomes "5.0".
            scanOrder.visitfee = obt.optDoubleOrThrow("visitfee").toString()
            scanOrder.transfee = obt.optDoubleOrThrow("transfee").toString()
            val scanPickUpBillData = changeDataBean(scanOrder)
            checkFeeEvent.value = Event(Pair(true, scanPickUpBillData))
            hideLoading("查询成功")
        }
    }

    /**
     * Null id and tracking number become "", and the contact phone is sendmobile unless it is null
     * or empty, in which case sendtel is used. The final field is always false.
     */
    private fun changeDataBean(scanOrder: ScanOrderInfo): ScanPickUpBillData {
        return ScanPickUpBillData(
                scanOrder.expid ?: "",
                scanOrder.weight,
                scanOrder.visitfee,
                scanOrder.transfee,
                scanOrder.otherfee,
                scanOrder.price,
                scanOrder.kuaidinum ?: "",
                scanOrder.valinspay,
                scanOrder.freight,
                scanOrder.sign,
                scanOrder.sendname,
                if (TextUtils.isEmpty(scanOrder.sendmobile))
                    scanOrder.sendtel
                else
                    scanOrder.sendmobile,
                false
        )
    }

    /**
     * 批量支付,需要先判断当前运单是否支付如果未支付再加入批量支付去
     */
    fun getBatchPayData(data: List<ScanPickUpBillData>, isBatchPay: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
            getBatchPayDataEvent.value = Event(Triple(false, isBatchPay, null))
            showError(t)
        }) {
            var isFound = false
            showLoading("正在获取未支付订单...")
            val batchData = arrayListOf<ScanPickUpBillData>()
            // An empty list posts success with an empty result and skips the server.
            if(data.isEmpty()){
                getBatchPayDataEvent.value = Event(Triple(true, isBatchPay, arrayListOf()))
            }else{
//                非空则需要去服务器判断是否支付
                val expIds = getRecordExpIds(data)
                // The status map is looked up by each record's expressId. Only an exact "PAYED"
                // drops a record, so a missing status (null) or any other value keeps it in the
                // batch.
                val orderPayStatus = ScanService.getOrderPayStatus(expIds)
                data.forEach {
                    if (TextUtils.equals("PAYED", orderPayStatus[it.expressId])) {
                        // A paid record is also deleted from local storage, so the UI's record
                        // list goes stale until it is reloaded below.
                        ScanService.deleteScanPickUpDataByExpId(it.expressId)
                        isFound = true
                    } else {
                        batchData.add(it)
                    }
                }
                // The remaining records keep their input order when mapped back to ScanOrderInfo.
                val filter = BatchPayInfoMapper.mapToScanOrderInfo(batchData)
                getBatchPayDataEvent.value = Event(Triple(true, isBatchPay, filter))
            }
            hideLoading("获取成功")
            // The record list is reloaded only when something was deleted, so the screen refreshes
            // only when its contents changed.
            if (isFound) {
                "已过滤掉已支付的订单".toast()
                getRecordFromDBEvent.value = Event(Pair(true, ScanService.getScanPickUpRecordFromDB()))
            }
        }
    }

    /**
     * Ids keep the input order, and duplicates are not removed.
     */
    private fun getRecordExpIds(record: List<ScanPickUpBillData>): List<String> {
        val ids = arrayListOf<String>()
        record.forEach {
            ids.add(it.expressId)
        }
        return ids
    }

    fun getRecordFromDB(isRefresh: Boolean) {
        // Failures here only reach defaultHandle: no event is posted and no error is shown.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
        }) {
            // Unlike the write actions, which always post true, this passes the caller's isRefresh
            // flag through as the pair's first value.
            getRecordFromDBEvent.value = Event(Pair(isRefresh, ScanService.getScanPickUpRecordFromDB()))
        }
    }

    fun insertData(data: ScanPickUpBillData) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
        }) {
            ScanService.insertScanPickUpData(data)
            getRecordFromDBEvent.value = Event(Pair(true, ScanService.getScanPickUpRecordFromDB()))
        }
    }

    fun updateDataByExpId(data: ScanPickUpBillData) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
        }) {
            ScanService.updateScanPickUpData(data)
            getRecordFromDBEvent.value = Event(Pair(true, ScanService.getScanPickUpRecordFromDB()))
        }
    }

    /**
     * No refreshed list is posted after this delete, unlike the bulk delete below.
     */
    fun deleteDataByExpId(expressId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
        }) {
            ScanService.deleteScanPickUpDataByExpId(expressId)
        }
    }

    fun deleteDataByExpIds(expressId: ArrayList<String>) {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
        }) {
            ScanService.deleteScanPickUpDataByExpIds(expressId)
            getRecordFromDBEvent.value = Event(Pair(true, ScanService.getScanPickUpRecordFromDB()))
        }
    }

    /**
     * Also posts no refreshed list, so the UI must clear or reload its records itself.
     */
    fun deleteAllData() {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            t.defaultHandle()
        }) {
            ScanService.deleteAllScanPickUpData()
        }
    }
}
