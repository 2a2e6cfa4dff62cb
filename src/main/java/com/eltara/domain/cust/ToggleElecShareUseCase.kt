/*
 * Saves a customer's e-waybill sharing status for one company through the repository and passes
 * each repository result on to the use case's result.
 */
package com.eltara.domain.cust

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.data.repo.SpecialCustRepository

/**
 * Opens (status 0) or closes (status 1) a customer's e-waybill sharing for one express company.
 * On success the result carries the company and the status now saved, so the list can update
 * that row.
 */
class ToggleElecShareUseCase(private val status: Int) :
    MediatorUseCase<ToggleElecShareUseCase.Params, ToggleElecShareUseCase.SavedData>() {

    override fun execute(params: Params) {
        // This is built before the request, so the result always echoes the status this instance
        // was made with. toByte keeps the low eight bits, so 0 and 1 pass through unchanged.
        val saved = SavedData(params.kuaidiCom, status.toByte())
        val liveData = SpecialCustRepository.saveCustomerElecShare(params.customerId, params.kuaidiCom, saved.status)
        result.addSource(liveData) {
            result.postValue(it.transform { saved })
        }
    }

    class Params(val customerId: Long, val kuaidiCom: String)

    class SavedData(val kuaidiCom: String, val status: Byte)
}
