/*
 * Adds batch filter state to the package output view model: an SMS status filter, a chosen express
 * company and a retention-day range. The company list is fetched through DeliveryService into a
 * MediatorLiveData, and later requests re-emit the loaded list instead of fetching it again. The
 * company is stored by short name and mapped back to its code through a lookup in that list.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.api.ApiCodeObserver
import com.eltara.courier.base.arch.api.Resource
import com.eltara.courier.newcourier.module.dispatch.repository.DeliveryService
import com.eltara.courier.newcourier.module.dispatch.repository.DeliveryService.ExpressCompany

/**
 * 批量取件
 */
class PackageOutputBatchVM : PackageOutputVM() {
    /**
     * Holds one of the SMS_TYPE_* constants below.
     */
    var smsFilterType: Int = PackageOutputBatchVM.SMS_TYPE_ALL

    private val _companiesResult = MediatorLiveData<Resource<List<ExpressCompany>>>()
    val companiesResult: LiveData<Resource<List<ExpressCompany>>> = _companiesResult

    private var cachedSource: LiveData<Resource<ApiDataResult<List<ExpressCompany>>>>? = null
    private var companyName: String? = null
    val retentionDay = RetentionDay()

    fun onExpressCompanyFilterClick() {
        // A loaded, non-empty list is posted again as success, so observers react to a repeat
        // click without a new request.
        if (!companiesResult.value?.data.isNullOrEmpty()) {
            _companiesResult.value = Resource.success(companiesResult.value?.data!!)
            return
        }
        val source = DeliveryService.fetchExpressCompanyList("INPUT")
        val observer = ApiCodeObserver<ApiDataResult<List<ExpressCompany>>>(onLoading = {
            _companiesResult.value = Resource.loading()
        }, onSuccess = {
            _companiesResult.value = Resource.success(it.data)

        }, onError = {
            _companiesResult.value = Resource.error(it)
        })
        // Only the latest request stays attached, so an earlier fetch cannot still write into the
        // result.
        cachedSource?.let(_companiesResult::removeSource)
        _companiesResult.addSource(source, observer)
        cachedSource = source
    }

    companion object {
        const val SMS_TYPE_NOT_SEND = -1
        const val SMS_TYPE_SEND_SUCCESS = -2
        const val SMS_TYPE_SEND_FAIL = 1
        const val SMS_TYPE_ALL = 0
    }

    fun setCompanyName(name: String) {
        this.companyName = name
    }

    /**
     * Returns null until the list has loaded, or when no company's shortName equals the stored
     * name.
     */
    fun getCompanyCode(): String? {
        return companiesResult.value?.data?.find {
            it.shortName == companyName
        }?.code
    }

    /**
     * Omitted bounds stay open: setRetentionDay(max = 3) gives the range Int.MIN_VALUE..3, and a
     * call with no arguments clears both bounds.
     */
    fun setRetentionDay(min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE) {
        retentionDay.minRetentionDays = min
        retentionDay.maxRetentionDays = max
    }

    data class RetentionDay(var minRetentionDays: Int = Int.MIN_VALUE, var maxRetentionDays: Int = Int.MAX_VALUE)
}
