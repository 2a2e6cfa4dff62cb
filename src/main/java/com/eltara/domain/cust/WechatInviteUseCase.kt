/*
 * Requests an invite for p through SpecialCustRepository.wechatInvitePotential and forwards each
 * emitted map to result.postValue through NoNullObserver.
 */
package com.eltara.domain.cust

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.data.repo.SpecialCustRepository

class WechatInviteUseCase : MediatorUseCase<Long, Map<String, String>>() {
    override fun execute(p: Long) {
        val inviteLiveData = SpecialCustRepository.wechatInvitePotential(p)
        // The method reference hands each value straight to postValue without transforming it.
        result.addSource(inviteLiveData, NoNullObserver(result::postValue))
    }
}
