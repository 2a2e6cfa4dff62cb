/*
 * Requests the express number for the order named by the pair's first element, expId, and relays
 * each String emitted by PlatOrderRepository.getExpressNumber into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.repo.PlatOrderRepository

/**
 * @param parameters 订单ID与单号，仅用订单ID请求
 */
class GetExpressNumberUseCase : MediatorUseCase<Pair<Long, String>, String>() {
    override fun execute(parameters: Pair<Long, String>) {
        val (expId, code) = parameters
        val receiveOrder = PlatOrderRepository.getExpressNumber(expId)
        result.addSource(receiveOrder) {
            result.postValueIfNew(it)
        }
    }
}
