/*
 * Passes an expId and a string to PlatOrderRepository.fillGotTime and relays each updated
 * PlatOrder the returned LiveData emits into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.repo.PlatOrderRepository

class FillGotTimeUseCase : MediatorUseCase<Pair<Long, String>, PlatOrder>() {
    override fun execute(parameters: Pair<Long, String>) {
        // The second element, named code here, is what fillGotTime receives as its string
        // argument.
        val (expId, code) = parameters
        val receiveOrder = PlatOrderRepository.fillGotTime(expId, code)
        result.addSource(receiveOrder) {
            result.postValueIfNew(it)
        }
    }
}
