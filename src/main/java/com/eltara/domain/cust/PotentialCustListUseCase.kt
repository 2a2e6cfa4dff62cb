/*
 * Takes no input and relays each PotentialCust list emitted by
 * SpecialCustRepository.findPotentialList into result.
 */
package com.eltara.domain.cust

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.data.entity.cust.PotentialCust
import com.eltara.data.repo.SpecialCustRepository

class PotentialCustListUseCase: MediatorUseCase<Unit, List<PotentialCust>>() {

    /**
     * The Unit parameter is unused because the repository query takes no arguments.
     */
    override fun execute(params: Unit) {
        val data = SpecialCustRepository.findPotentialList()
        result.addSource(data) {
            result.postValue(it)
        }
    }
}
