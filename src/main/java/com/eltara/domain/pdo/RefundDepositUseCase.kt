/*
 * Asks ApplyRepository to refund the deposit via refundEarnest and republishes each RefundResult
 * its source emits through the use case's result.
 */
package com.eltara.domain.pdo

import com.eltara.courier.base.arch.domain.MediatorUseCase
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.pdo.model.vo.RefundResult
import com.eltara.data.repo.ApplyRepository

/**
 * 退还押金
 * */
class RefundDepositUseCase : MediatorUseCase<Unit, RefundResult>() {
    override fun execute(parameters: Unit) {
        val data = ApplyRepository.refundEarnest()
        result.addSource(data) {
            result.postValueIfNew(it)
        }
    }
}
