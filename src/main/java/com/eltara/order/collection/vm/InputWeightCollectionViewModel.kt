/*
 * Keeps two order lists for weight entry, one waiting and one entered, as private mutable lists,
 * and pushes only snapshot copies of them to LiveData. requestList loads both lists from
 * CollectionService and fills in missing fields. Field-change callbacks edit waiting orders in
 * place. For AUTO-priced orders, a weight change starts a delayed price query, and each query is
 * tracked by expid. onConfirmWaitingOrder checks the input, prices AUTO orders, submits the weight
 * and moves the order to the top of the entered list. Entered orders can be moved back or
 * replaced, and onMergePushClick asks the server to create a batch for every entered id.
 */
package com.eltara.order.collection.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.pojo.login.LoginData
import com.eltara.order.collection.api.CollectionService
import com.eltara.order.collection.model.InputWeightCollectionOrderData
import com.eltara.order.collection.model.PushPayBatchData
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InputWeightCollectionViewModel : BaseViewModel() {
    companion object {
        /**
         * Tab indices posted to switchTabLiveData, matching the order of the pair in
         * tabTitleLiveData.
         */
        const val TAB_WAITING = 0
        const val TAB_ENTERED = 1
    }

    val pageStatus = MutableLiveData<Status>()
    val waitingListLiveData = MutableLiveData<List<InputWeightCollectionOrderData>>()
    val enteredListLiveData = MutableLiveData<List<InputWeightCollectionOrderData>>()
    val tabTitleLiveData = MutableLiveData<Pair<String, String>>() //first:waiting tab(待录入 0) ；second:entered tab(已录入 1)
    val enteredAmountLiveData = MutableLiveData<Double>()
    val switchTabLiveData = MutableLiveData<Int>()
    val eventToast = MutableLiveData<Event<String>>()
    /**
     * Carries the expid of the entered order that onConfirmEnteredOrderEdit just replaced.
     */
    val editEnteredSuccessLiveData = MutableLiveData<Long>()
    val eventShowPushConfirmDialog = MutableLiveData<Event<PushPayBatchData>>()
    val eventPushSuccess = MutableLiveData<Event<Unit>>()

    /**
     * These lists are the only source of truth for both tabs. Every list LiveData receives a
     * toList() snapshot, so observers do not see the in-place edits made while the user types.
     */
    private val waitingOrders = mutableListOf<InputWeightCollectionOrderData>()
    private val enteredOrders = mutableListOf<InputWeightCollectionOrderData>()
    /**
     * Holds at most one pending price query per expid, and each new query cancels the one before
     * it.
     */
    private val queryPriceJobMap = mutableMapOf<Long, Job>()
    /**
     * Holds the weight last sent for each expid, so the same weight is not priced twice.
     */
    private val lastRequestedWeightMap = mutableMapOf<Long, Double>()

    //正在录入中的运单id，防止重复提交
    private val confirmingExpIds = mutableSetOf<Long>()

    /**
     * Saved so retry() can repeat the last load; it stays blank until requestList has run once.
     */
    private var currentExpIds = ""

    /*
     * 请求待录入和已录入列表数据
     */
    fun requestList(expIds: String) {
        currentExpIds = expIds
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            pageStatus.value = Status.FAILED
        }) {
            pageStatus.value = Status.RUNNING
            val data = CollectionService.getWeightList(expIds)
            // Both lists are cleared and all price jobs cancelled before refilling, so an old
            // query cannot write a price into a freshly loaded order with the same expid.
            waitingOrders.clear()
            enteredOrders.clear()
            cancelAllPriceJobs()
            // A missing waiting or enter array is treated as empty.
            val waitingList = data?.waiting.orEmpty().map { it.normalizeOrder() }
            val enterList = data?.enter.orEmpty().map { it.normalizeOrder() }
            waitingOrders.addAll(waitingList)
            enteredOrders.addAll(enterList)
            publishAll()
            pageStatus.value = Status.SUCCESS
        }
    }

    fun retry() {
        if (currentExpIds.isNotBlank()) {
            requestList(currentExpIds)
        }
    }

    fun waitingOrderSize(): Int = waitingOrders.size

    fun switchToEnteredTab() {
        switchTabLiveData.value = TAB_ENTERED
    }

    fun switchToWaitingTab() {
        switchTabLiveData.value = TAB_WAITING
    }

    fun pushSuccessNotify() {
        eventPushSuccess.value = Event(Unit)
    }

    /**
     * 确认录入
     * @param expId 录入运单id
     * @param weightText 录入重量
     * @param otherFeeText 其他费用
     */
    fun onConfirmWaitingOrder(expId: Long, weightText: String?, otherFeeText: String?) {
        // Returns silently when the order is not waiting or its confirmation is already in flight.
        val sourceOrder = waitingOrders.find { it.expid == expId } ?: return
        if (confirmingExpIds.contains(expId)) {
            return
        }
        // The text is trimmed before parsing. For example, "abc" shows the invalid-weight toast,
        // "0" the zero toast and "-1" the must-be-positive toast.
        val weight = weightText.orEmpty().trim().toDoubleOrNull()
        if (weight == null) {
            eventToast.value = Event("请输入有效重量")
            return
        }
        if (weight == 0.0) {
            eventToast.value = Event("重量不能为 0")
            return
        }
        if (weight < 0) {
            eventToast.value = Event("重量必须大于0")
            return
        }
        val otherFeeStr = otherFeeText.orEmpty().trim()
        //若其他费用为空则默认0
        val otherFee = if (otherFeeStr.isBlank()) {
            0.0
        } else {
            otherFeeStr.toDoubleOrNull()
        }
        // The id is marked before launching, so repeated taps stop at the check above. It is
        // released on success, on the zero-freight exit, or in the handler.
        confirmingExpIds.add(expId)
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            // Server code "660" switches the waiting order to MANUAL, so later weight edits skip
            // auto pricing and the user must type the freight. Other errors go to defaultHandle.
            if (throwable is ServerCodeError && throwable.code == "660") {
                eventToast.value = Event("未设置价格表无法计价，请手动输入运费")
                val currentIndex = waitingOrders.indexOfFirst { it.expid == expId }
                if (currentIndex >= 0) {
                    val current = waitingOrders[currentIndex]
                    if (current.priceMode != "MANUAL") {
                        waitingOrders[currentIndex] = current.copy(priceMode = "MANUAL")
                        waitingListLiveData.value = waitingOrders.toList()
                    }
                }
            } else {
                defaultHandle(throwable)
            }
            confirmingExpIds.remove(expId)
        }) {
            // This copy carries the confirmed weight and fee, but it is written back to the
            // waiting list only in the AUTO branch.
            var targetOrder = sourceOrder.copy(
                weight = weight,
                otherFee = otherFee
            )
            showLoading("正在录入中...")
            if (targetOrder.priceMode == "AUTO") {
                //查询价格
                val priceQuery = CollectionService.queryCurrentPrice(
                    targetOrder.kuaidiCom.orEmpty(),
                    targetOrder.expid,
                    targetOrder.recxzq,
                    LoginData.getInstance().mktInfo.id.toString(),
                    targetOrder.weight?.toString(),
                    targetOrder.serviceType
                )
                // The freight becomes whatever price the query returns, or null. The list entry is
                // updated so the row shows that price even if the check below stops the submit.
                targetOrder = targetOrder.copy(freight = priceQuery?.price)
                val currentIndex = waitingOrders.indexOfFirst { it.expid == expId }
                if (currentIndex >= 0) {
                    waitingOrders[currentIndex] = targetOrder
                    waitingListLiveData.value = waitingOrders.toList()
                }
            }
            // A freight that is null or at most 0 stops the submit. For example, a MANUAL order
            // whose freight is still 0.0 shows a toast and releases its id.
            if ((targetOrder.freight ?: 0.0) <= 0.0) {
                eventToast.value = Event("请输入运费")
                confirmingExpIds.remove(expId)
                hideLoading()
                return@launch
            }
            //录入
            CollectionService.addWeight(
                expId,
                targetOrder.weight ?: 0.0,
                targetOrder.otherFee ?: 0.0,
                targetOrder.freight ?: 0.0
            )
            hideLoading()
            eventToast.value = Event("录入成功")
            // Any pending delayed query for this order is cancelled and its weight record dropped,
            // so nothing prices the order after it moves to the entered list.
            queryPriceJobMap.remove(expId)?.cancel()
            lastRequestedWeightMap.remove(expId)
            waitingOrders.removeAll { it.expid == expId }
            enteredOrders.add(0, targetOrder)
            publishAll()
            confirmingExpIds.remove(expId)
        }
    }

    /**
     * Moves the order to the top of the waiting list and shows that tab; no server call is made.
     */
    fun onEditEnteredOrder(expId: Long) {
        val index = enteredOrders.indexOfFirst { it.expid == expId }
        if (index < 0) {
            return
        }
        val targetOrder = enteredOrders.removeAt(index)
        waitingOrders.add(0, targetOrder)
        publishAll()
        switchTabLiveData.value = TAB_WAITING
    }

    fun getEnteredOrder(expId: Long): InputWeightCollectionOrderData? {
        return enteredOrders.firstOrNull { it.expid == expId }
    }

    /**
     * Replaces the matching entered order with the given object and ignores unknown ids.
     */
    fun onConfirmEnteredOrderEdit(order: InputWeightCollectionOrderData) {
        val expId = order.expid
        val index = enteredOrders.indexOfFirst { it.expid == expId }
        if (index < 0) {
            return
        }
        //更新列表的数据
        enteredOrders[index] = order
        eventToast.value = Event("修改成功")
        editEnteredSuccessLiveData.value = expId
        publishAll()
    }

    fun onMergePushClick() {
        if (enteredOrders.isEmpty()) {
            eventToast.value = Event("无可推送订单")
            return
        }
        // For example, expids 11 and 12 produce "11,12".
        val expIds = enteredOrders.joinToString(",") { it.expid.toString() }
        if (expIds.isBlank()) {
            eventToast.value = Event("无有效订单可推送")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            defaultHandle(throwable)
        }) {
            showLoading("正在创建推送批次...")
            val data = CollectionService.createSendBatchNo(expIds)
            // The batch data goes to the confirm dialog; eventPushSuccess is raised separately
            // through pushSuccessNotify.
            eventShowPushConfirmDialog.value = Event(data)
            hideLoading()
        }
    }

    /**
     * Empty or unparseable text becomes 0.0 and negatives are clamped, so "-2" becomes 0.0. The
     * text is not trimmed here.
     */
    fun onWaitingWeightChanged(expid: Long, weightText: String?) {
        val weight = max(weightText.orEmpty().toDoubleOrNull() ?: 0.0, 0.0)
        val index = waitingOrders.indexOfFirst { it.expid == expid }
        if (index < 0) {
            return
        }
        val updated = waitingOrders[index].copy(weight = weight)
        // An unchanged weight, within 1e-6, returns early, so repeated text callbacks do not start
        // new queries.
        if (isSameDouble(waitingOrders[index].weight, weight)) {
            return
        }
        // The change is stored without publishing, so the list is not re-emitted while the user
        // types.
        waitingOrders[index] = updated
        if (updated.priceMode == "MANUAL") {
            return
        }
        requestLatestFreight(updated)
    }

    /**
     * Parses like the weight handler and stores silently. The confirm step uses its own fee text
     * rather than this stored value.
     */
    fun onWaitingOtherFeeChanged(expid: Long, otherFeeText: String?) {
        val otherFee = max(otherFeeText.orEmpty().toDoubleOrNull() ?: 0.0, 0.0)
        val index = waitingOrders.indexOfFirst { it.expid == expid }
        if (index < 0) {
            return
        }
        if (isSameDouble(waitingOrders[index].otherFee, otherFee)) {
            return
        }
        waitingOrders[index] = waitingOrders[index].copy(otherFee = otherFee)
    }

    /**
     * Parses like the weight handler. The stored freight is what the confirm step submits for
     * MANUAL orders.
     */
    fun onWaitingFreightChanged(expid: Long, freightText: String?) {
        val freight = max(freightText.orEmpty().toDoubleOrNull() ?: 0.0, 0.0)
        val index = waitingOrders.indexOfFirst { it.expid == expid }
        if (index < 0) {
            return
        }
        if (isSameDouble(waitingOrders[index].freight, freight)) {
            return
        }
        waitingOrders[index] = waitingOrders[index].copy(freight = freight)
    }

    /**
     * Emits the lists, the tab counts and the entered total together so they stay consistent. The
     * total is the sum of amountForCollection over entered orders.
     */
    private fun publishAll() {
        waitingListLiveData.value = waitingOrders.toList()
        enteredListLiveData.value = enteredOrders.toList()
        tabTitleLiveData.value = "待录入 (${waitingOrders.size})" to "已录入 (${enteredOrders.size})"
        enteredAmountLiveData.value = enteredOrders.sumOf { it.amountForCollection() }
    }

    private fun InputWeightCollectionOrderData.normalizeOrder(): InputWeightCollectionOrderData {
        // Missing values default to a weight of 0.5, fee and freight of 0.0 and AUTO pricing, so
        // the rest of the code can treat AUTO as the default.
        val normalizedWeight = weight ?: 0.5
        val normalizedOtherFee = otherFee ?: 0.0
        val normalizedFreight = freight ?: 0.0
        val normalizedPriceMode = priceMode ?: "AUTO"
        return this.copy(
            freight = normalizedFreight,
            weight = normalizedWeight,
            otherFee = normalizedOtherFee,
            priceMode = normalizedPriceMode
        )
    }

    private fun requestLatestFreight(order: InputWeightCollectionOrderData) {
        val expId = order.expid
        val currentWeight = order.weight ?: 0.0
        // A weight of zero or a blank carrier code cancels any pending query and forgets the
        // weight, so the next valid weight queries again.
        if (currentWeight <= 0.0 || order.kuaidiCom.isNullOrBlank()) {
            queryPriceJobMap.remove(expId)?.cancel()
            lastRequestedWeightMap.remove(expId)
            return
        }
        val lastRequestedWeight = lastRequestedWeightMap[expId]
        // Repeating the last requested weight is skipped. For example, 1.0 followed by 1.0000001
        // differs by less than 1e-6.
        if (lastRequestedWeight != null && isSameDouble(lastRequestedWeight, currentWeight)) {
            return
        }
        // Cancelling before the 300 ms delay debounces typing. If the user types 1, 1.5 and then
        // 1.52 within the delay, only 1.52 is priced.
        queryPriceJobMap.remove(expId)?.cancel()
        lastRequestedWeightMap[expId] = currentWeight
        queryPriceJobMap[expId] = uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (throwable is ServerCodeError && throwable.code == "660") {
                eventToast.value = Event("未设置价格表无法计价，请手动输入运费")
                val currentIndex = waitingOrders.indexOfFirst { it.expid == expId }
                if (currentIndex >= 0) {
                    val current = waitingOrders[currentIndex]
                    if (current.priceMode != "MANUAL") {
                        waitingOrders[currentIndex] = current.copy(priceMode = "MANUAL")
                        waitingListLiveData.value = waitingOrders.toList()
                    }
                }
            }
        }) {
            delay(300)
            // The query uses the weight captured when it was launched, not the current list entry.
            val response = CollectionService.queryCurrentPrice(
                order.kuaidiCom,
                order.expid,
                order.recxzq,
                LoginData.getInstance().mktInfo.id.toString(),
                order.weight?.toString(),
                order.serviceType
            )
            if (response == null) {
                return@launch
            }
            // The order may have left the waiting list, for example after being confirmed, while
            // the query ran.
            val currentIndex = waitingOrders.indexOfFirst { it.expid == expId }
            if (currentIndex < 0) {
                return@launch
            }
            val currentOrder = waitingOrders[currentIndex]
            // A null price keeps the current freight. Nothing is written if the freight is
            // unchanged and the order is already AUTO. Only the waiting list is re-emitted, since
            // counts and totals do not change.
            val nextFreight = response.price ?: (currentOrder.freight ?: 0.0)
            if (isSameDouble(currentOrder.freight, nextFreight) && currentOrder.priceMode == "AUTO") {
                return@launch
            }
            waitingOrders[currentIndex] = currentOrder.copy(
                freight = nextFreight,
                priceMode = "AUTO"
            )
            waitingListLiveData.value = waitingOrders.toList()
        }
    }

    /**
     * Called on reload so that no earlier query can outlive the list it was started for.
     */
    private fun cancelAllPriceJobs() {
        queryPriceJobMap.values.forEach { it.cancel() }
        queryPriceJobMap.clear()
        lastRequestedWeightMap.clear()
    }

    /**
     * Returns the selected value as text when every order matches the first within 1e-6. For
     * example, 2.0 and 2.0 give "2.0", while 2.0 and 3.0 give "". It returns "" for an empty list
     * or a null first value, and later nulls count as 0.0.
     */
    private fun getSameFieldValue(
        orders: List<InputWeightCollectionOrderData>,
        selector: (InputWeightCollectionOrderData) -> Double?
    ): String {
        if (orders.isEmpty()) {
            return ""
        }
        val firstValue = selector(orders.first()) ?: return ""
        return if (orders.all { isSameDouble(selector(it) ?: 0.0, firstValue) }) {
            firstValue.toString()
        } else {
            ""
        }
    }

    /**
     * Treats a null old value as 0.0, so null and 0.0 compare equal.
     */
    private fun isSameDouble(old: Double?, now: Double): Boolean {
        return abs((old ?: 0.0) - now) < 1e-6
    }

    /**
     * A null equals only another null; two non-null values match within 1e-6.
     */
    private fun isSameDouble(old: Double?, now: Double?): Boolean {
        if (old == null && now == null) {
            return true
        }
        if (old == null || now == null) {
            return false
        }
        return abs(old - now) < 1e-6
    }
}
