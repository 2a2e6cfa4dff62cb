/*
 * Loads the overdue unpaid-order page and looks up a customer's phone number for calling,
 * publishing results through LiveData. requestData sets pageStatus to RUNNING, fetches through
 * OverdueService, fills pageDataLiveData and then listLiveData, and marks SUCCESS; any exception
 * marks FAILED. requestCallMobile shows a loading indicator around the lookup and emits the number
 * wrapped in an Event.
 */
package com.eltara.order.overdue.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.order.overdue.api.OverdueService
import com.eltara.order.overdue.model.OverdueCustomerData
import com.eltara.order.overdue.model.OverdueNoPayData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class OverdueViewModel : BaseViewModel() {
    val pageStatus = MutableLiveData<Status>()
    val listLiveData = MutableLiveData<List<OverdueCustomerData>>()

    val pageDataLiveData = MutableLiveData<OverdueNoPayData>()

    fun requestData(searchKey: String? = null, orderBy: String? = null) {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            pageStatus.value = Status.FAILED
        }
        uiScope.launch(errorHandler) {
            pageStatus.value = Status.RUNNING
            // A null response becomes an empty OverdueNoPayData, so observers still receive a
            // value and the list falls back to empty.
            val result = OverdueService.getNoPayList(searchKey, orderBy) ?: OverdueNoPayData()
            pageDataLiveData.value = result
            listLiveData.value = result.orderData ?: emptyList()
            pageStatus.value = Status.SUCCESS
        }

    }

    val eventCallMobile = MutableLiveData<Event<String>>()
    fun requestCallMobile(cuserId: Long?) {
        // Null, zero or negative IDs skip the lookup and only show the toast.
        if (cuserId != null && cuserId > 0) {
            val errorHandler = CoroutineExceptionHandler { _, throwable ->
                showError(throwable)
                throwable.defaultHandle()
            }
            uiScope.launch(errorHandler) {
                showLoading("加载中...")
                val mobile = OverdueService.findMobileByUserid(cuserId)
                // This runs only when the lookup returns; on an exception the handler calls
                // showError instead.
                hideLoading()
                // Blank numbers stop here, so only non-blank numbers reach eventCallMobile.
                if (mobile.isBlank()) {
                    "客户手机号异常，无法拨打".toast()
                    return@launch
                }
                eventCallMobile.value = Event(mobile)
            }
        } else {
            "客户手机号异常，无法拨打".toast()
        }
    }
}
