/*
 * Loads one customer's detail into custDetail and lets the screen rename the customer, switch
 * automatic number fetching, delete the customer and start a call. refreshCustDetail saves the
 * query mobile and id, and refresh later reuses them. loadCustDetail sets plaintextMobile, which
 * requestMobile prefers over the displayed mobile for service calls. Renames are debounced on a
 * main-thread Handler, and onCleared sends any rename still pending. autoGetNumberFlag follows
 * custDetail's autoGetKuaidiNum and is also set directly after a successful update.
 */
package com.eltara.courier.market.customer

import android.app.Activity
import android.os.Handler
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toInt
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.customer.model.CommCustDetail
import com.eltara.courier.market.customer.model.CustomerService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommCustDetailViewModel : BaseViewModel() {
    val custDetail = MutableLiveData<CommCustDetail>()
    val eventCallMobile = MutableLiveData<Event<String>>()

    private val handler = Handler()
    private var plaintextMobile: String? = null
    private var currentName: String? = null
    private var queryMobile = ""
    private var queryId = ""

    val autoGetNumberFlag = MediatorLiveData<Boolean>()

    private val detail: CommCustDetail?
        get() = custDetail.value

    /**
     * Uses the mobile captured at load time first, then the detail's mobile, then an empty string.
     */
    val requestMobile: String
        get() {
            var m = plaintextMobile ?: ""
            if (m.isEmpty()) {
                m = detail?.mobile ?: ""
            }
            return m
        }

    init {
        // Each new non-null detail sets the flag true only when autoGetKuaidiNum equals 1.
        autoGetNumberFlag.addSource(custDetail) {
            it?.also { cd ->
                autoGetNumberFlag.value = cd.autoGetKuaidiNum == 1
            }
        }
    }

    /**
     * Sends the pending name only when it differs from the current detail's name. Errors reach
     * defaultHandle on the UI thread only when context is an Activity.
     */
    private val updateNameRunnable = Runnable {
        detail?.also {
            if (it.name != currentName) {
                val name = currentName
                GlobalScope.launch(CoroutineExceptionHandler { _, e ->
                    val ctx = context
                    if (ctx is Activity) {
                        ctx.runOnUiThread {
                            defaultHandle(e)
                        }
                    }
                }) {
                    CustomerService.updateCustName(requestMobile, name ?: "")
                    // The local name changes through the handler only after the server call
                    // returns, so a failed call leaves it as it was.
                    handler.post { it.name = name }
                }
            }
        }
    }

    /**
     * Each call cancels the run that is still waiting. Only the last name, unchanged for 1500 ms,
     * is sent.
     */
    fun updateName(name: String) {
        currentName = name
        handler.removeCallbacks(updateNameRunnable)
        handler.postDelayed(updateNameRunnable, 1500)
    }

    fun refreshCustDetail(mobile: String, id: String? = null) {
        queryMobile = mobile
        if (!id.isNullOrEmpty()) {
            queryId = id
        }
        // Once a detail is shown, later refreshes skip the loading dialog and the error display.
        val isSilent = detail != null

        uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (!isSilent) {
                showError(e)
            }
            defaultHandle(e)
        }) {
            if (!isSilent) {
                showLoading("加载中...")
            }

            val listMobile = mobile
            val d = loadCustDetail(listMobile)
            currentName = d.name

            // A non-empty id from the response replaces queryId, so later refreshes load by id.
            d.id?.also {
                if (it.isNotEmpty()) queryId = it
            }
            custDetail.value = d

            if (!isSilent) {
                hideLoading()
            }
        }
    }

    /**
     * 自动获取快递号码
     */
    fun updateAutoGetNumber(flag: Boolean, limit: String? = null, showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (showLoading) {
                hideLoading()
            }
            defaultHandle(e)
        }) {
            if (showLoading) {
                showLoading("正在开启...")
            }
            // A null or empty limit falls back to the current detail's limit, or to 10 when there
            // is no detail. Any other text goes through toInt(10).
            val realLimit = if (limit.isNullOrEmpty()) detail?.autoGetLimit
                    ?: 10 else limit.toInt(10)
            CustomerService.updateAutoGetKuaidiNum(
                    requestMobile,
                    if (flag) 1 else 0,
                    realLimit
            )
            custDetail.value?.autoGetKuaidiNum = if (flag) 1 else 0
            custDetail.value?.autoGetLimit = realLimit
            autoGetNumberFlag.value = flag
            if (showLoading) {
                hideLoading()
            }
            toast("设置成功")
        }
    }

    private suspend fun loadCustDetail(listMobile: String): CommCustDetail {
        return if (queryId.isEmpty()) {
            // Without an id, an empty or masked mobile (one containing '*') cannot be queried, so
            // loading fails with EmptyDataError.
            if (listMobile.isNullOrEmpty() || listMobile.contains("*")) {
                throw EmptyDataError()
            }
            plaintextMobile = listMobile
            CustomerService.commCustDetail(listMobile)
        } else {
            val data = CustomerService.commCustDetailById(queryId)
            // When loading by id, the plaintext mobile comes from the response, and a masked list
            // mobile replaces the displayed one.
            plaintextMobile = data.mobile
            if (!listMobile.isNullOrEmpty() && listMobile.contains("*")) {
                data.mobile = listMobile
            }
            data
        }
    }

    fun requestCallMobile() {
        // Only the plaintext mobile is used for calling. If it is null or empty, the user sees a
        // toast instead.
        val mobile = plaintextMobile
        if (mobile.isNullOrEmpty()) {
            toast("无法获取联系方式")
            return
        }
        eventCallMobile.value = Event(mobile)
    }

    fun deleteCust() {
        detail ?: return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("加载中...")
            val success = CustomerService.deleteCust(requestMobile)
            hideLoading()
            if (success) {
                toast("删除成功")
                eventDeleteSuccess.value = Event(Unit)
            } else {
                toast("删除失败")
            }
        }
    }

    val eventDeleteSuccess = MutableLiveData<Event<Unit>>()

    fun refresh() {
        // Passes null when no id is known, which leaves queryId empty.
        refreshCustDetail(queryMobile, queryId.ifEmpty { null })
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the delayed rename and runs it immediately instead, so a name typed just before
        // leaving is still sent.
        handler.removeCallbacksAndMessages(null)
        if (detail?.name != currentName) {
            updateNameRunnable.run()
        }
    }
}
