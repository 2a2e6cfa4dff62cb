/*
 * Loads the elec share list for p from SpecialCustRepository.getCustomerElecShare and relays each
 * emitted list into result.
 */
package com.eltara.domain.cust

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.data.entity.cust.CustomerElecShare
import com.eltara.data.repo.SpecialCustRepository

class GetElecShareListUseCase:
    MediatorUseCase<Long, List<CustomerElecShare>>() {
    override fun execute(p: Long) {
        val liveData = SpecialCustRepository.getCustomerElecShare(p)
        result.addSource(liveData) {
            // postValue hands the value over asynchronously rather than setting it at once.
            result.postValue(it)
        }
    }
}
