/*
 * Holds the package-entry screen's state. Setting an express number triggers a carrier lookup
 * through DeliveryRepository, and updateSmsCount re-requests the remaining SMS count, from which a
 * loading flag is derived for the view. Each result comes from switchMap, so only the latest
 * request's source is followed.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.api.Resource
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.repository.DeliveryRepository

class PackageInputViewModel : ViewModel() {
    private val _expressNumber = MutableLiveData<String>()
    val expressNumber: LiveData<String> = _expressNumber
    val expressCompany: LiveData<Resource<ApiDataResult<String>>>
    private val _smsCountTrigger = MutableLiveData<Any>()
    val smsCount: LiveData<Resource<SmsLeftRes>>
    val loading: LiveData<Boolean>

    init {
        expressCompany = Transformations.switchMap(_expressNumber) { expressNumber ->
            DeliveryRepository.autoRecCourierNum(expressNumber)
        }
        smsCount = Transformations.switchMap(_smsCountTrigger) { DeliveryRepository.getSmsCount() }
        // True while the current SMS count resource reports that it is loading.
        loading = Transformations.map(smsCount) { it.isLoading() }
    }

    fun updateSmsCount() {
        // Any assignment, null included, notifies switchMap, which calls getSmsCount again.
        _smsCountTrigger.value = null
    }

    fun setExpressNumber(expressNumber: String) {
        this._expressNumber.value = expressNumber
    }

    override fun onCleared() {
        super.onCleared()
    }
}
