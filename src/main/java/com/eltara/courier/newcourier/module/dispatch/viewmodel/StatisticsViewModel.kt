/*
 * Keeps the statistics screen's filter state (dispatch type, date type, date range, company and
 * employee) in private LiveData and tells the view what to do through one-shot Event LiveData.
 * Setters change filters quietly; filterRefresh and setFilterDate with refreshList fire
 * filterRefreshEvent so the view can reload. The loading methods and the paging source read the
 * current filter values when they run, so filters must be set before a load. Drawer data for
 * companies and employees is cached in two nullable fields, and each list is fetched at most once
 * after it succeeds.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.parse
import com.eltara.courier.market.export.model.service.ExportOrderService
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.entity.DispatchStatisticsSummary
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class StatisticsViewModel : BaseViewModel() {

    /**
     * Null means the list has not been fetched yet; getFilterData fills each one only while it is
     * still null.
     */
    var _brandCacheData: List<DispatchService.ExpressCompany>? = null
    var _employeeCacheData: List<EmployeeFilterData>? = null

    /**
     * Carries the title text and whether the title is enabled.
     */
    val dealTitleViewEvent = MutableLiveData<Event<Pair<String, Boolean>>>()

    /**
     * Carries total count, rejected count and an optional title for the view.
     */
    val showTotalTextEvent = MutableLiveData<Event<Triple<Int, Int, CharSequence?>>>()

    val totalOrderNum = MutableLiveData<Int>()

    val rejectedOrderNum = MutableLiveData<Int>()


    /**
     * 筛选菜单显示/隐藏 事件
     */
    val dealFilterVisibilityEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 显示筛选抽屉
     */
    val showDrawerEvent =
        MutableLiveData<Event<Pair<List<DispatchService.ExpressCompany>, List<EmployeeFilterData>>>>()

    /**
     * 筛选数据刷新事件
     */
    val filterRefreshEvent = MutableLiveData<Event<Unit>>()


    /**
     * 分单类型
     * 下单:INPUT
     */
    private val dispatchType = MutableLiveData<String>()


    /**************************** 日期筛选参数 ********************************/
    /**
     * 日期类型。
     * month - 按月，day - 按日
     */
    private val dateType = MutableLiveData<String>()

    /**
     * 开始结束日期参数
     * 格式化为 yyyy-MM-dd
     */
    private val filterDate = MutableLiveData<Pair<String?, String?>>()
    /******************************************************************/


    /************************ 物流公司筛选参数 ****************************/
    private val filterCompany = MutableLiveData<String>()
    /******************************************************************/


    /************************ 配送员筛选参数 ****************************/
    private val filterEmployee = MutableLiveData<String>()
    /******************************************************************/


    /**
     *   加载数据状态事件
     */
    val loadDataStatusEvent = MutableLiveData<Event<Status>>()

    /***************************************** 按品牌统计参数 **********************************/
    /***
     * 按品牌 统计信息
     */
    val statisticsBrand = MutableLiveData<DispatchStatisticsSummary>()
    /*************************************************************************/

    /***************************************** 按日期统计参数 **********************************/
    /***
     * 按日期 统计信息
     */
    val statisticsDate = MutableLiveData<DispatchStatisticsSummary>()

    /*************************************************************************/


    fun dealTitleView(title: String, enable: Boolean) {
        dealTitleViewEvent.value = Event(title to enable)
    }

    fun showTotalText(total: Int, rejected: Int, title: CharSequence? = null) {
        showTotalTextEvent.value = Event(Triple(total, rejected, title))
    }

    fun setTotalOrderNum(value: Int) {
        totalOrderNum.value = value
    }

    /**
     * Returns 0 while no total has been set.
     */
    fun totalOrderNumValue(): Int {
        return totalOrderNum.value ?: 0
    }

    fun rejectedOrderNumValue(): Int {
        return rejectedOrderNum.value ?: 0
    }

    /**
     * 获取筛选对应的拒收单总数
     */
    fun requestRejectedOrderNum() {
        // On failure only defaultHandle runs, so rejectedOrderNum keeps its previous value.
        val exceptionHandle = CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }
        uiScope.launch(exceptionHandle) {
            // Unset dates and company are sent as empty strings, and the employee falls back to
            // the id of the "all" tag.
            rejectedOrderNum.value = DispatchService.getRejectedOrderNum(
                getFilterStartDate(),
                getFilterEndDate(),
                getFilterCompany(),
                getFilterEmployee()
            )
        }
    }

    fun dealFilterVisibility(visibility: Boolean) {
        dealFilterVisibilityEvent.value = Event(visibility)
    }

    fun getFilterData() {
        // If both caches are still null, the drawer opens with two empty lists after
        // defaultHandle. Otherwise whatever was cached is shown and a missing side becomes empty;
        // for example, brands fetched but the employee fetch throws gives the brand list and no
        // employees. showError runs in both cases.
        val exceptionHandle = CoroutineExceptionHandler { _, throwable ->
            if (_employeeCacheData == null && _brandCacheData == null) {
                defaultHandle(throwable)
                showDrawerEvent.value =
                    Event(ArrayList<DispatchService.ExpressCompany>() to ArrayList<EmployeeFilterData>())
            } else {
                showDrawerEvent.value =
                    Event((_brandCacheData ?: emptyList()) to (_employeeCacheData ?: emptyList()))
            }
            showError(throwable)
        }
        uiScope.launch(exceptionHandle) {
            showLoading("正在获取筛选数据...")
            // The company list is always requested with "INPUT", whatever the current dispatch
            // type is.
            if (_brandCacheData == null) {
                _brandCacheData = DispatchService.fetchCompanyList("INPUT")
            }
            if (_employeeCacheData == null) {
                _employeeCacheData = ExportOrderService.getFilterEmployeeData()
            }
            showDrawerEvent.value =
                Event((_brandCacheData ?: emptyList()) to (_employeeCacheData ?: emptyList()))
            // Reached only when both fetches succeed.
            hideLoading("获取成功")
        }
    }

    /**
     * Builds a new tag on each call; getFilterEmployee uses its id when no employee is chosen.
     */
    fun getAllEmployeeTag(): EmployeeFilterData {
        return EmployeeFilterData(name = "全部")
    }

    /**
     * Both filters are set before the single event, so observers reload once and see both new
     * values.
     */
    fun filterRefresh(company: String, employee: String) {
        setFilterCompany(company)
        setFilterEmployee(employee)
        filterRefreshEvent.value = Event(Unit)
    }

    /**
     * 默认为下单
     */
    fun setDispatchType(type: String = "INPUT") {
        dispatchType.value = type
    }

    /**
     * Reports "INPUT" while unset. By contrast, checkIsInputType returns false until a type has
     * been set.
     */
    fun getDispatchType(): String {
        return dispatchType.value ?: "INPUT"
    }

    /**
     * 判断当前是否在查看下单的统计,反之为派单
     */
    fun checkIsInputType(): Boolean {
        return dispatchType.value == "INPUT"
    }

    /**
     * 设置日期类型，默认按月
     */
    fun setDateType(type: String = "month") {
        dateType.value = type
    }

    fun getDateType(): String {
        // Empty while unset, so checkIsSpecificDate(false) is false until setDateType runs.
        return dateType.value ?: ""
    }

    /**
     * 设置开始时间与结束时间
     */
    fun setFilterDate(start: String?, end: String?, refreshList: Boolean = false) {
        // With refreshList false the dates change without a reload, so a caller can combine them
        // with other filter changes first.
        filterDate.value = start to end
        if (refreshList) {
            filterRefreshEvent.value = Event(Unit)
        }
    }

    /**
     * 拿到开始时间
     */
    fun getFilterStartDate(): String {
        return filterDate.value?.first ?: ""
    }

    /**
     * 拿到结束时间
     */
    fun getFilterEndDate(): String {
        return filterDate.value?.second ?: ""
    }

    fun setFilterCompany(company: String?) {
        filterCompany.value = company
    }

    fun getFilterCompany(): String {
        return filterCompany.value ?: ""
    }

    /**
     * 设置配送员
     */
    fun setFilterEmployee(employee: String?) {
        filterEmployee.value = employee
    }

    /**
     * 拿到配送员
     */
    fun getFilterEmployee(): String {
        // TextUtils.isEmpty treats both null and an empty string as no selection, and the "all"
        // tag id is used in that case.
        val id = if (TextUtils.isEmpty(filterEmployee.value)) {
            getAllEmployeeTag().id
        } else {
            filterEmployee.value ?: getAllEmployeeTag().id
        }
        return id!!
    }


    /**
     * 设置时间筛选的时间值
     */
    fun dealFilterMonth(startMonth: Date, refreshList: Boolean = false) {
        // Any day in month N gives a start on day 1 of N and an end on day 1 of N+1. Calendar.add
        // rolls December over to January of the next year. Forcing day 1 before adding keeps the
        // month step from landing in a later month.
        val calenderS = Calendar.getInstance()
        calenderS.time = startMonth
        calenderS.set(Calendar.DAY_OF_MONTH, calenderS.getActualMinimum(Calendar.DAY_OF_MONTH))
        val startS = calenderS.time.format("yyyy-MM-dd")
        calenderS.add(Calendar.MONTH, 1)
        calenderS.set(Calendar.DAY_OF_MONTH, calenderS.getActualMinimum(Calendar.DAY_OF_MONTH))
        val endS = calenderS.time.format("yyyy-MM-dd")
        setFilterDate(startS, endS, refreshList)
    }

    /**
     * 是否选定单日
     * @param accordingToDate true 时按筛选的起止日期判断，结束日期不晚于开始日期后一天即为单日；
     *  false 时按日期类型是否为 day 判断
     */
    fun checkIsSpecificDate(
        accordingToDate: Boolean = true
    ): Boolean {
        if (!accordingToDate) {
            return getDateType() == "day"
        }
        // A missing start or end is taken as today.
        val startS = filterDate.value?.first
        val startSDate = startS?.parse("yyyy-MM-dd") ?: Date()
        val endS = filterDate.value?.second ?: Date().format("yyyy-MM-dd")
        val cStart = Calendar.getInstance()
        cStart.time = startSDate
        //开始日期后一天
        cStart.add(Calendar.DAY_OF_MONTH, 1)
        // If the end string parses to null, the current time is used.
        return cStart.time.time >= (endS.parse("yyyy-MM-dd") ?: Date()).time
    }


    /**
     * 检测时间是否超出统计三个月边界
     */
    fun checkDataBefore3Month(date: Date): Boolean {
        val cNow = Calendar.getInstance()
        // Formatting and reparsing drops the time of day, so the boundary is today's midnight
        // minus three months. Only dates strictly before it return true.
        cNow.time = Date().format("yyyy-MM-dd").parse("yyyy-MM-dd")
        cNow.add(Calendar.MONTH, -3)
        return date.time < cNow.time.time
    }

    //region 按物流品牌
    fun getStatisticsBrandList() {
        // Failure sets FAILED, so the view leaves its RUNNING state even when the request throws.
        val exceptionHandle = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            loadDataStatusEvent.value = Event(Status.FAILED)
        }
        uiScope.launch(exceptionHandle) {
            loadDataStatusEvent.value = Event(Status.RUNNING)
            // Only the date range and dispatch type are sent; the company and employee filters do
            // not apply here. The raw nullable dates are passed, not the empty-string versions.
            statisticsBrand.value = DispatchService.getStatisticsBrandList(
                start = filterDate.value?.first,
                end = filterDate.value?.second,
                statType = dispatchType.value ?: ""
            )
            loadDataStatusEvent.value = Event(Status.SUCCESS)
        }
    }
    //endregion

    //region 按日期
    fun getStatisticsDateList() {
        val exceptionHandle = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            loadDataStatusEvent.value = Event(Status.FAILED)
        }
        uiScope.launch(exceptionHandle) {
            loadDataStatusEvent.value = Event(Status.RUNNING)
            // Adds the company filter to the date range and dispatch type, but not the employee
            // filter.
            statisticsDate.value = DispatchService.getStatisticsDateList(
                start = filterDate.value?.first,
                end = filterDate.value?.second,
                kuaidiCom = filterCompany.value ?: "",
                statType = dispatchType.value ?: ""
            )
            loadDataStatusEvent.value = Event(Status.SUCCESS)
        }
    }
    //endregion

    //region 详情订单列表
    private val pagingDataSource =
        object : PagingDataSource<DeliveryOrder>(20) {
            override fun fetchDataFromNetwork(
                offset: Int,
                limit: Int,
                isRefresh: Boolean
            ): LiveData<Result<List<DeliveryOrder>>> {
                // The filters are read each time a page is fetched, so a change made without a
                // refresh also affects the pages loaded after it.
                return asPagingLiveData {
                    DispatchService.getDispatchStatistics(
                        offset, limit,
                        dispatchType.value,
                        getFilterStartDate(),
                        getFilterEndDate(),
                        getFilterCompany(),
                        getFilterEmployee()
                    )
                }
            }

        }

    /**
     * Taken once when the view model is built, from the listing that exists at that moment.
     */
    val orders = pagingDataSource.listing.data

    /**
     * Read again from the paging source on each access.
     */
    val listing: Listing<DeliveryOrder> get() = pagingDataSource.listing

    //endregion

}
