/*
 * Looks up the virtual number for the given Long through PlatOrderRepository and relays each
 * String result into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.repo.PlatOrderRepository

class GetVirtualNumberUseCase : MediatorUseCase<Long, String>() {
    override fun execute(parameters: Long) {
        val receiveOrder = PlatOrderRepository.getVirtualNumber(parameters)
        result.addSource(receiveOrder) {
            result.postValueIfNew(it)
        }
    }
}
