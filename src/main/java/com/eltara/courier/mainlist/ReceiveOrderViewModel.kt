/*
 * View model for a courier's list of orders to receive. It pages orders for one tab through an
 * inner paging source, reports a send-together count and requests a grab for a single order. It
 * also runs a batch-selection flow. getBatchActList records the first chosen order, resolves its
 * sender's plaintext phone (cache first, then service) and publishes the server's ids for that
 * sender in batchListResult. checkIsTheSameSender reads that result, and clearFirstSelectedData
 * resets it.
 */
package com.eltara.courier.mainlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.eltara.bean.ListItemInfo
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.receive.order.model.service.OrderService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReceiveOrderViewModel : BaseViewModel() {

    var firstSelectedOrder: ListItemInfo? = null

    private val pagingDataSource = ReceiveOrderPagingSource()

    fun setFilterParams(
        tabId: String?
    ) {
        pagingDataSource.setParams(tabId)
    }

    val listing: Listing<ListItemInfo>
        get() = pagingDataSource.listing

    private inner class ReceiveOrderPagingSource : PagingDataSource<ListItemInfo>(10) {

        var tabId: String? = null

        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<ListItemInfo>>> = asPagingLiveData {
            // A null tab is sent as an empty string, and offset and limit come from the paging
            // source.
            OrderService.getReceiverOrderList(tabId ?: "", offset, limit)
        }

        fun setParams(
            tabId: String?
        ) {
            this.tabId = tabId
        }
    }

    val sendTogetherTotal = MutableLiveData<Int>()

    fun getSendTogetherTotal() {
        uiScope.launch(
            CoroutineExceptionHandler { _, it ->
                defaultHandle(it)
            }) {
            var total = OrderService.getSendTogetherInfo()

            total?.let {
                // Only positive totals are published, so a null or zero total leaves the previous
                // value in place.
                if (it > 0) {
                    sendTogetherTotal.value = it
                }
            }
        }
    }

    val eventShowRobTip: MutableLiveData<Event<Unit>> = MutableLiveData()
    fun requestGrabOrder(
        expId: String?
    ) {
        uiScope.launch(
            CoroutineExceptionHandler { _, it ->
                showError(it)
                defaultHandle(it)
            }
        ) {
            showLoading("正在接单...")
            OrderService.requestGrabOrder(expId)
            // Set only after the grab call returns without throwing, so observers learn that the
            // grab succeeded.
            eventShowRobTip.value = Event(Unit)
            hideLoading()
        }
    }

    /**
     * updateSelectedList refills this same list in place, so any reference already held to it sees
     * the new contents.
     */
    val currentSelectedList: ArrayList<String> by lazy {
        ArrayList()
    }

    fun updateSelectedList(list: ArrayList<String>) {
        currentSelectedList.clear()
        currentSelectedList.addAll(list)
    }

    val batchListResult =
        MutableLiveData<kotlin.Pair<Status, List<String>?>>()

    /**
     * 获取批量按钮
     */
    fun getBatchActList(tabIdV2: String = "", order: ListItemInfo, type: String = "") {
        firstSelectedOrder = order //默认选中的第一个
        uiScope.launch(CoroutineExceptionHandler { ctx, e ->
            showError(e)
            defaultHandle(e)
            // On failure the second value is null, which makes sameSenderExpIds null.
            batchListResult.value = Pair(Status.FAILED, null)
        }) {
            showLoading("正在查询数据...")
            //仅PAY类型需要传支付方式
            val payWay: String? = if (type == "PAY") order.payWay else null
            val idResp = OrderService.getBatchActList(
                tabIdV2,
                resolveSenderPlaintextPhone(order),
                type,
                payWay
            )
            batchListResult.value = Pair(
                Status.SUCCESS,
                idResp.optString("data").fromJson(object : TypeToken<List<String>>() {})
            )
            hideLoading()
        }
    }

    private suspend fun resolveSenderPlaintextPhone(order: ListItemInfo): String {
        // A null or blank expid throws EmptyDataError, which the caller's launch handler turns
        // into a FAILED result.
        val expId = order.expid?.takeIf { it.isNotBlank() }
            ?: throw EmptyDataError("订单缺少有效标识，无法获取寄件人明文")
        val plaintextCacheManager = PlaintextDataCacheManager.INSTANCE
        val cachedPlaintext =
            plaintextCacheManager.getOrderPlaintext(expId)?.senderPlaintextPhone().orEmpty()
        if (cachedPlaintext.isNotBlank()) {
            return cachedPlaintext
        }
        val plaintextData = OrderDetailService.getOrderPlaintext(expId)
            ?: throw EmptyDataError("未获取到寄件人明文数据")
        // The fetched data is cached before the phone is checked, so a blank phone is stored and
        // then still throws.
        plaintextCacheManager.putOrderPlaintext(expId, plaintextData)
        val senderPlaintextPhone = plaintextData.senderPlaintextPhone()
        if (senderPlaintextPhone.isBlank()) {
            throw EmptyDataError("寄件人明文手机号为空")
        }
        return senderPlaintextPhone
    }


    /**
     * 清空批量按钮缓存
     */
    fun clearFirstSelectedData() {
        firstSelectedOrder = null
        // Reset uses SUCCESS with a null list, so observers see a cleared state rather than an
        // error.
        batchListResult.value = Pair(Status.SUCCESS, null)
    }

    val sameSenderExpIds: List<String>?
        get() = batchListResult.value?.second

    fun checkIsTheSameSender(
        order: ListItemInfo
    ) = order.phone == firstSelectedOrder?.phone

    fun checkIsTheSameSender(
        currentSelected: ArrayList<String>
    ): Boolean {
        //没有首个选中订单时返回false
        if (firstSelectedOrder == null) {
            return false
        }
        // Fast path: every selected id is already in the server's list of ids for the same sender.
        if (sameSenderExpIds?.containsAll(currentSelected) == true) {
            return true
        }
        // Fallback over loaded items only, where selected ids missing from the page are ignored.
        // If the first phone is x and the selected items A and B have phones x and y, B is found
        // and the result is false. If the list data is null, the expression is null == null, which
        // is true.
        return listing.data.value?.filter { currentSelected.contains(it.expid) }
            ?.firstOrNull {
                it.phone != firstSelectedOrder?.phone
            } == null
    }
}
