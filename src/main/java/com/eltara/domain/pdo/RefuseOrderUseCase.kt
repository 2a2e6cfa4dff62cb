/*
 * Refuses a platform order: the pair supplies the order id and the reason for the repository call.
 * Each emission of the returned source is forwarded into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.repo.PlatOrderRepository

class RefuseOrderUseCase : MediatorUseCase<Pair<Long, String>, PlatOrder>() {

    override fun execute(parameters: Pair<Long, String>) {
        val (id, reason) = parameters
        val source = PlatOrderRepository.refuseOrder(id, reason)
        result.addSource(source) {
            result.postValueIfNew(it)
        }
    }

}
