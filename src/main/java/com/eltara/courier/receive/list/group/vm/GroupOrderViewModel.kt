/*
 * Keeps a paged list of orders grouped by recipient and runs the local bookkeeping for it: which
 * groups are expanded, which orders are selected, print grouping, plaintext checks and grab
 * updates. Pages come from GroupOrderService through the inner GroupOrderPagingSource, which reads
 * whatever filter was last stored. The helper methods read the current page data from
 * listing.data.value. They either change GroupOrderData objects in place or drop whole groups
 * through the data source, and they keep expandedKeys and selectedOrderIds in step with those
 * removals. updateDefaultEleType should run before buildPrintEleTypeOptions, and
 * preparePhoneCallContext before preparePhoneCallBatchReceive, because the later calls read state
 * the earlier ones store.
 */
package com.eltara.courier.receive.list.group.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.bean.ListItemInfo
import com.eltara.constants.Constants
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.list.group.api.GroupOrderService
import com.eltara.courier.receive.list.group.model.BatchOperationOutcome
import com.eltara.courier.receive.list.group.model.BatchPlaintextToggleAction
import com.eltara.courier.receive.list.group.model.BatchReceivePrepareResult
import com.eltara.courier.receive.list.group.model.BatchSyncStrategy
import com.eltara.courier.receive.list.group.model.GroupExpandToggleResult
import com.eltara.courier.receive.list.group.model.GroupGrabUpdateResult
import com.eltara.courier.receive.list.group.model.GroupListItem
import com.eltara.courier.receive.list.group.model.GroupOrderData
import com.eltara.courier.receive.list.group.model.GroupOrderListData
import com.eltara.courier.receive.list.group.model.GroupOrdersRemoveResult
import com.eltara.courier.receive.list.group.model.GroupPartialOrderRemoval
import com.eltara.courier.receive.list.group.model.GroupPrintEleTypeOptionData
import com.eltara.courier.receive.list.group.util.getExpidStr
import com.eltara.courier.receive.list.group.util.isRob
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.widget.FilterData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 按收件人分组订单 ViewModel
 */
class GroupOrderViewModel : BaseViewModel() {

    /**
     * An inner class, so its fetch reads the filter set by updateFilterParams and
     * clearFilterParams. Every list read in this ViewModel goes through its listing.
     */
    private val pagingDataSource = GroupOrderPagingSource()

    /**
     * 批量操作后同步列表的方式。
     *
     * - [BatchSyncStrategy.LOCAL_AND_REMOTE]：从本地列表移除并刷新
     * - [BatchSyncStrategy.LOCAL_ONLY]：仅从本地列表移除
     * - [BatchSyncStrategy.REMOTE_ONLY]：仅刷新，不改本地分页数据
     *
     * @see BatchSyncStrategy
     */
    var batchSyncStrategy: BatchSyncStrategy = BatchSyncStrategy.LOCAL_AND_REMOTE

    /** 分组展开状态，key=GroupOrderData.uniqueId */
    private val expandedKeys = mutableSetOf<String>()

    // 批量选择模式
    val selectMode = MutableLiveData(Constants.BATCH_OPERATION_NONE)
    /**
     * Each change publishes a new list instead of editing the old one, so observers see a new
     * value. Ids keep the order in which they were selected.
     */
    val selectedOrderIds = MutableLiveData<List<String>>(emptyList())

    /** 默认电子面单类型（快递公司编码 -> 电子面单类型），用于批量打印分组 */
    private var defaultEleType: HashMap<String, String> = HashMap()

    /** 单条抢单成功后的 UI 事件（expId、groupId） */
    val eventRobSuccess = MutableLiveData<Event<Pair<String, String>>>()

    /** 批量抢单完成（uniqueId、成功的 expId 列表） */
    val eventBatchGrabComplete = MutableLiveData<Event<Pair<String, List<String>>>>()

    /** 电话呼出时所属分组的 uniqueId */
    private var phoneCallGroupId: String = ""

    /**
     * data.value can be null before the first load, which is why every reader here falls back with
     * orEmpty().
     */
    val listing: Listing<GroupOrderData>
        get() = pagingDataSource.listing

    /**
     * 更新默认电子面单类型映射
     *
     * @param data 快递公司编码 -> 电子面单类型，null 视为空表
     */
    fun updateDefaultEleType(data: HashMap<String, String>?) {
        // A null map becomes an empty map, so every lookup in buildPrintEleTypeOptions then falls
        // into the "" group.
        defaultEleType = data ?: HashMap()
    }

    /**
     * 根据当前列表数据与所选单号，构建「分组打印方式」选项（不含 UI 依赖）。
     *
     * @param selectedIds 在「批量打印」模式下选中的快递单号
     */
    fun buildPrintEleTypeOptions(selectedIds: List<String>): ArrayList<GroupPrintEleTypeOptionData> {
        // Index of every loaded order's id to its company code. If an id appears in two groups,
        // the later one wins, and a null code is stored as "".
        val expidToComcode = mutableMapOf<String, String>()
        for (g in listing.data.value.orEmpty()) {
            for (o in g.orders.orEmpty()) {
                val id = o.getExpidStr()
                if (id.isNotEmpty()) {
                    expidToComcode[id] = o.comcode ?: ""
                }
            }
        }

        // A linked map keeps each type key in the order its first selected id appeared. Example:
        // selected [A,B,C], where A and C map to "taobao" and B is not loaded, gives
        // {"cainiao":[A,C], "":[B]}.
        val groups = linkedMapOf<String, ArrayList<String>>()
        for (expid in selectedIds) {
            if (expid.isBlank()) continue
            // Selected ids that are not in the loaded list get an empty code and land in the ""
            // group.
            val comcode = expidToComcode[expid].orEmpty()
            val printerName = if (comcode.isEmpty()) "" else (defaultEleType[comcode] ?: "")
            val groupKey = normalizeEleType(printerName)
            groups.getOrPut(groupKey) { ArrayList() }.add(expid)
        }

        // One ListItemInfo is reused to build the display label for every group key.
        val itemInfo = ListItemInfo()
        return groups.map { (key, ids) ->
            GroupPrintEleTypeOptionData(key, itemInfo.getElecTypeTextShow(key), ids.size, ids)
        }.toCollection(ArrayList())
    }

    /**
     * Folds type aliases onto one key so they merge into a single print option. Null becomes "",
     * and any other value passes through unchanged.
     */
    private fun normalizeEleType(type: String?): String {
        return when (type) {
            "taobao" -> "cainiao"
            "pinduoduoWx" -> "pinduoduo"
            null -> ""
            else -> type
        }
    }

    /**
     * 更新筛选参数
     *
     * @return 筛选条件是否发生变化；[suppressRefresh] 为 true 时始终返回 false。
     */
    fun updateFilterParams(filter: FilterData?, suppressRefresh: Boolean = false): Boolean {
        // Compares with the stored filter before replacing it, using FilterData equality. With
        // suppressRefresh the new filter is still stored, but the result is false.
        val changed = !suppressRefresh && pagingDataSource.getParams() != filter
        pagingDataSource.setParams(filter)
        return changed
    }

    /**
     * 清空筛选参数（不需要筛选时调用）
     *
     * @return 是否清空了已有的筛选条件（清空前已非空时为 true）。
     */
    fun clearFilterParams(): Boolean {
        // Returns true whenever any filter was stored, and false if none was.
        val wasNonNull = pagingDataSource.getParams() != null
        pagingDataSource.setParams(null)
        return wasNonNull
    }

    /** 据 [expandedKeys] 构建展示列表 */
    fun buildItems(groups: List<GroupOrderData>): List<GroupListItem> =
        GroupListItem.from(groups, expandedKeys)

    /**
     * 切换展开/收起
     *
     * @param uniqueId 分组 key
     * @param group 触发点击的分组数据
     * @return [GroupExpandToggleResult]；空参返回 null
     */
    fun toggleExpandState(uniqueId: String?, group: GroupOrderData): GroupExpandToggleResult? {
        val key = uniqueId.orEmpty()
        // A null or empty id leaves expandedKeys untouched and returns null.
        if (key.isEmpty()) return null

        // Flips membership in expandedKeys. The returned flag is the state after the flip.
        val nowExpanded = if (expandedKeys.contains(key)) {
            expandedKeys.remove(key)
            false
        } else {
            expandedKeys.add(key)
            true
        }

        return GroupExpandToggleResult(key, nowExpanded, group)
    }

    /** 查询展开态（用于 Adapter 绑定时恢复） */
    fun isExpanded(uniqueId: String?): Boolean = expandedKeys.contains(uniqueId.orEmpty())

    /** 收集列表中尚无明文缓存的代表单号（去重） */
    fun collectDesensitizedRepExpIds(): List<String> {
        // Each group's representative is its first order. The set removes duplicates when two
        // groups share a representative id.
        val cache = PlaintextDataCacheManager.INSTANCE
        val result = mutableSetOf<String>()
        for (item in listing.data.value.orEmpty()) {
            val uid = item.uniqueId.orEmpty()
            val repExpid = item.orders?.firstOrNull()?.getExpidStr().orEmpty()
            if (repExpid.isNotEmpty()
                && !cache.hasGroupSenderPlaintext(uid, repExpid)) {
                result.add(repExpid)
            }
        }
        return result.toList()
    }

    /** 当前列表是否存在任一分组带有代表单号 */
    fun hasPlaintextHeaderInListing(): Boolean {
        // True as soon as one group's first order has a non-empty id. Groups with no orders do not
        // count.
        return listing.data.value.orEmpty().any {
            !it.orders?.firstOrNull()?.getExpidStr().isNullOrEmpty()
        }
    }

    /**
     * 根据当前眼睛状态与本地明文缓存，计算列表眼睛点击后的动作（纯业务，不操作 View/请求）。
     *
     * - [BatchPlaintextToggleAction.HIDE_ALL]：当前为明文显示，需隐藏
     * - [BatchPlaintextToggleAction.NO_HEADERS]：列表中没有可查看的分组
     * - [BatchPlaintextToggleAction.REVEAL_CACHED]：明文均已缓存，直接显示
     * - [BatchPlaintextToggleAction.REQUEST_PLAINTEXT]：仍有分组缺少明文缓存，需请求
     */
    fun resolveBatchPlaintextToggle(isEyeOpen: Boolean): BatchPlaintextToggleAction {
        // The order of checks matters. An open eye hides everything without looking at the cache.
        // NO_HEADERS is tested before the cache check because an empty list would otherwise read
        // as REVEAL_CACHED.
        if (isEyeOpen) return BatchPlaintextToggleAction.HIDE_ALL
        if (!hasPlaintextHeaderInListing()) return BatchPlaintextToggleAction.NO_HEADERS

        if (collectDesensitizedRepExpIds().isEmpty()) {
            return BatchPlaintextToggleAction.REVEAL_CACHED
        }
        return BatchPlaintextToggleAction.REQUEST_PLAINTEXT
    }

    /** 移除指定收件人分组 */
    fun removeGroup(uniqueId: String): Boolean {
        // An empty id is rejected here because removeGroups maps a null uniqueId to "" and would
        // match such groups.
        if (uniqueId.isEmpty()) return false
        return removeGroups(setOf(uniqueId))
    }

    /**
     * 从分组数据中移除指定单号的订单
     *
     * @return [GroupOrdersRemoveResult] 整组删除的 uniqueId 与部分更新的分组
     */
    fun removeOrders(expIds: Collection<String>): GroupOrdersRemoveResult {
        // Ids are trimmed and blanks dropped. Matching is exact against getExpidStr().
        val idSet = expIds.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        if (idSet.isEmpty()) return GroupOrdersRemoveResult()

        val fullyRemovedIds = mutableListOf<String>()
        val partialUpdates = mutableListOf<GroupPartialOrderRemoval>()

        // Groups with an empty uniqueId are skipped, so their orders are never removed here.
        for (item in listing.data.value.orEmpty()) {
            val uid = item.uniqueId.orEmpty()
            if (uid.isEmpty()) continue

            val orders = item.orders.orEmpty()
            val filtered = orders.filterNot { o -> idSet.contains(o.getExpidStr()) }
            // No order in this group matched, so it is left alone.
            if (filtered.size == orders.size) continue

            if (filtered.isEmpty()) {
                fullyRemovedIds.add(uid)
            } else {
                // Changes the group object in place, which does not emit a new listing value.
                // partialUpdates tells the caller which groups to rebind. Example: removing 1 of 3
                // orders leaves orders and orderCount at 2, while removing all 3 sends the group
                // to fullyRemovedIds instead.
                item.orders = filtered
                item.orderCount = filtered.size
                partialUpdates.add(GroupPartialOrderRemoval(uniqueId = uid))
            }
        }

        if (fullyRemovedIds.isNotEmpty()) {
            // Whole groups are dropped through the data source so the paged list itself changes.
            removeGroups(fullyRemovedIds.toSet())
        }

        // Selection is pruned by the whole requested id set, including ids that were not found in
        // any group.
        pruneSelectedOrderIds(idSet)

        return GroupOrdersRemoveResult(fullyRemovedIds, partialUpdates)
    }

    /** 按 uniqueId 移除分组数据，返回是否发生删除 */
    private fun removeGroups(uniqueIds: Set<String>): Boolean {
        if (uniqueIds.isEmpty()) return false
        // Expanded keys are cleared only when the data source reports that something was removed.
        val removed = pagingDataSource.removeMatching { uniqueIds.contains(it.uniqueId.orEmpty()) }
        if (removed) {
            expandedKeys.removeAll(uniqueIds)
        }
        return removed
    }

    /** 从勾选列表中移除已删除的订单 */
    private fun pruneSelectedOrderIds(expIdSet: Set<String>) {
        val current = selectedOrderIds.value.orEmpty().toMutableList()
        // A new value is published only when an id was actually removed, so observers are not
        // triggered for no change.
        if (current.removeAll(expIdSet)) {
            selectedOrderIds.value = current
        }
    }

    // ==================== 批量选择模式 ====================

    /** 进入批量操作模式 */
    fun enterSelectMode(mode: Int = Constants.BATCH_OPERATION_PRINT) {
        selectMode.value = mode
    }

    /** 退出选择模式，清空选中 */
    fun exitSelectMode() {
        selectMode.value = Constants.BATCH_OPERATION_NONE
        selectedOrderIds.value = emptyList()
    }

    /** 是否处于选择模式 */
    fun isSelectionMode(): Boolean {
        val current = selectMode.value
        // A null mode counts as selection mode.
        return current == null || current != Constants.BATCH_OPERATION_NONE
    }

    /**
     * 切换单子勾选：存在则移除，不存在则添加。
     */
    fun toggleSelect(expid: String?) {
        if (expid == null || expid.isEmpty()) return
        val current = selectedOrderIds.value.orEmpty().toMutableList()
        // remove returns false when the id is absent, and then the id is appended at the end.
        if (!current.remove(expid)) current.add(expid)
        selectedOrderIds.value = current
    }

    /** 取分组内全部订单工作单号（排除空） */
    private fun GroupOrderData.groupOrderExpIds(): List<String> =
        orders.orEmpty().map { it.getExpidStr() }.filter { it.isNotEmpty() }

    /**
     * 按 uniqueId 查找当前列表中的分组数据。
     *
     * @param uniqueId 分组 key
     * @return 命中的 [GroupOrderData]；未命中或入参无效时为 null
     */
    fun findGroup(uniqueId: String?): GroupOrderData? {
        val key = uniqueId ?: return null
        if (key.isEmpty()) return null
        // Only an exact uniqueId match counts, and the first matching group is returned.
        return listing.data.value.orEmpty().find { it.uniqueId == key }
    }

    /**
     * 分组内全部订单是否均已选中
     *
     * @param uniqueId 分组 key
     * @param group 已通过 [findGroup] 取得的分组；不传内部会再查
     */
    fun isGroupFullySelected(
        uniqueId: String?,
        group: GroupOrderData? = findGroup(uniqueId)
    ): Boolean {
        // A missing group or one without usable ids is never reported as fully selected.
        val ids = group?.groupOrderExpIds().orEmpty()
        if (ids.isEmpty()) return false
        val selected = selectedOrderIds.value.orEmpty().toSet()
        return ids.all { it in selected }
    }

    /** 组全选 / 取消组内全部单号勾选 */
    fun toggleGroupSelect(uniqueId: String?) {
        val group = findGroup(uniqueId) ?: return
        val ids = group.groupOrderExpIds()
        if (ids.isEmpty()) return

        val current = selectedOrderIds.value.orEmpty().toMutableList()
        val currentSet = current.toSet()
        // If every group id is already checked, all of them are removed; otherwise only the
        // missing ones are appended. Example: group [A,B] with [B] selected becomes [B,A], and a
        // second toggle gives [].
        val allChecked = ids.all { it in currentSet }
        if (allChecked) {
            current.removeAll(ids.toSet())
        } else {
            ids.forEach { id -> if (id !in currentSet) current.add(id) }
        }
        selectedOrderIds.value = current
    }

    /** 清空勾选但保留选择模式 */
    fun clearSelectedOrders() {
        selectedOrderIds.value = emptyList()
    }

    // ==================== 电话呼出流程辅助 ====================

    /**
     * 登记电话呼出所属的分组。
     *
     * @param groupUniqueId 分组唯一 ID（null 安全）
     */
    fun preparePhoneCallContext(groupUniqueId: String?) {
        // A null id is stored as "", so a later preparePhoneCallBatchReceive call returns null
        // through findGroup.
        phoneCallGroupId = groupUniqueId.orEmpty()
    }

    /**
     * 按 [phoneCallGroupId] 中存储的分组 ID 构造 [BatchReceivePrepareResult]。
     *
     * @return 有效时返回 [BatchReceivePrepareResult]，分组无效或无可拨打单号时返回 null
     */
    fun preparePhoneCallBatchReceive(): BatchReceivePrepareResult? {
        // Uses the id stored by preparePhoneCallContext. The stored id is not cleared afterwards.
        return prepareBatchReceive(phoneCallGroupId)
    }

    /** 分组内未抢订单的单号，逗号分隔（取本地列表） */
    fun resolveGroupExpIdsJoined(groupUniqueId: String?): String =
        findGroup(groupUniqueId)?.orders.orEmpty()
            .filterNot { it.isRob() }
            .joinToString(",") { it.getExpidStr() }

    /**
     * 批量操作结束后统一结果。
     *
     * @param affectedExpIds 本次批量影响的单号全集
     * @param finishSelectionMode 调用方是否结束选择模式
     */
    fun resolveBatchOperation(
        affectedExpIds: Collection<String>,
        finishSelectionMode: Boolean,
    ): BatchOperationOutcome {
        // The LOCAL strategies remove orders from the local list, and the REMOTE strategies ask
        // for a refresh; LOCAL_AND_REMOTE does both. Example: REMOTE_ONLY gives removeResult null
        // and needRemoteRefresh true.
        val useLocal = batchSyncStrategy == BatchSyncStrategy.LOCAL_ONLY
            || batchSyncStrategy == BatchSyncStrategy.LOCAL_AND_REMOTE
        // An empty id set yields a null removeResult rather than an empty result.
        val removeResult = if (useLocal && affectedExpIds.isNotEmpty()) {
            removeOrders(affectedExpIds)
        } else {
            null
        }

        return BatchOperationOutcome(
            removeResult = removeResult,
            finishSelectionMode = finishSelectionMode,
            needRemoteRefresh = batchSyncStrategy == BatchSyncStrategy.REMOTE_ONLY
                || batchSyncStrategy == BatchSyncStrategy.LOCAL_AND_REMOTE
        )
    }

    /**
     * 抢单成功后更新本地数据（将订单的 gotcourier 置为当前登录的操作员）
     *
     * @param expIds 抢到的工作单号
     * @param groupUniqueId 分组 key；为空时在所有分组中匹配
     */
    fun markOrdersAsGrabbed(expIds: List<String>, groupUniqueId: String? = null): GroupGrabUpdateResult {
        val idSet = expIds.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        if (idSet.isEmpty()) return GroupGrabUpdateResult()
        // The operator id is parsed as a Long. A missing login or an unparsable value gives 0.
        val grabberId = LoginData.getInstance()?.loginData?.optor?.toLongOrNull() ?: 0L

        val updatedUniqueIds = mutableListOf<String>()
        // With a group id, only that group is searched, and an unknown group returns an empty
        // result.
        if (!groupUniqueId.isNullOrEmpty()) {
            val group = findGroup(groupUniqueId) ?: return GroupGrabUpdateResult()
            var changed = false
            group.orders.orEmpty().forEach { order ->
                if (idSet.contains(order.getExpidStr())) {
                    // Changes the order in place. The caller uses updatedUniqueIds to rebind those
                    // groups.
                    order.gotcourier = grabberId
                    changed = true
                }
            }
            if (changed) updatedUniqueIds.add(groupUniqueId)
        } else {
            // Without a group id, every loaded group is scanned, except groups whose uniqueId is
            // empty.
            for (item in listing.data.value.orEmpty()) {
                val uid = item.uniqueId.orEmpty()
                if (uid.isEmpty()) continue
                var changed = false
                item.orders.orEmpty().forEach { order ->
                    if (idSet.contains(order.getExpidStr())) {
                        order.gotcourier = grabberId
                        changed = true
                    }
                }
                if (changed) updatedUniqueIds.add(uid)
            }
        }

        return GroupGrabUpdateResult(updatedUniqueIds)
    }

    /**
     * 准备分组数据用于批量拨打（仅取未抢订单）
     *
     * @param groupUniqueId 分组 key
     * @return 可拨打的 [BatchReceivePrepareResult]；分组无效或无单号返回 null
     */
    fun prepareBatchReceive(groupUniqueId: String?): BatchReceivePrepareResult? {
        val group = findGroup(groupUniqueId) ?: return null
        // Leaves out orders for which isRob() is true, and orders with empty ids.
        val orderExpIds = group.orders.orEmpty()
            .filterNot { it.isRob() }
            .map { it.getExpidStr() }
            .filter { it.isNotEmpty() }
        if (orderExpIds.isEmpty()) return null
        return BatchReceivePrepareResult(
            groupUniqueId = group.uniqueId.orEmpty(),
            pendingExpIds = orderExpIds
        )
    }

    /**
     * 准备取件码数据
     *
     * @param groupUniqueId 分组 key
     * @return 有效分组返回 [GroupOrderData]，空参或分组为空返回 null
     */
    fun prepareGetNumber(groupUniqueId: String?): GroupOrderData? {
        val group = findGroup(groupUniqueId) ?: return null
        // Returns the group itself only when its orders list is non-null and non-empty.
        return group.orders?.takeIf { it.isNotEmpty() }?.let { group }
    }

    /**
     * 解析分组的代表工作单号（分组内第一单）
     *
     * @param groupUniqueId 分组 key
     * @return 代表工作单号；无效时返回空串
     */
    fun resolveGroupRepExpId(groupUniqueId: String?): String {
        val group = findGroup(groupUniqueId)
        return group?.orders?.firstOrNull()?.getExpidStr().orEmpty()
    }

    /**
     * 请求抢单（单条）
     */
    fun requestGrabOrder(expId: String?, groupId: String?) {
        // Any failure hides the loading state and reports the error. The success event is set only
        // if the request returns normally.
        val handler = CoroutineExceptionHandler { _, e ->
            hideLoading(); showError(e); defaultHandle(e)
        }
        uiScope.launch(handler) {
            showLoading("正在接单...")
            OrderService.requestGrabOrder(expId)
            hideLoading()
            // Null ids are sent as "" in the event.
            eventRobSuccess.value = Event(Pair(expId ?: "", groupId ?: ""))
        }
    }

    /** 批量请求抢单（逐条请求，单条失败不中断） */
    fun requestBatchGrabOrders(expIds: List<String>, groupUniqueId: String = "") {
        val handler = CoroutineExceptionHandler { _, e ->
            hideLoading(); showError(e); defaultHandle(e)
        }
        uiScope.launch(handler) {
            showLoading("正在批量接单...")
            val grabbedIds = mutableListOf<String>()
            // Requests run one after another. A failed request is caught, so grabbedIds holds only
            // the successes. The completion event fires even if every request fails, and then
            // carries an empty list.
            for (expId in expIds) {
                try {
                    OrderService.requestGrabOrder(expId)
                    grabbedIds.add(expId)
                } catch (e: Exception) {
                    // 单条失败时跳过，继续下一条
                }
            }
            hideLoading()
            eventBatchGrabComplete.value = Event(Pair(groupUniqueId, grabbedIds))
        }
    }

    /**
     * 收件人分组分页数据源
     */
    inner class GroupOrderPagingSource : PagingDataSource<GroupOrderData>(10) {

        /**
         * The filter is read at each fetch, so a change applies from the next page or refresh.
         */
        var filter: FilterData? = null

        fun setParams(filter: FilterData?) {
            this.filter = filter
        }

        fun getParams(): FilterData? = filter

        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<GroupOrderData>>> {
            return asPagingLiveData {
                // offset and limit come unchanged from the PagingDataSource base class, together
                // with the current filter.
                GroupOrderService.getGotWaitSenderGroup(filter, offset, limit)
            }
        }
    }
}
