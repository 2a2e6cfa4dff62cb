/*
 * ViewModel that starts loading the deposit amount as soon as it is created and triggers a deposit
 * refund on demand. refundResult carries every state of the refund, while a mediator wraps only
 * successful results into a one-shot Event, so observers react to a success once. getPayWay reads
 * the last loaded amount.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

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

    val amount: LiveData<Result<DepositAmount>> = fetchDepositAmountUseCase.observe()

    private val refundDepositUseCase = RefundDepositUseCase()

    val refundResult: MediatorLiveData<Result<RefundResult>> = refundDepositUseCase.observe()

    val successEvent: LiveData<Event<RefundResult>>
        get() = _successEvent

    /**
     * Declared before the init block so it already exists when init adds refundResult as its
     * source, since property initializers and init run top to bottom.
     */
    private val _successEvent = MediatorLiveData<Event<RefundResult>>()

    init {
        fetchDepositAmountUseCase.execute(Unit)

        _successEvent.addSource(refundResult) { result ->
            if (result != null && result.isSuccess) {
                _successEvent.value = Event(result.data)
            }
        }
    }

    /**
     * Falls back to PayWay.NONE when no amount has loaded yet or the loaded result carries no data
     * or payway.
     */
    fun getPayWay() = amount.value?.data?.payway ?: PayWay.NONE

    fun refundDeposit() {
        refundDepositUseCase.execute(Unit)
    }
}
