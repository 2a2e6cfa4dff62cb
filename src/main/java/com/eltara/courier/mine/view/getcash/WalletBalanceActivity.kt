/*
 * Turns withdrawal events from WalletViewModel into navigation, dialogs or web pages on the wallet
 * screen. onCreate gets the view model and binds the protocol helper, then registerObservers
 * subscribes to four event streams. The two per-channel streams give the account status as a
 * string for wallet type 1 or 2. For the two "MODIFYSETTLE" statuses they call
 * viewModel.checkAccountInfo, whose answer comes back on eventCheckAccountInfo. That answer either
 * opens WithdrawActivity or shows a blocking alert.
 */
package com.eltara.courier.mine.view.getcash

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.view.guide.BindWeixinGuide
import com.eltara.courier.mine.withdraw.WithdrawActivity
import com.eltara.courier.base.ext.attachLoading

class WalletBalanceActivity : BaseAppCompatActivity() {

    /**
     * Assigned in onCreate before registerObservers runs, so every observer can use it; reading it
     * any earlier throws.
     */
    lateinit var viewModel: WalletViewModel
    /**
     * Created on first use, which is the bind call in onCreate.
     */
    private val protocolHelper: CollectionProtocolHelper by lazy {
        CollectionProtocolHelper()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, WalletBalanceActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(WalletViewModel::class.java)
        // Binding before any event arrives lets checkHasBindWeiXin below run against this
        // activity.
        protocolHelper.bind(this)

        setContentView(R.layout.user_wallet_activity)

        registerObservers()
    }

    private fun registerObservers() {
        // Hands the view model's globalLoading to attachLoading for this screen.
        attachLoading(viewModel.globalLoading)

        viewModel.eventWithdraw100Balance.observe(this, EventObserver {
            // The callback reports whether an account is bound and its name. Only a bound account
            // reaches RealGetCashActivity, with the name passed as the "weixinName" extra.
            protocolHelper.checkHasBindWeiXin(true) { hasBind, weixinName ->
                if (hasBind) {
                    startActivity(
                        Intent(
                            this,
                            RealGetCashActivity::class.java
                        ).putExtra(
                            "weixinName",
                            weixinName
                        )
                    )
                } else {
                    // If no account is bound, the user gets a toast and is sent to the binding
                    // guide instead of the cash screen.
                    toast("请您先绑定微信")
                    startActivity(Intent(this, BindWeixinGuide::class.java))
                }
            }
        })

        viewModel.eventWithdrawWXBalance.observe(
            this,
            EventObserver {
                // For example, "FINISHED" opens WithdrawActivity for type 1. "MODIFYSETTLE"
                // triggers checkAccountInfo(1), and "UNCOMMIT" opens the agreement screen. Any
                // other value, including an unknown status, opens the web result page for this
                // platform.
                when (it) {
                    "FINISHED" -> startActivity(WithdrawActivity.newIntent(this, 1))
                    "MODIFYSETTLE", "MODIFYSETTLEFAIL" -> viewModel.checkAccountInfo(1)
                    "UNCOMMIT" -> startActivity(
                        CollectionAgreementActivity.newIntent(
                            this,
                            viewModel.getPlatformFormWalletType(1)
                        )
                    )

                    else -> WebHelper.openWeb(
                        this,
                        String.format(
                            "https://m.courier-app.example/h5activities/onlineChargeOpen/#/result?openPlatform=%s",
                            viewModel.getPlatformFormWalletType(1)
                        )
                    )
                }
            })
        viewModel.eventWithdrawZFBBalance.observe(
            this,
            EventObserver {
                // Same dispatch as the type 1 block, with every call made for wallet type 2.
                when (it) {
                    "FINISHED" -> startActivity(WithdrawActivity.newIntent(this, 2))
                    "MODIFYSETTLE", "MODIFYSETTLEFAIL" -> viewModel.checkAccountInfo(2)
                    "UNCOMMIT" -> startActivity(
                        CollectionAgreementActivity.newIntent(
                            this,
                            viewModel.getPlatformFormWalletType(2)
                        )
                    )

                    else -> WebHelper.openWeb(
                        this,
                        String.format(
                            "https://m.courier-app.example/h5activities/onlineChargeOpen/#/result?openPlatform=%s",
                            viewModel.getPlatformFormWalletType(2)
                        )
                    )
                }
            })
        // The event is destructured into the wallet type and the account info. A null accountInfo
        // is not "FINISHED", so it shows the dialog. Since its status is also not "MODIFYSETTLE",
        // it gets the failure text and the editSettle page.
        viewModel.eventCheckAccountInfo.observe(this, EventObserver { (type, accountInfo) ->
            if (accountInfo?.status != "FINISHED") {
                // The message, the button label and the page opened all depend on the same status
                // check. "MODIFYSETTLE" leads to the review-progress result page, and any other
                // status leads to the settlement edit page.
                showAlert2(
                    this,
                    "温馨提示",
                    if (accountInfo?.status == "MODIFYSETTLE") {
                        "提现信息修改中，暂无法发起提现。请等待${if (type == 1) "微信" else "支付宝"}审核完成。"
                    } else {
                        "提现信息修改失败，暂无法发起提现。"
                    }
                    ,
                    if (accountInfo?.status == "MODIFYSETTLE") {
                        "查看审核进度"
                    } else {
                        "修改结算信息"
                    },
                    { dialog ->
                        if (accountInfo?.status == "MODIFYSETTLE") {
                            WebHelper.openWeb(
                                this, String.format(
                                    "https://m.courier-app.example/h5activities/onlineChargeOpen/#/result?openPlatform=%s",
                                    viewModel.getPlatformFormWalletType(type)
                                )
                            )
                        } else {
                            WebHelper.openWeb(
                                this, String.format(
                                    "https://m.courier-app.example/h5activities/onlineChargeOpen/#/editSettle?openPlatform=%s",
                                    viewModel.getPlatformFormWalletType(type)
                                )
                            )
                        }
                        // The dialog is closed only after the page has been opened. The safe call
                        // allows for a null dialog.
                        dialog?.dismiss()
                    }, "取消", null
                )?.setTextSize(contentSize = 16f)
                    ?.setTextColor(contentColor = color(R.color.grey_888888))
                    ?.setLineSpacing(contentSpacing = dip2px(8f).toFloat())
            } else {
                // Reached only when the status is "FINISHED", so the account info passed on comes
                // from a completed check.
                startActivity(WithdrawActivity.newIntent(this, type, accountInfo))
            }
        })
    }

    /**
     * Only defers to the base class and adds no behaviour of its own.
     */
    override fun onResume() {
        super.onResume()
    }
}
