/*
 * Holds the function-entry grid for the dispatch screen, together with a pre-check that runs
 * before stock entry. Every change to a visibility flag or to the tip map goes through
 * refreshEntries, which rebuilds the whole list from prepareEntries and republishes it in entries.
 * Initialisation fills the list straight away, then starts two coroutines that each rebuild it
 * again when they finish. checkBeforeInput reports its result through one of two one-shot Event
 * LiveData fields.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.entity.FunctionEntry
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class DispatchPostViewModel : BaseViewModel() {

    companion object {
        const val ENTRY_BATCH_INPUT = "批量入库"
        const val ENTRY_RECORD = "库存记录"
        const val ENTRY_DATA_SYNC = "数据同步"
        const val ENTRY_INVENTORY = "库存盘点"
        const val ENTRY_SMS_TEMPLATE = "短信模板"
        const val ENTRY_SMS_CHARGE = "短信充值"
        const val ENTRY_WECHAT_NOTICE = "微信通知"
        const val ENTRY_CUST_MANAGE = "客户管理"
        const val ENTRY_STAFF_MANAGE = "员工管理"
        const val ENTRY_DISPATCH_STATISTICS = "数据统计"
        const val ENTRY_TEST_ROUTER = "路由测试"
        const val ENTRY_TEST_FUNCTION = "功能测试"
    }

    private var openHideFunction = false
    private var isQRCodeOn = false
    val entries = MutableLiveData<List<FunctionEntry>>()
    private val functionTips = mutableMapOf<String, String>()
    /**
     * Sliding window of the last ten tap timestamps, oldest first; the zero starting values keep
     * the unlock from firing before ten real taps are recorded.
     */
    private val clickTime = longArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    val eventLackStreet = MutableLiveData<Event<List<String>>>()
    val eventToInput = MutableLiveData<Event<Boolean>>()

    /**
     * The list is built before the fetches start, so observers get entries at once, without
     * waiting for the network.
     */
    init {
        refreshEntries()
        fetchSysConfAsync()
        fetchFunctionNotice()
    }

    private fun refreshEntries() {
        entries.value = prepareEntries()
    }

    // Ten taps within two seconds unlock the hidden test entries
    fun tryToOpenHideFunction() {
        // Shifts every timestamp one slot toward index 0, dropping the oldest. For example, taps
        // ending at 10 000 ms whose oldest kept tap is at 8 500 ms give a span of 1 500, which is
        // under 2000, so the flag is set.
        System.arraycopy(clickTime, 1, clickTime, 0, clickTime.size - 1)
        clickTime[clickTime.lastIndex] = System.currentTimeMillis()
        if (clickTime[clickTime.lastIndex] - clickTime[0] < 2000) {
            openHideFunction = true
            refreshEntries()
        }
    }

    private fun prepareEntries(): List<FunctionEntry> {

        val entries = mutableListOf<FunctionEntry>()

        entries += FunctionEntry(R.drawable.dispatch_ic_batch_input, ENTRY_BATCH_INPUT)// 批量入库
        entries += FunctionEntry(R.drawable.dispatch_ic_record, ENTRY_RECORD)// 库存记录
        // Manager-only entries are decided from LoginData each time the list is rebuilt.
        if (LoginData.isManager()) {
            entries += FunctionEntry(R.drawable.dispatch_ic_duijie, ENTRY_DATA_SYNC)// 数据同步
        }
        entries += FunctionEntry(R.drawable.dispatch_ic_inventory, ENTRY_INVENTORY)// 库存盘点
        entries += FunctionEntry(R.drawable.dispatch_ic_mark, ENTRY_SMS_TEMPLATE)// 短信模板
        entries += FunctionEntry(R.drawable.dispatch_ic_charge, ENTRY_SMS_CHARGE)// 短信充值
        if (isQRCodeOn) {
            entries += FunctionEntry(R.drawable.dispatch_ic_qrcode, ENTRY_WECHAT_NOTICE)
        }
        entries += FunctionEntry(R.drawable.dispatch_ic_cust, ENTRY_CUST_MANAGE)// 客户管理
        if (LoginData.isManager()) {
            entries += FunctionEntry(R.drawable.dispatch_ic_employee, ENTRY_STAFF_MANAGE)// 员工管理
        }
        if (LoginData.isManager()) {
            entries += FunctionEntry(R.drawable.dispatch_ic_statistics, ENTRY_DISPATCH_STATISTICS)// 数据统计
        }

        if (openHideFunction) {
            entries += FunctionEntry(R.drawable.dispatch_ic_charge, ENTRY_TEST_ROUTER)// 路由测试
            entries += FunctionEntry(R.drawable.dispatch_ic_charge, ENTRY_TEST_FUNCTION)// 功能测试
        }

        // Tips are matched by entry title; a title with no notice gets a null tip.
        entries.forEach {
            it.tip = functionTips[it.title]
        }

        return entries
    }

    private fun fetchSysConfAsync() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }) {
            // Only the exact value "ON" enables the QR entry; nothing here sets the flag back to
            // false.
            if (DispatchService.getSysConf()["qrcode"] == "ON") {
                isQRCodeOn = true
                refreshEntries()
            }
        }
    }

    private fun fetchFunctionNotice() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }) {
            val notices = DispatchService.functionNotice()
            // Clearing first makes the fetched notices replace earlier tips rather than merge with
            // them.
            functionTips.clear()
            functionTips += notices

            refreshEntries()
        }
    }

    fun checkBeforeInput(batch: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { context, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("")

            val streets = DispatchService.fetchCompanyNoStreet()
            // An empty street list lets input go ahead with the batch flag; otherwise the missing
            // streets are sent to the observer instead.
            if (streets.isEmpty()) {
                eventToInput.value = Event(batch)
            } else {
                eventLackStreet.value = Event(streets)
            }

            hideLoading()
        }
    }

}
