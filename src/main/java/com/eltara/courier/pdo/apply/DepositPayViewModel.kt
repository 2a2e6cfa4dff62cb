/*
 * Keeps the application id given to start and exposes a success event along with repository calls
 * that create WeChat, WeChat score or Alipay deposit orders for that id.
 */
package com.eltara.courier.pdo.apply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.data.api.pdo.AliPayOrderResult
import com.eltara.data.api.pdo.WechatPayOrderResult
import com.eltara.data.repo.ApplyRepository

class DepositPayViewModel() : ViewModel() {

    /**
     * Stays -1 until start runs; each fetch passes whatever value it holds at call time.
     */
    private var applyId = -1L
    
    private val _paySuccessEvent = MutableLiveData<Event<Unit>>()
    val paySuccessEvent: LiveData<Event<Unit>>
        get() = _paySuccessEvent

    fun paySuccess() {
        // A new Event is set on every call, so observers get a fresh value for each payment.
        _paySuccessEvent.value = Event(Unit)
    }

    fun start(applyId: Long) {
        this.applyId = applyId
    }

    /**
     * Each call returns the repository's LiveData directly, and nothing is cached here.
     */
    fun fetchWeChatPayOrder(): LiveData<Result<WechatPayOrderResult>> {
        return ApplyRepository.payEarnestByWechat(applyId)
    }

    fun fetchWeChatScorePayOrder(): LiveData<Result<WechatPayOrderResult>> {
        return ApplyRepository.payEarnestByWechatScore(applyId)
    }

    fun fetchAliPayOrder(): LiveData<Result<AliPayOrderResult>> {
        return ApplyRepository.payEarnestByAli(applyId)
    }
}
