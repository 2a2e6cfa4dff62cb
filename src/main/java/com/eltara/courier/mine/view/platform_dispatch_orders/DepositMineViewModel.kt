/*
 * Exposes a courier's deposit amount and the outcome of refunding it, each backed by its own use
 * case. Creating the model immediately starts the amount fetch. refundDeposit starts a refund, and
 * successEvent re-publishes only successful refund data, wrapped in Event for one-time handling.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.pdo.model.entity.PayWay
import com.eltara.courier.pdo.model.vo.DepositAmount
import com.eltara.courier.pdo.model.vo.RefundResult
import com.eltara.domain.pdo.FetchDepositAmountUseCase
import com.eltara.domain.pdo.RefundDepositUseCase

class DepositMineViewModel : ViewModel() {
    private val fetchDepositAmountUseCase = FetchDepositAmountUseCase()

    /**
     * Filled by the fetch that init starts; its value is null until that result arrives.
     */
    val amount: LiveData<Result<DepositAmount>> = fetchDepositAmountUseCase.observe()

    private val refundDepositUseCase = RefundDepositUseCase()

    val refundResult: MediatorLiveData<Result<RefundResult>> = refundDepositUseCase.observe()

    private val _successEvent = MediatorLiveData<Event<RefundResult>>()

    /**
     * 退款结果
     */
    val successEvent: LiveData<Event<RefundResult>>
        get() = _successEvent

    init {
        fetchDepositAmountUseCase.execute(Unit)
        // Failed results and results with null data are dropped, so successEvent fires only for a
        // successful refund.
        _successEvent.addSource(refundResult) { result ->
            if (result != null && result.isSuccess()) {
                result.data?.let { _successEvent.value = Event(it) }
            }
        }
    }

    fun getPayWay(): PayWay {
        // Falls back to PayWay.NONE while the amount is not loaded yet, after a failed fetch, or
        // when no payway is present.
        return amount.value?.data?.payway ?: PayWay.NONE
    }

    fun refundDeposit() {
        refundDepositUseCase.execute(Unit)
    }

}
