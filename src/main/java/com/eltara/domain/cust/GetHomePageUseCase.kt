/*
 * Fetches a HomePage from SpecialCustRepository using the customer id and noDesensitize flag in
 * Params, and relays each emission into result.
 */
package com.eltara.domain.cust

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.data.entity.cust.HomePage
import com.eltara.data.repo.SpecialCustRepository

class GetHomePageUseCase : MediatorUseCase<GetHomePageUseCase.Params, HomePage>() {

    override fun execute(params: Params) {

        val liveData = SpecialCustRepository.getHomePage(params.customerId, params.noDesensitize)
        result.addSource(liveData) {
            result.postValue(it)
        }
    }

    /**
     * noDesensitize defaults to false when only customerId is given.
     */
    data class Params(val customerId: Long, val noDesensitize: Boolean = false)
}
