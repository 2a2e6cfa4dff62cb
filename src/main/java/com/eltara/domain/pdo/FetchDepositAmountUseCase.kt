/*
 * Fetches the deposit amount from ApplyRepository and republishes each DepositAmount its source
 * emits through the use case's result; the Unit parameter carries no input.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.pdo.model.vo.DepositAmount
import com.eltara.data.repo.ApplyRepository

/**
 * 获取押金金额
 * */
class FetchDepositAmountUseCase : MediatorUseCase<Unit, DepositAmount>() {
    override fun execute(p: Unit) {
        val data = ApplyRepository.fetchDepositAmount()
        result.addSource(data) {
            result.postValueIfNew(it)
        }
    }
}
