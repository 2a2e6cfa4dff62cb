/*
 * Backs the order export screen: it loads the filter choices (express brands, collecting staff and
 * protocol customers), fetches past export records and the current export count, submits export
 * requests, checks the device before a download and then downloads the file. Each server call runs
 * in uiScope under a CoroutineExceptionHandler that passes the error to defaultHandle and usually
 * to showError. Each result is posted as an Event on its own MutableLiveData for the screen to
 * observe. Brand and staff lists are cached after their first successful load, so later requests
 * emit at once. The UI's Chinese filter texts become server keys through getOrderStatusKey and
 * getPayWayKey before any count or export request.
 */
package com.eltara.courier.market.export

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.download.DownloadConfig
import com.eltara.courier.base.util.download.DownloadManager
import com.eltara.courier.base.util.download.SimpleDownloadListener
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.market.export.model.service.ExportOrderService
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.market.export.model.vo.ExportOrderRecordData
import com.eltara.courier.market.export.model.vo.ProtocolFilterData
import com.eltara.courier.mine.model.MineService
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ExportOrderViewModel : BaseViewModel() {

    /**
     * Brand codes with an empty code inserted at index 0. Stays null until the first successful
     * fetch and is never cleared here.
     */
    private var filterExpressBrandCache: ArrayList<String>? = null
    /**
     * Staff list with the id "0" entry at index 0. Null until the first successful fetch.
     */
    private var filterEmployeeCache: List<EmployeeFilterData>? = null
    /**
     * Pair of raw values and display labels built from them, aligned by index, so the label the
     * user picks at index i maps back to first[i].
     */
    var getFilterExpressBrandEvent = MutableLiveData<Event<Pair<ArrayList<String>, ArrayList<String>>>>()
    var getFilterEmployeeEvent = MutableLiveData<Event<Pair<List<EmployeeFilterData>, ArrayList<String>>>>()
    var getFilterProtocolEvent = MutableLiveData<Event<Pair<List<ProtocolFilterData>, ArrayList<String>>>>()
    var getExportOrderRecordEvent = MutableLiveData<Event<List<ExportOrderRecordData>>>()
    var getCurrentExportNumEvent = MutableLiveData<Event<Int>>()
    /**
     * First is the success flag and second the count from the server. Any failure posts (false,
     * 0).
     */
    val exportOrderEvent = MutableLiveData<Event<Pair<Boolean, Int>>>()
    /**
     * Hands back the same record, position and file given to checkDownloadEnable, and only after
     * the device check passes.
     */
    val eventAfterCheck = MutableLiveData<Event<Triple<ExportOrderRecordData, Int, File?>>>()
    var eventSkipVerify = MutableLiveData<Event<Unit>>()
    /**
     * Status plus an optional message that drives the progress display for the device check.
     */
    var eventShowProgress = MutableLiveData<Event<Pair<Status, String?>>>()
    /**
     * Download URL and the saved file. The file is null when the download failed.
     */
    val downloadFileEvent = MutableLiveData<Event<Pair<String, File?>>>()
    /**
     * Source tag read by getSourceByEvent. Null or any value it does not list gives the default
     * tracking name.
     */
    var tracking: String? = ""


    /**
     * 快递品牌接口返回快递公司编码，界面选择框显示对应的简称，
     * 首项为空编码，显示为“全部”
     */
    fun getFilterExpressBrand() {
        // Cache hit: the labels are rebuilt through the database lookup on every call and posted
        // synchronously, with no loading indicator.
        filterExpressBrandCache?.let {
            val options = dealExpressBrandOptions(it)
            getFilterExpressBrandEvent.value = Event(Pair(it, options))
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("正在获取快递品牌...")
            val stringSet = ExportOrderService.getFilterExpressBrand()
            // The service result is copied into an ArrayList and an empty code is placed first.
            // For example, a result {a, b} becomes ["", a, b] with labels ["全部", short(a),
            // short(b)].
            val resultList = ArrayList(stringSet)
            resultList.add(0, "")
            // Cached only after the service call has returned.
            filterExpressBrandCache = resultList
            val options = dealExpressBrandOptions(resultList)

            getFilterExpressBrandEvent.value = Event(Pair(resultList, options))

            hideLoading("获取成功")
        }
    }

    /**
     * Empty entries get the label "全部". Every other code is turned into its short name by
     * DBHelper, one label per input item, in the same order.
     */
    private fun dealExpressBrandOptions(expressBrandList: ArrayList<String>): ArrayList<String> {
        val optionList = ArrayList<String>()
        expressBrandList.forEach {
            if (TextUtils.isEmpty(it)) {
                optionList.add("全部")
            } else {
                optionList.add(DBHelper.getShortNameByComcode(BaseApplication.get(), it))
            }
        }
        return optionList
    }

    /**
     * 获取收件员筛选
     */
    fun getFilterEmployee() {
        filterEmployeeCache?.let {
            val options = dealEmployeeOptions(it)
            getFilterEmployeeEvent.value = Event(Pair(it, options))
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("正在获取收件员...")
            // Copied into a mutable list so the "0"/"全部" choice can lead it.
            val employeeList = ExportOrderService.getFilterEmployeeData().toMutableList()
            employeeList.add(0, EmployeeFilterData("0", "全部"))
            filterEmployeeCache = employeeList
            val options = dealEmployeeOptions(employeeList)
            getFilterEmployeeEvent.value = Event(Pair(employeeList, options))
            hideLoading("获取成功")
        }
    }

    private fun dealEmployeeOptions(employeeList: List<EmployeeFilterData>): ArrayList<String> {
        val options = ArrayList<String>()
        employeeList.forEach {
            // A null name becomes an empty label so the label list stays aligned with the data
            // list.
            options.add(it.name ?: "")
        }
        return options
    }

    /**
     * 获取协议筛选
     */
    fun getFilterProtocol() {

        // No cache here, so every call requests the protocol customers from the server again.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("正在获取协议客户...")
            val protocolList = ExportOrderService.getFilterProtocolData().toMutableList()
            protocolList.add(0, ProtocolFilterData(0, "全部"))
            getFilterProtocolEvent.value = Event(Pair(protocolList, dealProtocolOptions(protocolList)))
            hideLoading("获取成功")
        }
    }

    private fun dealProtocolOptions(protocolList: List<ProtocolFilterData>): ArrayList<String> {
        val options = ArrayList<String>()
        protocolList.forEach {
            options.add(it.name ?: "")
        }
        return options
    }


    /**
     * With isShowProgress false the refresh is silent: no loading text and no error shown, though
     * defaultHandle still receives failures.
     */
    fun getExportOrderRecord(isShowProgress: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            if (isShowProgress) {
                showError(throwable)
            }
        }) {
            if (isShowProgress) {
                showLoading("正在获取导出记录...")
            }
            val record = ExportOrderService.getExportOrderRecord()
            getExportOrderRecordEvent.value = Event(record)
            if (isShowProgress) {
                hideLoading("获取成功")
            }
        }
    }


    fun getCurrentExportNum(isShowProgress: Boolean, workerId: String, tradeTimeStart: String, tradeTimeEnd: String,
                            tabId: String, payWay: List<String>? = null, payAccount: String? = null,
                            kuaidiCom: String? = null, transFlag: Int = 0, mobile: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            if (isShowProgress) {
                showError(throwable)
            }
        }) {
            if (isShowProgress) {
                showLoading("正在获取导出数量...")
            }
            // An unknown tab gives "" and a null payWay gives "". Both are sent as they are.
            val orderStatusKey = getOrderStatusKey(tabId)
            val payWayKey = getPayWayKey(payWay)
            val currentExportNum = ExportOrderService.getCurrentExportNum(workerId, tradeTimeStart, tradeTimeEnd, orderStatusKey, payWayKey,
                    payAccount, kuaidiCom.orEmpty(), transFlag, mobile)
            getCurrentExportNumEvent.value = Event(currentExportNum)
            if (isShowProgress) {
                hideLoading("获取成功")
            }
        }
    }


    /**
     * Older export path that takes a single pay-way text and sends no brand, transfer or mobile
     * filters.
     */
    fun exportOrder(workerId: String, tradeTimeStart: String, tradeTimeEnd: String,
                    tabId: String, payWay: String, payAccount: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            // Posts the failure before showError so observers can reset their export state.
            exportOrderEvent.value = Event(Pair(false, 0))
            showError(throwable)
        }) {
            showLoading("正在导出订单...")
            val orderStatusKey = getOrderStatusKey(tabId)
            val payWayKey = getPayWayKey(payWay)
            val count = ExportOrderService.requestExportOrder(workerId, tradeTimeStart, tradeTimeEnd, orderStatusKey, payWayKey, payAccount)
            exportOrderEvent.value = Event(Pair(true, count))
            hideLoading("获取成功")
        }
    }

    /**
     * Export with the full filter set, the same as getCurrentExportNum, plus fromTab. A null
     * fromTab is sent as "".
     */
    fun exportOrderNew(workerId: String, tradeTimeStart: String, tradeTimeEnd: String,
                       tabId: String, payWay: List<String>? = null, payAccount: String? = null,
                       kuaidiCom: String? = null, transFlag: Int = 0, mobile: String? = null, fromTab: String? = "") {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            exportOrderEvent.value = Event(Pair(false, 0))
            showError(throwable)
        }) {
            showLoading("正在导出订单...")
            val orderStatusKey = getOrderStatusKey(tabId)
            val payWayKey = getPayWayKey(payWay)
            val count = ExportOrderService.requestExportOrder(workerId, tradeTimeStart, tradeTimeEnd, orderStatusKey, payWayKey,
                    payAccount, kuaidiCom.orEmpty(), transFlag, mobile, fromTab.orEmpty())
            exportOrderEvent.value = Event(Pair(true, count))
            hideLoading("获取成功")
        }
    }


    //此处与UI框架强耦合
    /**
     * @return tabId 对应的订单状态 key：待取件(GOTWAIT) 已取件(SENTFINISH) 待揽件(GOTWAIT) 已揽件(SENTFINISH)
     */
    fun getOrderStatusKey(tabId: String): String {
        // The two pairs of tab labels map to the same two keys. Any other tabId falls through to
        // "".
        when (tabId) {
            "待取件" -> return "GOTWAIT"
            "已取件" -> return "SENTFINISH"
            "待揽件" -> return "GOTWAIT"
            "已揽件" -> return "SENTFINISH"
        }
        return ""
    }

    /**
     * Maps one pay-way label to its key. An unlisted label gives "".
     */
    private fun getPayWayKey(payWayText: String): String {
        return when (payWayText) {
            "到付" -> "CONSIGNEE"
            "寄付" -> "SHIPPER"
            "协议件" -> "MONTHLY"
            else -> ""
        }
    }

    /**
     * Joins the keys of every label with commas. For example, ["到付", "寄付"] gives
     * "CONSIGNEE,SHIPPER" and ["到付", "x"] gives "CONSIGNEE,". A null or empty list gives "".
     */
    private fun getPayWayKey(payWayList: List<String>?): String {
        var key = ""
        if (payWayList == null) {
            return key
        }
        payWayList.forEachIndexed { index, payWayText ->
            key += getPayWayKey(payWayText)
            if (index != payWayList.size - 1) {
                key += ","
            }
        }
        return key
    }

    /**
     * Maps a payer-scope label to its key. Both "全部" and any unlisted text give "".
     */
    private fun getTargetTypeKey(payAccountText: String): String {
        return when (payAccountText) {
            "仅寄件人" -> "SENDER"
            "仅收件人" -> "RECEIVER"
            "全部" -> ""
            else -> ""
        }
    }


    /**
     * 点击下载按钮， 检查是否可以下载
     */
    fun checkDownloadEnable(data: ExportOrderRecordData, position: Int, file: File?) {
        // Every failure posts FAILED with the exception message. A ServerCodeError whose code is
        // "416" also fires eventSkipVerify.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            eventShowProgress.value = Event(Pair(Status.FAILED, throwable.message))

            if (throwable is ServerCodeError) {
                if (throwable.code == "416") {// 提示跳过验证
                    eventSkipVerify.value = Event(Unit)
                }
            }
        }) {
            // Order of posts: RUNNING, then the device check, then eventAfterCheck, then SUCCESS.
            // If checkDeviceCode throws, eventAfterCheck is never posted.
            eventShowProgress.value = Event(Pair(Status.RUNNING, "正在检查设备状态..."))
            MineService.checkDeviceCode()
            eventAfterCheck.value = Event(Triple(data, position, file))
            eventShowProgress.value = Event(Pair(Status.SUCCESS, ""))
        }
    }

    /**
     * 下载文件
     */
    fun downloadFile(downloadUrl: String, fileName: String) {
        // Runs outside uiScope and its exception handler. The outcome arrives only through the
        // listener callbacks, which post downloadFileEvent.
        DownloadManager.getInstance().start(
                DownloadConfig.Builder()
                        .setUrl(downloadUrl)
                        .setFileName(fileName)
                        .setListener(object : SimpleDownloadListener() {
                            override fun onComplete(url: String, file: File) {
                                downloadFileEvent.value = Event(Pair(url, file))
                            }

                            override fun onError(url: String, e: Throwable) {
                                downloadFileEvent.value = Event(Pair(url, null))
                                // Besides the null-file event, a failure also shows a toast with
                                // the error's localized message.
                                toast("下载失败 —— ${e.localizedMessage}")
                            }
                        })
                        .build()
        )
    }

    /**
     * 埋点
     */
    fun getSourceByEvent(): String {
        // Picks the tracking name that matches the screen given in tracking.
        return when (tracking) {
            "from_receive_fragment" -> "export_historyorders_pay_from_receive"
            "from_mine_fragment" -> "export_historyorders_pay_from_mine"
            "from_mine_market_setting" -> "export_historyorders_pay_from_marketsetting"
            else -> "export_historyorders_pay"
        }
    }
}
