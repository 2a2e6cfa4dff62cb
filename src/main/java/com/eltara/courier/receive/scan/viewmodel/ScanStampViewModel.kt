/*
 * Holds the state of the scan-and-stamp screen. Scanned stamp records are loaded from the local
 * database into the records LiveData, and each change goes through saveRecord, which writes to the
 * database and then reloads the whole list. A scan runs queryOrderInfo: it fetches the order, may
 * apply the steelyard weight and recalculate the freight, and then raises one of the print,
 * already-printed or confirm events before saving. The view sets the printer and steelyard flags
 * and the auto-print switch, and each scan reads them.
 */
package com.eltara.courier.receive.scan.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.print.data.CheckCNFreePrintData
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.receive.scan.model.mapper.BatchPayInfoMapper
import com.eltara.courier.receive.scan.model.mapper.StampRecordMapper
import com.eltara.courier.receive.scan.model.service.ScanService
import com.eltara.courier.receive.scan.model.service.StampScanService
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class ScanStampViewModel : BaseViewModel() {

    //当前显示记录，内存缓存，直接对接view
    val records = MediatorLiveData<List<StampRecord>>()

    //当前显示记录状态，错误和在加载
    private val refreshState = MutableLiveData<NetworkState>()

    //扫描页打印事件
    val eventPrintOrder = MutableLiveData<Event<StampRecord>>()

    //打印过的
    val eventEverPrint = MutableLiveData<Event<StampRecord>>()

    //信息确认弹窗
    val eventInfoConfirm = MutableLiveData<Event<StampRecord>>()

    // 批量支付使用
    val unPayRecords = MediatorLiveData<List<StampRecord>>()

    //对接view
    val listing: Listing<StampRecord>

    //扫描语音事件
    val eventSpeak = MutableLiveData<Event<String>>()

    /**
     * Keeps records that are unpaid, have payment "SHIPPER" and a nonzero freight. A freight that
     * does not parse counts as 0, so "12.5" is kept but "" is dropped.
     */
    private fun filterForBatchPay(): List<StampRecord> {
        val records = currentRecords()
        val newRecords = arrayListOf<StampRecord>()
        records.forEach {
            val weight = it.freight.toFloatOrNull() ?: 0f
            val isPayed = it.isPayed()
            if (!isPayed && it.payment == "SHIPPER" && weight != 0f) {
                newRecords.add(it)
            }
        }
        return newRecords
    }

    /**
     * Gives an empty list until the first database load finishes, so callers never see null.
     */
    fun currentRecords() = records.value ?: emptyList()

    init {
        // Both non-empty callbacks passed to Listing reload from the database, and the view
        // observes records and refreshState through it.
        listing = Listing(
            records, refreshState, MutableLiveData(), MutableLiveData(), {
                loadRecordsFromDB()
            }, {
            }, {
                loadRecordsFromDB()
            }, MutableLiveData()
        )
        loadRecordsFromDB()
        // Each new value of records recomputes unPayRecords, so the batch-pay list follows every
        // reload.
        unPayRecords.addSource(records) {
            unPayRecords.value = filterForBatchPay()
        }
    }


    //加载缓存到内存
    internal fun loadRecordsFromDB() {
        // An exception in the load becomes an error state rather than a crash, and records keeps
        // its previous value.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            refreshState.value = NetworkState.error(throwable)
        }) {
            refreshState.value = NetworkState.loading()
            records.value = StampScanService.loadDBRecords()
            refreshState.value = NetworkState.success()
        }
    }


    val eventScan = MutableLiveData<Event<Unit>>()

    fun startScan() {
        eventScan.value = Event(Unit)
    }

    internal fun speak(text: String) {
        eventSpeak.value = Event(text)
    }

    class WeightExceedError(msg: String) : Throwable(msg)

    fun queryOrderInfo(code: String?) {
        /**
         * The cap counts only records already in memory, so a full list of 99 blocks the next
         * scan. A scan whose save has not yet reloaded the list is not counted.
         */
        if (currentRecords().size >= 99) {
            toast("一次最多可录入99条订单")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            // Only weight-range errors are spoken aloud. Every failure is shown, passed to
            // defaultHandle, and followed by the same eventScan that startScan sends.
            if (throwable is WeightExceedError)
                speak(throwable.message ?: "")
            defaultHandle(throwable)
            eventScan.value = Event(Unit)
        }) {
            showLoading("正在查询订单信息...")
            val order = StampScanService.queryOrderInfo(code.orEmpty())
            val record = StampRecordMapper.mapToStampRecord(order, code ?: "")
            //智能记录
            if (isSteelyardConnected() && !record.isPayed()) {
                // A missing or unparsable reading becomes 0 and fails the lower bound. For
                // example, "0.005" is rejected, while "2.5" passes and is spoken as "2.5 公斤".
                val weight = steelyardWeight?.toFloatOrNull() ?: 0f
                if (weight < 0.01f) {
                    throw WeightExceedError("重量不能低于0.01kg")
                } else if (weight > 100) {
                    throw WeightExceedError("重量不能超过100kg")
                } else {
                    speak("$weight 公斤")
                    // Server calls are skipped when the reading equals the weight already on the
                    // record, so rescanning an unchanged parcel only speaks the weight.
                    if (weight != (record.weight.toFloatOrNull() ?: 0f)) {
                        //保存重量
                        record.weight = weight.toString()
                        showLoading("正在同步数据...")
                        // The weight is first saved with the order's old freight, then saved again
                        // once the new freight is known. If fee calculation throws, only the first
                        // save has happened and the record keeps its old freight.
                        StampScanService.saveWeight(
                            record.expId, weight.toString(),
                            freight = order.freight.orEmpty()
                        )
                        //查询运费
                        showLoading("正在计算运费...")
                        // Fee failures are logged and swallowed here, so they never stop the print
                        // or confirm step below.
                        try {
                            val resp = StampScanService.calculateFee(
                                order.expid.orEmpty(),
                                weight.toString(), order.visitfee.orEmpty(), order.transfee.orEmpty(), order.otherfee.orEmpty()
                            )
                            //再次保存重量（更新价格）
                            showLoading("正在保存重量和运费...")
                            StampScanService.saveWeight(
                                record.expId,
                                weight.toString(),
                                resp.freight
                            )
                            try {
                                record.freight = resp.freight
                                record.updateFee(
                                    mapOf(
                                        "valinspay" to resp.valinsPay,
                                        "visitfee" to resp.visitFee,
                                        "transfee" to resp.transFee,
                                        "otherfee" to resp.otherFee,
                                        "price" to resp.price
                                    )
                                )
                            } catch (e: Throwable) {
                                Timber.d(e)
                            }
                        } catch (e: Throwable) {
                            Timber.d(e)
                        }
                    }
                }
            }
            // Existence is checked in the database before this scan's saveRecord runs, so a repeat
            // scan of the same expId raises eventEverPrint instead of a fresh print or confirm
            // event.
            if (isRecordExist(record.expId)) {
                eventEverPrint.postValue(Event(record))
            } else {
                // Automatic printing needs both the switch and a connected printer; otherwise the
                // confirm dialog event is raised.
                if (autoPrint && isPrinterConnected())
                    eventPrintOrder.postValue(Event(record))
                else
                    eventInfoConfirm.postValue(Event(record))
            }
            // saveRecord starts its own coroutine, so hideLoading runs without waiting for the
            // database write or reload.
            saveRecord(record)
            hideLoading()
        }
    }

    private suspend fun isRecordExist(expId: String) = StampScanService.loadDBRecord(expId) != null

    fun clearRecords() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            toast("清空失败")
        }) {
            showLoading("正在清空...")
            StampScanService.clearRecords()
            hideLoading()
            toast("清空成功")
            loadRecordsFromDB()
        }
    }

    /**
     * Looks up the in-memory list and returns 0 when the list is not loaded or the expId is not in
     * it.
     */
    internal fun getCreateTime(expId: String): Long {
        val records = records.value ?: return 0L
        return records.firstOrNull { it.expId == expId }?.createTime ?: 0L
    }

    //存内存和数据库
    private fun saveRecord(record: StampRecord) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // A rescanned record keeps the creation time of its in-memory copy.
            record.createTime = getCreateTime(record.expId)
            StampScanService.saveRecord(record)
            //重新加载全部记录
            loadRecordsFromDB()
        }
    }


    //更新打印状态
    fun updatePrintStatus(record: StampRecord, status: Boolean) {
        // Printed is stored as 1 and not printed as 0.
        record.printStatus = if (status) 1 else 0
        saveRecord(record)
    }


    /**
     * @param record 数据源
     * @param weight 用户输入的重量
     */
    fun saveWeightAndFreight(
        record: StampRecord,
        weight: String,
        freight: String,
        print: Boolean
    ) {
        // Paid records are refused before any network call.
        if (record.isPayed()) {
            toast("已支付订单不可修改")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在保存...")
            //保存重量
            StampScanService.saveWeight(record.expId, weight, freight)
            //更新重量和运费
            record.weight = weight
            record.freight = freight
            saveRecord(record)
            hideLoading()
            // The print event fires only after the save and only with a connected printer;
            // otherwise the user is told to connect one.
            if (print)
                if (isPrinterConnected())
                    eventPrintOrder.value = Event(record)
                else
                    toast("打印失败,请先连接打印机")
        }
    }

    /**
     * Read from the steelyard manager singleton on each access, so each scan gets the latest
     * reading.
     */
    private val steelyardWeight: String?
        get() = BlueToothSteelyardManager.getInstance().lastWeight

    //自动打印
    private var autoPrint = false

    fun setAutoPrint(autoPrint: Boolean) {
        this.autoPrint = autoPrint
    }

    val printerStatus = MutableLiveData<Boolean>()

    fun isPrinterConnected() = printerStatus.value ?: false

    private fun isSteelyardConnected() = steelyardStatus.value ?: false

    fun setSteelyardStatus(status: Boolean) {
        steelyardStatus.value = status
    }

    fun setPrinterStatus(status: Boolean) {
        printerStatus.value = status
    }

    val steelyardStatus = MutableLiveData<Boolean>()

    val eventBatchPay = MutableLiveData<Event<List<ScanOrderInfo>>>()

    fun onBatchPayClick() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在检查订单支付状态...")
            // Pay status is synced before filtering so orders paid elsewhere drop out.
            // filterForBatchPay reads the objects that syncRecordsPayStatus changed in place;
            // loadRecordsFromDB runs in its own coroutine and is not awaited here.
            syncRecordsPayStatus()
            loadRecordsFromDB()
            hideLoading()
            val initData = filterForBatchPay().map {
                BatchPayInfoMapper.mapToScanOrderInfo(it)
            }
            eventBatchPay.value = Event(initData)
        }
    }

    private suspend fun syncRecordsPayStatus() {
        // currentRecords is read again on each use, so the same loaded list supplies both the ids
        // sent and the records updated.
        val ids = currentRecords().map { it.expId }
        val resSet = ScanService.getOrderPayStatus(ids)
        currentRecords().forEach {
            // Any value other than "PAYED", including an expId absent from the response, sets
            // payStatus to 0.
            it.payStatus = if (resSet[it.expId] == "PAYED") 1 else 0
        }
        // Writes the in-place pay-status changes to the database so the following reload sees
        // them.
        StampScanService.updateDBRecords(currentRecords())
    }

    fun updateRecordsPayStatus() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在更新订单支付状态...")
            syncRecordsPayStatus()
            loadRecordsFromDB()
            hideLoading()
        }
    }

    val eventCheckFreePrintTime = MutableLiveData<Event<Pair<CloudPrinter, CheckCNFreePrintData?>>>()

    fun checkFreePrintTime(cloudPrinter: CloudPrinter) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            // On failure the event still fires, with null data, so the observer gets a result for
            // that printer.
            eventCheckFreePrintTime.value =
                Event(Pair(cloudPrinter, null))
        }) {
            showLoading("正在查询中...")
            val data = StampScanService.checkFreePrintTime(cloudPrinter, 1)
            eventCheckFreePrintTime.value =
                Event(Pair(cloudPrinter, data))
            hideLoading()
        }
    }
}
