/*
 * Backs a paged package list whose server query is built from filters for company, date, SMS
 * status, retention days and overtime. Each filter is stored in a LiveData field or private var,
 * and the paging source reads the current values on every page fetch. The setters only store
 * values, so a new filter applies from the next fetch onwards. Company and date options are
 * fetched once and cached, while SMS and retention options are fixed lists. Reject and receive
 * checkouts post result events, and a single-package reject can request a photo that
 * uploadPicToServer sends later.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService.ExpressCompany
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PackageInputListViewModel : BaseViewModel() {

    /**
     * The anonymous subclass reaches the outer ViewModel's filter state directly, so no filter
     * values are passed in from outside.
     */
    private val pagingDataSource = object : PagingDataSource<DeliveryOrder>(20) {
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean
        ): LiveData<Result<List<DeliveryOrder>>> = asPagingLiveData {
            // Unset date and company filters are sent as empty strings, and overtime is sent as
            // null until setOverTime is called.
            DispatchService.findList(
                offset = offset,
                limit = limit,
                date = getFilterDate(),
                comCode = companyCode,
                overtime = overtime,
                retentionDays = overtimeDays,
                smsStatus = smsStatus
            )
        }

        // Turns the retention label into a (min, max) day range, using Int.MIN_VALUE or
        // Int.MAX_VALUE for an open end. For example, "3~5天" gives (3, 5) and "7天以上" gives (7,
        // MAX_VALUE). An unset filter defaults to "全部", which gives the full range.
        private val overtimeDays: Pair<Int, Int>
            private get() = when (retentionDays) {
                RETENTION_DAYS_THREE_FIVE -> 3 to 5 //3天以上到5天
                RETENTION_DAYS_FIVE_SEVEN -> 5 to 7
                RETENTION_DAYS_THREE -> Int.MIN_VALUE to 3
                RETENTION_DAYS_SEVEN -> 7 to Int.MAX_VALUE
                else -> Int.MIN_VALUE to Int.MAX_VALUE // 全部
            }

        // Maps the SMS label to the integer the server query takes. Any label not listed,
        // including "全部" or an empty string, maps to 0.
        private val smsStatus: Int
            private get() = when (getFilterSmsStatus()) {
                SMS_STATUS_NOT_SEND -> -1
                SMS_STATUS_SEND_FAIL -> 1
                SMS_STATUS_SEND_SUCCESS -> -2
                else -> 0
            }
    }

    /**
     * The listing's data object is the same MediatorLiveData exposed as orders, so the local edits
     * below change what the list shows until the next fetch replaces it.
     */
    val listing: Listing<DeliveryOrder>
        get() = pagingDataSource.listing

    // 列表数据源
    val orders: MediatorLiveData<List<DeliveryOrder>> = listing.data

    // 快递公司过滤器
    private val filterCompanies = ArrayList<ExpressCompany>()
    val eventFilterCompany = MutableLiveData<Event<List<ExpressCompany>>>()
    val filterCompany = MutableLiveData<ExpressCompany>()

    /**
     * Null means setOverTime has never been called.
     */
    private var overtime: Boolean? = null

    /**
     * 当前选中的快递公司
     */
    fun getFilterCompany(): ExpressCompany? = filterCompany.value

    /**
     * Empty both when no company is chosen and when the "全部" entry, whose code is null, is chosen.
     */
    val companyCode: String
        get() = filterCompany.value?.code ?: ""

    // 短信状态过滤器相关
    val eventFilterSmsStatus = MutableLiveData<Event<List<String>>>()
    val filterSmsStatus = MutableLiveData<String>()

    // 保留天数过滤器相关
    val eventFilterRetentionDay = MutableLiveData<Event<List<String>>>()
    val filterRetentionDays = MutableLiveData<String>()

    // 日期过滤器相关
    private val filterDates = ArrayList<String>()
    val eventFilterDate = MutableLiveData<Event<List<String>>>()
    private val filterDate = MutableLiveData<String>()

    // 退回件出库成功事件
    val eventRejectSuccess = MutableLiveData<Event<OutputOrderResult>>()

    // 拍照保存快件事件
    val eventTakePhoto = MutableLiveData<Event<File>>()

    // 上传图片需要的快件单号
    private var uploadOrderId = -1L

    /**
     * 签收成功
     */
    val eventReceiveSuccess = MutableLiveData<Event<OutputOrderResult>>()

    // 待上传图片路径
    private var uploadFile: File? = null

    /**
     * Falls back to "全部" when no retention filter has been set.
     */
    val retentionDays: String
        get() = filterRetentionDays.value ?: RETENTION_DAYS_ALL

    fun getFilterSmsStatus(): String = filterSmsStatus.value ?: ""

    fun getFilterDate(): String = filterDate.value ?: ""

    /**
     * Returns the cached company list when there is one. Otherwise it loads the list, prepends the
     * "全部" entry and caches the result. If the load fails, the cache stays empty and the next
     * click tries again.
     */
    fun onExpressCompanyFilterClick() {
        if (filterCompanies.isNotEmpty()) {
            eventFilterCompany.value = Event(filterCompanies)
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("加载中...")
            val companies = DispatchService.fetchCompanyList("INPUT").toMutableList()
            // The null code on this entry is what isAllCompany and companyCode read as no company
            // filter.
            companies.add(0, ExpressCompany(null, "全部"))
            hideLoading()
            filterCompanies.clear()
            filterCompanies.addAll(companies)
            eventFilterCompany.value = Event(filterCompanies)
        }
    }

    fun setFilterCompany(company: ExpressCompany) {
        filterCompany.value = company
    }

    /**
     * Also true before any company has been selected.
     */
    val isAllCompany: Boolean
        get() = getFilterCompany()?.code == null

    fun setOverTime(overtime: Boolean) {
        this.overtime = overtime
    }

    fun setRetentionDays(retentionDays: String) {
        filterRetentionDays.value = retentionDays
    }

    val isAllRetentionDays: Boolean
        get() = retentionDays == RETENTION_DAYS_ALL

    fun setFilterSmsStatus(status: String) {
        filterSmsStatus.value = status
    }

    val isAllSmsStatus: Boolean
        get() = getFilterSmsStatus() == SMS_STATUS_ALL

    fun setFilterDate(date: String) {
        filterDate.value = date
    }

    /**
     * True when the current date is absent from the cached list, which includes an empty filter or
     * an unloaded list, or when it is the last entry. With dates [a, b, c], choosing c gives index
     * 2 == lastIndex, so the result is true.
     */
    val isAllDate: Boolean
        get() {
            val index = filterDates.indexOf(getFilterDate())
            return index == -1 || index == filterDates.lastIndex
        }

    /**
     * Uses the same cache-or-load flow as the company filter, but adds no entry, so the server's
     * list is used as returned.
     */
    fun onDateFilterClick() {
        if (filterDates.isNotEmpty()) {
            eventFilterDate.value = Event(filterDates)
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("加载中...")
            val dates = DispatchService.fetchDateList()
            hideLoading()
            filterDates.clear()
            filterDates.addAll(dates)
            eventFilterDate.value = Event(filterDates)
        }
    }

    /**
     * SMS and retention options are constants, so these two clicks need no network call.
     */
    fun onSmsFilterClick() {
        eventFilterSmsStatus.value = Event(SMS_STATUS_OPTIONS)
    }

    fun onRetentionDayFilterClick() {
        eventFilterRetentionDay.value = Event(RETENTION_DAYS_OPTIONS)
    }

    /**
     * Posts the reject result first. Then, only for a single package with takePic set, it
     * remembers that package id and a new temp file for the camera to write to.
     */
    fun outputPackageByReject(ids: List<Long>, comment: String, takePic: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("退回件出库...")
            val result = DispatchService.outputOrder("REJECTED", ids, comment)
            eventRejectSuccess.value = Event(result)
            hideLoading()
            if (takePic && ids.size == 1) {
                // 拍照
                uploadOrderId = ids[0]
                // The file is named after the current time in milliseconds, so each photo request
                // gets its own file name.
                uploadFile = File(FileSystem.getTempDir(), "${System.currentTimeMillis()}.jpeg")
                eventTakePhoto.value = Event(uploadFile!!)
            }
        }
    }

    /**
     * Posts the server's result for the "RECEIVE" checkout. The list is not changed here.
     */
    fun outputPackageByReceive(ids: List<Long>) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("签收中...")
            val orderResult = DispatchService.outputOrder("RECEIVE", ids)
            eventReceiveSuccess.value = Event(orderResult)
            hideLoading()
        }
    }

    /**
     * Does nothing unless an earlier single-package reject set up a file and id, and the file now
     * exists on disk. Errors are shown as a toast here rather than passed to defaultHandle.
     */
    fun uploadPicToServer() {
        if (uploadFile == null || !uploadFile!!.exists() || uploadOrderId == -1L) return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            toast("上传失败")
        }) {
            showLoading("图片上传中...")
            val picPath = uploadFile!!.absolutePath
            DispatchService.uploadOrderPic(uploadOrderId, picPath)
            hideLoading()
            toast("上传成功")
        }
    }

    /**
     * 从列表删除指定快件
     */
    fun removeOrder(orderId: Long) {
        // Builds a new list without the matching id. A null list becomes an empty list.
        orders.value = orders.value?.filter { it.id != orderId } ?: emptyList()
    }

    /**
     * 修改指定快件
     */
    fun updateOrder(order: DeliveryOrder) {
        // Replaces the first order with the same id in a copied list. If no id matches, orders is
        // not reassigned.
        val newList = (orders.value ?: emptyList()).toMutableList()
        val index = newList.indexOfFirst {
            it.id == order.id
        }
        if (index >= 0) {
            newList[index] = order
            orders.value = newList
        }
    }

    /**
     * 通知列表中的指定快件短信发送成功
     */
    fun notifySendSmsSuccess(orderIds: LongArray) {
        // The list is copied, but smsSucc is raised in place on the existing order objects. Each
        // call adds 1 to every order whose id is in orderIds, and reassigning the list notifies
        // observers.
        val newList = (orders.value ?: emptyList()).toMutableList()
        newList.forEach {
            if (orderIds.contains(it.id)) {
                it.smsSucc += 1
            }
        }
        orders.value = newList
    }

    fun unSelectAll() {
        // Copies every order with the flag changed, so observers receive new instances.
        orders.value = (orders.value ?: emptyList()).map {
            it.copy(isSelected = false)
        }
    }

    fun selectAll() {
        orders.value = (orders.value ?: emptyList()).map {
            it.copy(isSelected = true)
        }
    }

    /**
     * Returns ids in list order, or an empty list when there is no data.
     */
    fun getSelectedOrderIds(): List<Long> {
        return orders.value?.filter {
            it.isSelected
        }?.map {
            it.id
        } ?: emptyList()
    }

    fun getSelectedOrders(): List<DeliveryOrder> {
        return orders.value?.filter {
            it.isSelected
        } ?: emptyList()
    }

    /**
     * Copies the order with its flag flipped. An unknown id leaves the list unchanged.
     */
    fun toggleSelect(orderId: Long) {
        val newList = (orders.value ?: emptyList()).toMutableList()
        val index = newList.indexOfFirst {
            it.id == orderId
        }
        if (index != -1) {
            val order = newList[index]
            newList[index] = order.copy(isSelected = !order.isSelected)
            orders.value = newList
        }
    }

    /**
     * Replaces the whole list. The this qualifier is needed because the parameter has the same
     * name as the property.
     */
    fun updateOrders(orders: List<DeliveryOrder>) {
        this.orders.value = orders
    }

    /**
     * These labels serve both as the displayed options and as the keys matched in overtimeDays and
     * smsStatus, so renaming a label changes the query mapping too.
     */
    companion object {
        private const val RETENTION_DAYS_THREE = "3天以内"
        private const val RETENTION_DAYS_THREE_FIVE = "3~5天"
        private const val RETENTION_DAYS_FIVE_SEVEN = "5~7天"
        private const val RETENTION_DAYS_SEVEN = "7天以上"
        private const val RETENTION_DAYS_ALL = "全部"

        const val SMS_STATUS_ALL = "全部"
        const val SMS_STATUS_NOT_SEND = "未发送短信"
        const val SMS_STATUS_SEND_FAIL = "短信发送失败"
        const val SMS_STATUS_SEND_SUCCESS = "短信发送成功"

        /**
         * The order here is the order in which the options are shown, with "全部" first.
         */
        val SMS_STATUS_OPTIONS: ArrayList<String> = arrayListOf(
            SMS_STATUS_ALL,
            SMS_STATUS_NOT_SEND,
            SMS_STATUS_SEND_FAIL,
            SMS_STATUS_SEND_SUCCESS
        )

        val RETENTION_DAYS_OPTIONS: ArrayList<String> = arrayListOf(
            RETENTION_DAYS_ALL,
            RETENTION_DAYS_THREE,
            RETENTION_DAYS_THREE_FIVE,
            RETENTION_DAYS_FIVE_SEVEN,
            RETENTION_DAYS_SEVEN
        )
    }
}
