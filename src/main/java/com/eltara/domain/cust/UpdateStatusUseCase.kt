/*
 * Sends a status change for one id to SpecialCustRepository.updateStatus and relays the response
 * into result through postValueIfNew.
 */
package com.eltara.domain.cust

import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.data.repo.SpecialCustRepository

/* 修改状态 */
class UpdateStatusUseCase : MediatorUseCase<UpdateStatusUseCase.Params, Any>() {

    override fun execute(params: Params) {
        val liveData = SpecialCustRepository.updateStatus(params.id, params.status)
        result.addSource(liveData) {
            result.postValueIfNew(it)
        }
    }

    /**
     * Params is a plain class rather than a data class, so two instances compare by identity.
     */
    class Params(val id: Long, val status: String)
}
