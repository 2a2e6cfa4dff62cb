/*
 * Loads recharge packages from PrinterService into LiveData and requests a payment sign for the
 * selected package. fetchPackages reports its progress through eventLoadStatus as RUNNING, then
 * SUCCESS or FAILED, and picks a default selection. selectPackage replaces that selection, and
 * requestRecharge reads it to publish the sign result as a one-shot event.
 */
package com.eltara.courier.print.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.model.api.PrinterService
import com.eltara.courier.print.model.vo.PayOrderResult
import com.eltara.courier.print.model.vo.RechargeMenuInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RechargeViewModel : BaseViewModel() {

    val eventLoadStatus = MutableLiveData<Event<Status>>()

    val packageList = MutableLiveData<ArrayList<RechargeMenuInfo>>()
    val selectedPackage = MutableLiveData<RechargeMenuInfo?>()

    val eventRequestRecharge = MutableLiveData<Event<PayOrderResult>>()

    fun fetchPackages() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
            eventLoadStatus.value = Event(Status.FAILED)
        }) {
            eventLoadStatus.value = Event(Status.RUNNING)
            // A null response is treated as an empty list, so a successful load never stores null
            // in packageList.
            val packages = PrinterService.getCNPackages() ?: ArrayList()
            packageList.value = packages
            // Only fills an empty selection, so a reload keeps the user's choice; e.g. with
            // packages [A, B] and nothing selected, A becomes selected.
            if (selectedPackage.value == null && !packages.isNullOrEmpty()) {
                selectedPackage.value = packages[0]
            }
            eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }

    fun selectPackage(pkg: RechargeMenuInfo) {
        selectedPackage.value = pkg
    }

    fun requestRecharge() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            // Hides the loading indicator here because the hideLoading call at the end of the
            // block is skipped when the request throws.
            hideLoading()
        }) {
            showLoading("正在获取支付凭证...")
            // With no package selected, the request is still sent with an empty code.
            val signInfo = PrinterService.getRechargeSign(selectedPackage.value?.cnPackageCode ?: "")
            if (signInfo != null) {
                eventRequestRecharge.value=Event(signInfo)
            }else{
                toast("请求支付凭证失败")
            }
            hideLoading()
        }
    }
}
