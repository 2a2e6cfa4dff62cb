/*
 * Cancels an order by passing expId, the reason text and the isConnect flag from Params to
 * PlatOrderRepository.cancelOrder. It then relays each PlatOrder emitted by the returned LiveData
 * into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.repo.PlatOrderRepository

/**
 * @param expId 当前小哥及小哥圈加盟店的ID
 * @param comment 取消理由
 */
class CancelOrderUseCase : MediatorUseCase<CancelOrderUseCase.Params, PlatOrder>() {
    override fun execute(p: Params) {
        val (expId, comment, isConnect) = p
        val receiveOrder = PlatOrderRepository.cancelOrder(expId, comment, isConnect)
        result.addSource(receiveOrder) {
            result.postValueIfNew(it)
        }
    }

    /**
     * Field order fixes the destructuring in execute.
     */
    data class Params(val expId: Long, val comment: String, val isConnect: Boolean)
}
