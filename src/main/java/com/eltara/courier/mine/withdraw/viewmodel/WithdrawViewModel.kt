/*
 * Holds the state of a withdrawal screen and runs its two network calls. initData sets a source
 * code, which picks both the payway string and the wallet logo returned by getAccountLogo.
 * fetchAccountInfo loads the settle account only when none is held yet. withdrawNow posts its
 * result wrapped in an Event. Both calls show a loading message first and hide it on both success
 * and failure.
 */
package com.eltara.courier.mine.withdraw.viewmodel

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class WithdrawViewModel : BaseViewModel() {
    //提现来源
    //0：平台账户
    //1：微信账户
    //2：支付宝账户
    var source = 0
    val accountID = MutableLiveData<String>()
    val balance = MutableLiveData<Double>()
    val onGotWithdrawResult = MutableLiveData<Event<WithdrawResultData>>()
    val accountInfo = MutableLiveData<AccountInfoData?>()

    var payway = ""

    fun getAccountID(): String? = accountID.value

    fun getAccountInfo(): AccountInfoData? = accountInfo.value

    /**
     * A balance that was never set, or was set to null, reads as 0.0.
     */
    fun getBalance(): Double = balance.value ?: 0.0

    fun getAccountType() = getAccountInfo()?.accountType

    fun getWithdrawResult() = onGotWithdrawResult.value?.peekContent()

    fun fetchAccountInfo(platform: String) {
        // Skips the request when an account is already held, for example one passed to initData,
        // so calling initData with data first avoids a reload.
        if (accountInfo.value != null) return
        // A failure goes to this handler, which hides the loading message so it does not stay on
        // screen; unlike withdrawNow, it does not call showError.
        uiScope.launch(object : CoroutineExceptionHandler {
            override val key: CoroutineContext.Key<*>
                get() = CoroutineExceptionHandler
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.defaultHandle()
                hideLoading()
            }
        }) {
            showLoading("正在获取账户信息...")
            // The value is assigned only after the request returns, so a failed call leaves
            // accountInfo unchanged.
            accountInfo.value = WithdrawAPI.querySettleAccount(platform)
            hideLoading()
        }
    }

    fun initData(source: Int, data: AccountInfoData?) {
        accountInfo.value = data
        this.source = source
        // For example, source 2 gives "ZHIFUBAO"; 0 or any unknown value clears payway.
        when (source) {
            1 -> {
                this.payway = PAYWAY_WEIXIN
            }
            2 -> {
                this.payway = PAYWAY_ALIPAY
            }
            else -> {
                this.payway = ""
            }
        }
    }

    companion object {
        //提现方式：微信
        const val PAYWAY_WEIXIN = "WEIXIN"

        //提现方式：支付宝
        const val PAYWAY_ALIPAY = "ZHIFUBAO"

        const val LOGO_100 = R.drawable.icon_100_wallet

        const val LOGO_WX = R.drawable.icon_weixin_wallet

        const val LOGO_ZFB = R.drawable.icon_zfb_wallet
    }

    /**
     * Uses the same source mapping as initData; any value other than 1 or 2 falls back to
     * LOGO_100.
     */
    fun getAccountLogo() = when (source) {
        1 -> {
            LOGO_WX
        }
        2 -> {
            LOGO_ZFB
        }
        else -> {
            LOGO_100
        }
    }

    /**
     *  发起提现请求
     */
    fun withdrawNow(payway: String, amount: String) {
        uiScope.launch(object : CoroutineExceptionHandler {
            override val key: CoroutineContext.Key<*>
                get() = CoroutineExceptionHandler

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.defaultHandle()
                showError(exception)
                hideLoading()
            }
        }) {
            showLoading("正在提交...")
            // Sends the payway passed as an argument, not the payway field.
            setWithdrawResult(WithdrawAPI.withdrawNow(payway, amount))
            hideLoading()
        }

    }

    fun setWithdrawResult(result: WithdrawResultData) {
        onGotWithdrawResult.value = Event(result)
    }


    /**
     *  设置账号
     */
    fun setAccountID(accountId: String?) {
        accountID.value = accountId
    }

    /**
     *  设置余额
     */
    fun setBalance(balance: Double?) {
        this.balance.value = balance
    }
}
