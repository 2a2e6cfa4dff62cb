/*
 * Holds shared state for the receive-order list screens and turns caller requests into LiveData
 * events for observers to react to. Most methods first map a primary tab number and the stored
 * currentSecondaryTab into one tab id through TabIdStr.mappingSecondaryTabIdInt. That id keys both
 * the cached order lists and the per-tab selected-id sets, so changeEventSecondaryTab must run
 * before the other tab-keyed calls will address the intended tab. Order lists come in through
 * updateReceiveOrderList and are later searched by expid to answer questions about the selection
 * or the phone-call order. Network calls run in uiScope coroutines that show loading, call a
 * service and then post an event, and failures go to showError and defaultHandle.
 */
package com.eltara.courier.mainlist

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import com.eltara.bean.ListItemInfo
import com.eltara.constants.Constants
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.export.model.service.ExportOrderService
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.receive.order.ReceiveListDisplaySetting
import com.eltara.courier.receive.order.ReceiveListDisplaySettingStore
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.widget.FilterData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReceiveManagerViewModel : BaseViewModel() {

    val listDisplaySetting = MutableLiveData<ReceiveListDisplaySetting>()

    fun refreshListDisplaySetting() {
        // Reloads from the store on every call and overwrites whatever value observers currently
        // hold.
        listDisplaySetting.value = ReceiveListDisplaySettingStore.load()
    }

    fun initListDisplaySettingIfNeeded() {
        // Only the first call loads anything; later calls keep the current value, so
        // refreshListDisplaySetting is the way to pick up store changes.
        if (listDisplaySetting.value == null) {
            refreshListDisplaySetting()
        }
    }

    var orderFilterCache = MutableLiveData<FilterData>()

    fun setOrderFilterParams(params: FilterData? = null) {
        // Passing null, which is the default, clears the filter, and checkHasFilterData then
        // returns false.
        this.orderFilterCache.value = params
    }

    /**
     * Filled at most once per ViewModel and never cleared here, so every later call reuses the
     * first list fetched.
     */
    private var filterEmployeeCache: List<EmployeeFilterData>? = null
    val getFilterEmployeeEvent = MutableLiveData<Event<List<EmployeeFilterData>>>()

    fun getFilterEmployee() {
        if (filterEmployeeCache != null) {
            // The cached path posts at once, without a loading dialog or a coroutine.
            getFilterEmployeeEvent.value = Event(filterEmployeeCache!!)
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("正在获取员工列表...")
            // Prepends a fixed entry with id "0" so index 0 is always that option; for example, a
            // fetched [A, B] becomes [that entry, A, B].
            val list = ExportOrderService.getFilterEmployeeData().toMutableList().apply {
                this.add(0, EmployeeFilterData("0", "全部"))
            }
            // The cache is set only after the fetch succeeds, so if the request throws the cache
            // stays null and the next call retries.
            filterEmployeeCache = list
            getFilterEmployeeEvent.value = Event(list)
            hideLoading("获取成功")
        }
    }

    val orderFilterParams: FilterData? get() = orderFilterCache.value
    /**
     * Returns false both when no filter is stored and when the stored filter reports no data.
     */
    fun checkHasFilterData() = orderFilterParams?.checkHasFilterData() ?: false

    val eventSecondaryTabChange = MutableLiveData<Pair<String, Boolean>>()

    //当前二级标签，自定规则的二级Tab
    var currentSecondaryTab: String? = null

    //用于触发二级tab变化事件
    fun changeEventSecondaryTab(secondaryTab: String, refresh: Boolean = false) {
        // Stored before posting, so an observer that calls getCurrentTabId in response already
        // sees the new tab.
        currentSecondaryTab = secondaryTab
        eventSecondaryTabChange.value = Pair(secondaryTab, refresh)
    }

    /**
     * The result depends on both arguments, so the same primary tab gives different ids under
     * different secondary tabs.
     */
    fun getCurrentTabId(currentPrimaryTab: Int): Int =
        TabIdStr.mappingSecondaryTabIdInt(currentPrimaryTab, currentSecondaryTab)

    /**
     * Keyed by tab id; put replaces any earlier list for that id.
     */
    private val receiveOrderList by lazy { SparseArray<List<ListItemInfo>>() }

    fun updateReceiveOrderList(currentPrimaryTab: Int, list: List<ListItemInfo>) {
        this@ReceiveManagerViewModel.receiveOrderList.put(
            getCurrentTabId(currentPrimaryTab),
            list
        )
    }

    /**
     * An id with no stored list gives an empty list, so the lookups below simply find nothing.
     */
    private fun getReceiveOrderList(currentPrimaryTab: Int) =
        this@ReceiveManagerViewModel.receiveOrderList.get(getCurrentTabId(currentPrimaryTab))
            ?: emptyList()

    //订单列表刷新UI
    //eventRefresh和eventFilterRefresh的做法很相似

    val eventAutoScrollRefresh = MutableLiveData<Pair<Int, Boolean>>()

    fun scrollToTopAndRefresh(currentPrimaryTab: Int, refresh: Boolean) {
        // Posts the tab id with the refresh flag so each observer can tell whether the event
        // targets its own tab.
        eventAutoScrollRefresh.value = Pair(getCurrentTabId(currentPrimaryTab), refresh)
    }

    val eventRefresh = MutableLiveData<Pair<Int, Boolean>>()
    fun refreshOrderList(currentPrimaryTab: Int, isManually: Boolean = false) {
        eventRefresh.value = Pair(getCurrentTabId(currentPrimaryTab), isManually)
    }

    val eventFilterRefresh = MutableLiveData<Int>()

    fun filterRefreshOrderList(currentPrimaryTab: Int) {
        eventFilterRefresh.value = getCurrentTabId(currentPrimaryTab)
    }

    //仅刷新数据，不触发刷新动画，不触发列表滑动
    val eventNotifyData = MutableLiveData<Int>()
    /**
     * Called only from changeWaitGotSelection, and always with primary tab 5.
     */
    private fun notifyDataSetChanged(currentPrimaryTab: Int) {
        eventNotifyData.value = getCurrentTabId(currentPrimaryTab)
    }

    /**
     * Wrapped in Event so the one-shot signal is handled once.
     */
    val eventGetBatchListError = MutableLiveData<Event<Unit>>()

    fun notifyGetBatchListError() {
        eventGetBatchListError.value = Event(Unit)
    }

    //批量操作选择模式
    val waitGotSelectModel = MutableLiveData<Int>()
    val hasGotSelectModel = MutableLiveData<Int>()

    fun changeWaitGotSelection(
        selectModel: Int,
        isSelectModel: Boolean,
        isNotifyData: Boolean = true
    ) {
        // When isSelectModel is false, selectModel is ignored and BATCH_OPERATION_NONE is stored.
        waitGotSelectModel.value =
            if (isSelectModel.not()) {
                Constants.BATCH_OPERATION_NONE
            } else
                selectModel
        if (isNotifyData) {
            // Always targets primary tab 5 regardless of the caller's tab, because the wait-got
            // selection state here belongs to tab 5.
            notifyDataSetChanged(5)
        }
    }

    fun changeHasGotSelection(selectModel: Int, isSelectModel: Boolean) {
        // Same rule as the wait-got variant, but posts no data notification.
        hasGotSelectModel.value =
            if (isSelectModel.not()) {
                Constants.BATCH_OPERATION_NONE
            } else
                selectModel
    }

    /**
     * Only tabs 5 and 1 carry a selection mode; an unset value or any other tab yields
     * BATCH_OPERATION_NONE.
     */
    fun getCurrentOperationType(currentPrimaryTab: Int) = when (currentPrimaryTab) {
        5 -> waitGotSelectModel.value ?: Constants.BATCH_OPERATION_NONE
        1 -> hasGotSelectModel.value ?: Constants.BATCH_OPERATION_NONE
        else -> Constants.BATCH_OPERATION_NONE
    }

    /**
     * The accepted modes differ per tab: tab 5 counts PRINT, MULTI and GET, while tab 1 counts
     * PRINT, GET and DELETE; any other mode, including NONE or unset, gives false.
     */
    fun getCurrentTabIsSelection(currentPrimaryTab: Int): Boolean {
        return when (currentPrimaryTab) {
            5 -> {
                val mode = waitGotSelectModel.value
                (mode == Constants.BATCH_OPERATION_PRINT || mode == Constants.BATCH_OPERATION_MULTI || mode == Constants.BATCH_OPERATION_GET)
            }

            1 -> {
                val mode = hasGotSelectModel.value
                (mode == Constants.BATCH_OPERATION_PRINT || mode == Constants.BATCH_OPERATION_GET || mode == Constants.BATCH_OPERATION_DELETE)
            }

            else -> false
        }
    }

    //批量操作选中id集合
    val selectedOrderIds = MutableLiveData<SparseArray<List<String>>>()

    fun updateSelectedOrderIds(currentPrimaryTab: Int, list: List<String>) {
        // Mutates the same SparseArray in place and then reassigns it, so observers are notified
        // even though the instance is unchanged.
        val value = selectedOrderIds.value ?: SparseArray()
        value.put(getCurrentTabId(currentPrimaryTab), list)
        selectedOrderIds.value = value
    }

    fun getSelectedOrderId(currentPrimaryTab: Int): List<String> {
        return selectedOrderIds.value?.get(getCurrentTabId(currentPrimaryTab)) ?: emptyList()
    }

    /**
     * Returns true at the first selected id whose cached order has everPrint() true, and selected
     * ids missing from the cached list are skipped; for example, with [a, b] selected and only b
     * printed, the result is true.
     */
    fun checkSelectedOrderHasPrinted(currentPrimaryTab: Int): Boolean {
        val receiveOrderList = getReceiveOrderList(currentPrimaryTab)
        getSelectedOrderId(currentPrimaryTab).forEach {
            if (receiveOrderList.find { item -> item.expid == it }?.everPrint() == true) {
                return true
            }
        }
        return false
    }

    val selectedOrderClear = MutableLiveData<Pair<Int, Boolean>>()
    fun clearSelectedData(currentPrimaryTab: Int) {
        val tabId = getCurrentTabId(currentPrimaryTab)
        selectedOrderIds.value =
            (selectedOrderIds.value ?: SparseArray()).apply { put(tabId, emptyList()) }
        selectedOrderClear.value = Pair(tabId, true)
    }

    //选中的第一个订单是否为个人寄件
    fun checkSelectedOrderIsPersonal(currentPrimaryTab: Int): Boolean {
        val receiveOrderList = getReceiveOrderList(currentPrimaryTab)
        // Checks only the first selected id; an empty selection or an id not found in the cached
        // list gives false.
        return getSelectedOrderId(currentPrimaryTab).firstOrNull()?.let { id ->
            receiveOrderList.find { item -> item.expid == id }?.isPersonalOrder
        } ?: false
    }

    //电话通知抢单
    private var currentPhoneCallExpId: String? = ""

    fun setCurrentPhoneCallExpId(expId: String?) {
        currentPhoneCallExpId = expId
    }

    fun getCurrentPhoneCallExpId(): String = currentPhoneCallExpId ?: ""

    val showRobTip = MutableLiveData<Int>()
    fun checkCallOrderHasRobed(currentPrimaryTab: Int): Boolean {
        // Gives false when no order in the current tab's cached list matches the stored expid.
        return getReceiveOrderList(currentPrimaryTab)
            .find { it.expid == currentPhoneCallExpId }?.isRob ?: false
    }

    fun getCelledOrderJson(currentPrimaryTab: Int): String {
        // Returns an empty string when the order is not found in the cached list.
        return getReceiveOrderList(currentPrimaryTab)
            .find { it.expid == currentPhoneCallExpId }?.toJson() ?: ""
    }

    fun requestGrabOrder(currentPrimaryTab: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在接单...")
            OrderService.requestGrabOrder(currentPhoneCallExpId)
            // Posted only if the request returns without throwing; a throw skips this line and
            // hideLoading and goes to the exception handler instead.
            showRobTip.value = getCurrentTabId(currentPrimaryTab)
            hideLoading()
        }
    }

    /** 分组弹窗：切换批量明文显示 */
    val eventToggleBatchPlaintext = MutableLiveData<Event<Int>>()

    fun requestToggleBatchPlaintext(currentPrimaryTab: Int) {
        eventToggleBatchPlaintext.value =
            Event(getCurrentTabId(currentPrimaryTab))
    }

    /** 分组弹窗：批量获取取件码 */
    val eventGroupBatchGetNumber = MutableLiveData<Event<Pair<Int, List<String>>>>()

    fun requestGroupBatchGetNumber(primaryTab: Int, expIds: List<String>) {
        // An empty id list posts nothing.
        if (expIds.isEmpty()) return
        eventGroupBatchGetNumber.value =
            Event(getCurrentTabId(primaryTab) to expIds)
    }

    /** 分组弹窗：订单从当前列表移除 */
    val eventGroupBatchOrdersRemoved = MutableLiveData<Event<Pair<List<String>, Boolean>>>()

    @JvmOverloads
    fun notifyGroupBatchOrdersRemoved(expIds: List<String>, finishSelectionMode: Boolean = true) {
        // An empty id list posts nothing, so observers never receive an empty removal.
        if (expIds.isEmpty()) return
        eventGroupBatchOrdersRemoved.value = Event(expIds to finishSelectionMode)
    }

    /** 分组弹窗：批量打印完成 */
    val eventGroupBatchPrintFinished = MutableLiveData<Event<Pair<Int, List<String>>>>()

    fun requestGroupBatchPrintFinished(primaryTab: Int, printedExpIds: List<String>) {
        eventGroupBatchPrintFinished.value =
            Event(getCurrentTabId(primaryTab) to printedExpIds)
    }

    /** 分组弹窗：批量操作完成 */
    val eventGroupBatchOperationFinished = MutableLiveData<Event<Unit>>()

    /** 分组弹窗：结束待取件批量操作，清空选中集合并退出选择态 */
    fun finishGroupWaitGotBatchOperation() {
        // Clears the selection before resetting the mode, and passes isNotifyData false so no
        // eventNotifyData fires before the finished event.
        clearSelectedData(5)
        changeWaitGotSelection(Constants.BATCH_OPERATION_NONE, isSelectModel = false, isNotifyData = false)
        eventGroupBatchOperationFinished.value = Event(Unit)
    }

    /** 分组弹窗：电话通知返回 */
    val eventGroupPhoneCallReturned = MutableLiveData<Event<Unit>>()

    fun notifyGroupPhoneCallReturned() {
        eventGroupPhoneCallReturned.value = Event(Unit)
    }

    /** 分组弹窗：批量明文开关状态 */
    private val groupBatchPlaintextEyeOpen = MutableLiveData<Boolean>(false)

    fun updateGroupBatchPlaintextEyeOpen(open: Boolean) {
        // Sets the value only when it differs, which avoids repeat emissions of the same state.
        if (groupBatchPlaintextEyeOpen.value != open) {
            groupBatchPlaintextEyeOpen.value = open
        }
    }

    /**
     * An unset value counts as closed.
     */
    fun isGroupBatchPlaintextOpen(): Boolean = groupBatchPlaintextEyeOpen.value == true

    fun requestBatchCollectMoney(currentPrimaryTab: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }){
            showLoading("正在批量取件...")
            val ids = getSelectedOrderId(currentPrimaryTab)
            // Sends the selected ids as one comma-joined string, so ["a", "b"] becomes "a,b".
            OrderService.requestBatchCollectMoney(ids.joinToString(","))
            // Posted before the toast and only after the request succeeds.
            eventResetSelectMode.value = Event(Unit)
            toast("取件成功")
            hideLoading()
        }
    }

    val eventResetSelectMode = MutableLiveData<Event<Unit>>()

    /**
     * Indexes 0 to 2 map to fixed codes; any other index, negatives included, gives "SENTFINISH".
     */
    fun getSecondaryTab(secondaryTabIndex: Int) = when (secondaryTabIndex) {
        0 -> "PAYBUILDWAIT"
        1 -> "WAITUSERPAY"
        2 -> "PAYED"
        else -> "SENTFINISH"
    }

}
