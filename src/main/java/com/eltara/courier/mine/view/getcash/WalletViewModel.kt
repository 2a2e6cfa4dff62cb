/*
 * Loads a courier's wallet balances, wallet notices and deposit amount through the wallet service,
 * and derives display cards and withdrawal events for three wallet types numbered 0, 1 and 2.
 * Network calls run in uiScope coroutines and publish into LiveData fields, which the card and
 * notice getters then read synchronously. getWalletData must complete before the card getters
 * return real figures; until then they fall back to zero amounts and "UNCOMMIT" status. Each
 * coroutine's exception handler mirrors its success path, so any loading indicator or status it
 * started is closed on failure as well.
 */
package com.eltara.courier.mine.view.getcash

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.mine.view.getcash.api.UserWalletService
import com.eltara.courier.mine.view.getcash.bean.WalletData
import com.eltara.courier.mine.view.getcash.bean.WalletOpenStatusData
import com.eltara.courier.mine.view.getcash.bean.WalletTipData
import com.eltara.courier.mine.withdraw.viewmodel.AccountInfoData
import com.eltara.courier.mine.withdraw.viewmodel.WithdrawAPI
import com.eltara.courier.pdo.model.vo.DepositAmount
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Wallet type 0 has no platform code, while types 1 and 2 map to the constants below.
 */
class WalletViewModel : BaseViewModel() {

    companion object {
        const val PLATFORM_ZFB = "ZHIFUBAO"
        const val PLATFORM_WX = "WEIXIN"
    }

    val walletData = MutableLiveData<WalletOpenStatusData>()
    /**
     * Set only when getWalletData is called with showLoading true, so silent refreshes leave the
     * last status untouched.
     */
    val getWalletStatus = MutableLiveData<Status>()
    val walletNoticeData = MutableLiveData<WalletTipData>()

    val eventShowWalletTip = MutableLiveData<Event<WalletTipData>>()
    val eventWithdraw100Balance = MutableLiveData<Event<Unit>>()
    val eventWithdrawWXBalance = MutableLiveData<Event<String>>()
    val eventWithdrawZFBBalance = MutableLiveData<Event<String>>()
    val eventGotDepositAmount = MutableLiveData<Event<DepositAmount>>()

    /**
     * The Int in the pair is the wallet type that was checked, so an observer can tell which
     * wallet the account result belongs to.
     */
    val eventCheckAccountInfo = MutableLiveData<Event<Pair<Int, AccountInfoData>>>()

    val walletDataValue get() = walletData.value
    val walletNoticeDataValue get() = walletNoticeData.value

    /**
     * Replaces walletData with a fresh server copy; the RUNNING to SUCCESS or FAILED sequence is
     * emitted only for visible loads.
     */
    fun getWalletData(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.defaultHandle()
            if (showLoading) {
                getWalletStatus.value = Status.FAILED
            }
        }) {
            if (showLoading) {
                getWalletStatus.value = Status.RUNNING
            }

            walletData.value = UserWalletService.getUserWalletData()

            if (showLoading) {
                getWalletStatus.value = Status.SUCCESS
            }
        }

    }

    /**
     * Stores the notices for getWalletTipForType and can also raise the tip dialog event.
     */
    fun getWalletNoticeData(showLoading: Boolean = false, showTipDialog: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.defaultHandle()
            if (showLoading) {
                hideLoading()
            }
        }) {
            if (showLoading) {
                showLoading("请稍等...")
            }
            val tipData = UserWalletService.getUserWalletTip()
            walletNoticeData.value = tipData

            // the tip dialog is only shown when both title and content are present
            if (showTipDialog && !tipData?.dialogTitle.isNullOrEmpty() && !tipData?.dialogContent.isNullOrEmpty()) {
                // The non-null assertion cannot fail here: a null tipData makes both safe calls
                // yield null, isNullOrEmpty returns true, and the condition is false.
                eventShowWalletTip.value = Event(tipData!!)
            }

            if (showLoading) {
                hideLoading()
            }
        }
    }

    /**
     * A null or unrecognised type falls back to the type 0 card, so getWalletCardData(5) and
     * getWalletCardData(null) both return the same card as 0.
     */
    fun getWalletCardData(type: Int?): WalletData {
        return when (type) {
            0 -> get100WalletCardData()
            1 -> getWxWalletCardData()
            2 -> getZFBWalletCardData()
            else -> get100WalletCardData()
        }
    }

    /**
     * This card always reports "FINISHED" and opened true, whatever the server status, and only
     * its amounts come from walletData.
     */
    private fun get100WalletCardData(): WalletData {
        val availableAmount = walletDataValue?.kdAvailableAmount ?: 0.00
        val unsettledAmount = walletDataValue?.kdUnsettledAmount ?: 0.00
        return WalletData(
            0,
            R.drawable.icon_100_wallet_white,
            R.drawable.bg_blue3,
            availableAmount,
            unsettledAmount,
            true,
            "FINISHED",
            true
        )
    }

    private fun getWxWalletCardData(): WalletData {
        val availableAmount = walletDataValue?.weixinAvailableAmount ?: 0.00
        val unsettledAmount = walletDataValue?.weixinUnsettledAmount ?: 0.00
        // A missing walletData or status gives "UNCOMMIT" and a closed wallet, so the card shows
        // as not opened until data arrives.
        val walletOpenStatus = walletDataValue?.weixinStatus ?: "UNCOMMIT"
        val walletOpened = walletDataValue?.checkWXHasOpened() ?: false
        return WalletData(
            1,
            R.drawable.icon_wx_wallet_white,
            R.drawable.bg_green,
            availableAmount,
            unsettledAmount,
            true,
            walletOpenStatus,
            walletOpened
        )
    }

    /**
     * Unlike the other two cards, this one has no unsettled amount (fixed 0.0) and passes false as
     * its sixth argument.
     */
    private fun getZFBWalletCardData(): WalletData {
        val availableAmount = walletDataValue?.alipayAvailableAmount ?: 0.00
        val walletOpenStatus = walletDataValue?.alipayStatus ?: "UNCOMMIT"
        val walletOpened = walletDataValue?.checkZFBHasOpened() ?: false
        return WalletData(
            2,
            R.drawable.icon_zfb_wallet_white,
            R.drawable.bg_blue3,
            availableAmount,
            0.0,
            false,
            walletOpenStatus,
            walletOpened
        )
    }

    /**
     * Any unknown type, a missing notice object or a null notice field all give an empty string,
     * never null.
     */
    fun getWalletTipForType(type: Int?): String {
        return when (type) {
            0 -> walletNoticeData.value?.kdNotice
            1 -> walletNoticeData.value?.weixinNotice
            2 -> walletNoticeData.value?.alipayNotice
            else -> null
        } ?: ""
    }

    fun requestWithdraw100Balance() {
        eventWithdraw100Balance.value = Event(Unit)
    }

    fun requestWithdrawWXBalance(walletStatus: String) {
        eventWithdrawWXBalance.value = Event(walletStatus)
    }

    fun requestWithdrawZFBBalance(walletStatus: String) {
        eventWithdrawZFBBalance.value = Event(walletStatus)
    }

    /**
     * A null result fails the assertion on the next line, which sends control to the exception
     * handler; that handler closes the loading indicator.
     */
    fun getDepositAmount(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.defaultHandle()
            if (showLoading) {
                hideLoading()
            }
        }) {
            if (showLoading) {
                showLoading("请稍等...")
            }

            val result = UserWalletService.fetchDepositAmount()
            eventGotDepositAmount.value = Event(result!!)

            if (showLoading) {
                hideLoading()
            }
        }
    }

    /**
     * Always shows the loading indicator, unlike the other loaders; the handler hides it again if
     * the query throws.
     */
    fun checkAccountInfo(walletType: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            hideLoading()
        }) {
            showLoading("正在检查账户状态...")
            eventCheckAccountInfo.value = Event(
                Pair(walletType, WithdrawAPI.querySettleAccount(getPlatformFormWalletType(walletType)))
            )

            hideLoading()
        }
    }

    /**
     * For example, 1 gives "WEIXIN" and 2 gives "ZHIFUBAO"; type 0 or any other value gives an
     * empty string, which checkAccountInfo passes unchanged to the account query.
     */
    fun getPlatformFormWalletType(walletType: Int): String {
        return when (walletType) {
            1 -> PLATFORM_WX
            2 -> PLATFORM_ZFB
            else -> ""
        }
    }
}
