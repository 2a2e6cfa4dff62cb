/*
 * Holds deposit payment state: the price, requested once when the view model is created; a
 * pay-success event; and the apply id used to request WeChat or Alipay orders from
 * ApplyRepository.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.data.api.pdo.AliPayOrder
import com.eltara.data.api.pdo.WechatPayOrder
import com.eltara.data.repo.ApplyRepository
import com.eltara.domain.pdo.FetchDepositPriceUseCase

class DepositPayViewModel : ViewModel() {
  private val fetchDepositPriceUseCase = FetchDepositPriceUseCase()
  val price = fetchDepositPriceUseCase.observe()
  private val _paySuccessEvent = MutableLiveData<Event<Unit>>()
  val paySuccessEvent: LiveData<Event<Unit>> get() = _paySuccessEvent

  fun paySuccess() {
    // A fresh Event is set on each call, so every reported success posts a new value.
    _paySuccessEvent.value = Event(Unit)
  }

  init {
    fetchDepositPriceUseCase.execute(Unit)
  }

  /**
   * Stays -1 until start is called, and both fetch methods send whatever value it holds.
   */
  private var applyId: Long = -1

  fun start(applyId: Long) {
    this.applyId = applyId
  }

  fun fetchWechatPayOrder(): LiveData<Result<WechatPayOrder>> =
    ApplyRepository.payEarnestByWechat(applyId)

  fun fetchAliPayOrder(): LiveData<Result<AliPayOrder>> =
    ApplyRepository.payEarnestByAli(applyId)

}
