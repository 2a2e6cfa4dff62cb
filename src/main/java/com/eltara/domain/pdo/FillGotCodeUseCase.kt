/*
 * Sends an order's expId and a code string to PlatOrderRepository.fillGotCode and relays each
 * String response into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.repo.PlatOrderRepository

class FillGotCodeUseCase : MediatorUseCase<Pair<Long, String>, String>() {
    override fun execute(parameters: Pair<Long, String>) {
        // The pair is read as first = expId, second = code.
        val (expId, code) = parameters
        val receiveOrder = PlatOrderRepository.fillGotCode(expId, code)
        result.addSource(receiveOrder) {
            result.postValueIfNew(it)
        }
    }
}
