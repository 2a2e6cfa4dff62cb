/*
 * Fetches a QR code string for an id and publishes it through LiveData, wrapped in Event, while a
 * loading indicator is shown.
 */
package com.eltara.courier.market.customer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.market.customer.model.CustomerService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class MonthCustCreatSuccViewModel : BaseViewModel() {

    val QRcode = MutableLiveData<Event<String>>()

    fun getQRCode(id: String) {
        // On failure this handler hides the loading indicator, since the success path's hide never
        // runs, and passes the error to defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            hideLoading()
            defaultHandle(exception)
        }) {
            showLoading("加载中...")
            val result = CustomerService.getActiveMktFeeActiveQRCode(id)
            QRcode.value = Event(result)
            hideLoading()
        }
    }
}
