/*
 * Loads and relays the reconciliation screen's filter data to its observers through LiveData.
 * Employee data, drawer changes and time filters go to separate paid and unpaid channels: type 0
 * selects the paid channel and any other value selects the unpaid one. Network work runs in
 * uiScope coroutines. Each coroutine has a CoroutineExceptionHandler that still posts a value (an
 * empty list, cached data or null), so observers receive a result even when the call fails.
 */
package com.eltara.courier.reconciliation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import com.eltara.courier.reconciliation.model.vo.ReconciliationDrawerInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationEmployeeInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationParamsInfo
import com.eltara.courier.reconciliation.weight.DateIntervalUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReconciliationViewModel : BaseViewModel() {

    /**
     * Filled by the first successful employee query and never cleared here, so later calls reuse
     * it for both channels without querying again.
     */
    private var _employeeCacheData: List<ReconciliationEmployeeInfo>? = null
    val getPaidEmployeeDataEvent = MutableLiveData<Event<Pair<Int, List<ReconciliationEmployeeInfo>>>>()
    val getUnPaidEmployeeDataEvent = MutableLiveData<Event<Pair<Int, List<ReconciliationEmployeeInfo>>>>()
    val showDrawerEvent = MutableLiveData<Event<Pair<Int, ReconciliationDrawerInfo>>>()
    val paidDrawerChangeEvent = MutableLiveData<Event<Pair<ReconciliationDrawerInfo, String>>>()
    val unPaidDrawerChangeEvent = MutableLiveData<Event<Pair<ReconciliationDrawerInfo, String>>>()
    private val _timeFilterEvent = MutableLiveData<Event<Triple<ReconciliationFilterTagInfo, Date, Date>>>()
    val timeFilterEvent: LiveData<Event<Triple<ReconciliationFilterTagInfo, Date, Date>>>
        get() = _timeFilterEvent

    val reconciliationFee = MutableLiveData<ReconciliationParamsInfo>()
    val reconciliationParams = MutableLiveData<ReconciliationParamsInfo>()


    // type 为 0 时对应已付款列表，其他为未付款列表
    fun getEmployeeFilterData(type: Int) {
        // On failure with nothing cached, the handler posts an empty list to the requested
        // channel. If a cache exists, it posts the cached list instead. In both cases it then
        // shows the error.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            if (_employeeCacheData == null) {
                defaultHandle(exception)
                if (type == 0) {
                    getPaidEmployeeDataEvent.value =
                        Event(Pair(type, arrayListOf()))
                } else {
                    getUnPaidEmployeeDataEvent.value =
                        Event(Pair(type, arrayListOf()))
                }
            } else {
                if (type == 0) {
                    getPaidEmployeeDataEvent.value =
                        Event(Pair(type, _employeeCacheData ?: listOf()))
                } else {
                    getUnPaidEmployeeDataEvent.value =
                        Event(Pair(type, _employeeCacheData ?: listOf()))
                }
            }
            showError(exception)
        }) {
            showLoading("正在获取筛选数据...")
            if (_employeeCacheData == null) {
                // The cache is assigned only after the query returns. If the query throws, the
                // cache stays null and the next call retries it.
                _employeeCacheData = ReconciliationService.queryEmployeeInfo("HASRULE")
            }
            // Both channels receive the same cached list; only the type in the pair and the target
            // LiveData differ.
            if (type == 0) {
                getPaidEmployeeDataEvent.value =
                    Event(Pair(type, _employeeCacheData ?: listOf()))
            } else {
                getUnPaidEmployeeDataEvent.value =
                    Event(Pair(type, _employeeCacheData ?: listOf()))
            }
            hideLoading("获取成功")
        }
    }

    fun getAllEmployeeTag(): ReconciliationEmployeeInfo {
        // A new instance is built on each call, so callers never share one object.
        return ReconciliationEmployeeInfo("-1", null, "全部", 0)
    }

    fun showDrawerEvent(type: Int, drawerInfo: ReconciliationDrawerInfo) {
        showDrawerEvent.value = Event(Pair(type, drawerInfo))
    }

    fun confirmFilterEvent(type: Int, drawerInfo: ReconciliationDrawerInfo, workerId: String) {
        // This uses the same type rule as getEmployeeFilterData, so the confirmed drawer and
        // worker id go back to the list that opened the drawer.
        if (type == 0) {
            paidDrawerChangeEvent.value = Event(Pair(drawerInfo, workerId))
        } else {
            unPaidDrawerChangeEvent.value = Event(Pair(drawerInfo, workerId))
        }
    }

    fun dealTimeFilter(item: ReconciliationFilterTagInfo) {
        // The start date is derived from the tag name, with a null name passed as an empty string.
        // The end date is the moment of this call.
        _timeFilterEvent.value = Event(Triple(item, DateIntervalUtils.getDateBySpecifiedText(item.tagName ?: ""), Date()))
    }

    fun stringToCalendar(dateString: String): Calendar {
        val calendar = Calendar.getInstance()
        // Parsing uses the default locale and time zone and yields local midnight. Unparseable
        // text throws ParseException straight to the caller, since no handler wraps it here.
        calendar.time = SimpleDateFormat("yyyy/MM/dd").parse(dateString)
        return calendar
    }

    fun checkReconciliationFee() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            // Null tells observers the check failed. Unlike the params query, this path shows no
            // loading and no error message.
            reconciliationFee.value = null
        }) {
            reconciliationFee.value = ReconciliationService.checkReconciliationFee()
        }
    }

    fun queryReconciliationParams() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            showError(exception)
            // On failure hideLoading is never reached, and observers get null instead of params.
            reconciliationParams.value = null
        }) {
            showLoading("正在获取员工对账功能配置...")
            reconciliationParams.value = ReconciliationService.getReconciliationParams()
            hideLoading("获取成功")
        }
    }
}
