/*
 * Takes an order ID, passes it to PlatOrderRepository.receiveOrder and relays each PlatOrder the
 * returned LiveData emits into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.repo.PlatOrderRepository

/**
 * 接单
 */
class ReceiveOrderUseCase : MediatorUseCase<Long, PlatOrder>() {

    override fun execute(parameters: Long) {
        val receiveOrder = PlatOrderRepository.receiveOrder(parameters)
        result.addSource(receiveOrder) {
            result.postValueIfNew(it)
        }
    }
}
