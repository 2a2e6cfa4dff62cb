/*
 * Takes no input: fetches the deposit unit price from ApplyRepository and relays each UnitPrice
 * the returned LiveData emits into result through postValueIfNew.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.data.api.pdo.UnitPrice
import com.eltara.data.repo.ApplyRepository

class FetchDepositPriceUseCase : MediatorUseCase<Unit, UnitPrice>() {
    override fun execute(params: Unit) {
        val fetchDepositPrice = ApplyRepository.fetchDepositPrice()
        result.addSource(fetchDepositPrice) {
            result.postValueIfNew(it)
        }
    }
}
