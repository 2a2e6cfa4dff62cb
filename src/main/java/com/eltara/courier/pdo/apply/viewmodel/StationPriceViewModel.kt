/*
 * Loads price info for currentStartAddress and chooses between the server's list and the prices
 * already held in currentPrice. getInitPriceInfo reports progress on eventLoadStatus: first
 * RUNNING, then SUCCESS, or FAILED from the exception handler. The chosen list is posted to
 * priceInfo. Callers set currentStartAddress, and optionally currentPrice, before calling it.
 */
package com.eltara.courier.pdo.apply.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.pdo.apply.model.api.StationSendService
import com.eltara.courier.pdo.apply.model.vo.StationPriceInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StationPriceViewModel : BaseViewModel() {
    val eventLoadStatus = MutableLiveData<Event<Status>>()
    val priceInfo = MutableLiveData<ArrayList<StationPriceInfo>>()
    var isModifyMode = false
    /**
     * When this is non-null, only its first element's version is compared with the server's first
     * element; when it is null, the server list is always used.
     */
    var currentPrice: ArrayList<StationPriceInfo>? = null
    var currentStartAddress = ""
    val eventShowPriceTip = MutableLiveData<Event<Unit>>()

    /**
     * A null argument counts as false.
     */
    fun setIsModifyMode(isModify: Boolean? = false) {
        isModifyMode = isModify ?: false
    }

    fun getInitPriceInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            showError(throwable)
            eventLoadStatus.value = Event(Status.FAILED)
        }) {
            eventLoadStatus.value = Event(Status.RUNNING)
            val list = StationSendService.getInitPriceInfo(currentStartAddress)
            if (currentPrice != null) {
                // keep the current prices unless the server's price version differs
                if (TextUtils.equals(list[0].version, currentPrice?.get(0)?.version)) {
                    priceInfo.value = currentPrice
                } else {
                    priceInfo.value = list
                    eventShowPriceTip.value = Event(Unit)
                }
            } else {
                priceInfo.value = list
            }
            eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }
}
