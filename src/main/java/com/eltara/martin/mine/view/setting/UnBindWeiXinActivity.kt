/*
 * Screen for unbinding the user's WeChat account. It shows the bound nickname, then keeps the
 * unbind button disabled and grey for a six-second countdown before enabling it in orange. A tap
 * asks CollectionProtocolHelper whether unbinding is allowed: "502" leads to a withdraw-first
 * alert, and "200" opens ValidCodeAndUnDoPage for code verification. When that page returns
 * RESULT_OK, the flag given to newIntent decides between opening HomeActivity and simply going
 * back. The countdown timer is shared state; it is cancelled before restarting and again in
 * onDestroy.
 */
package com.eltara.martin.mine.view.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.HomeActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.martin.mine.view.getcash.CollectionProtocolActivity
import com.eltara.martin.mine.view.getcash.CollectionProtocolHelper
import com.eltara.martin.mine.view.getcash.GetCashActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.android.synthetic.main.activity_unbind_weixin.*

/**
 * @desc 解绑微信
 */
class UnBindWeiXinActivity : BaseAppCompatActivity() {
    companion object {
        /**
         * Request code that onActivityResult matches to recognise the verification page's result.
         */
        private const val REQUEST_UNBIND_VERIFY = 10001

        /**
         * skipToMine is stored under "extra_data2" and read back in onActivityResult to choose
         * toMine over onBackPressed.
         */
        fun newIntent(context: Context, nickname: String?, skipToMine: Boolean? = false) =
            Intent(context, UnBindWeiXinActivity::class.java)
                .putExtra("extra_name", nickname)
                .putExtra("extra_data2", skipToMine)
    }

    private var countDownTimer: CountDownTimer? = null
    private lateinit var protocolHelper: CollectionProtocolHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is created and bound here, before initListener attaches the click handler
        // that calls it.
        protocolHelper = CollectionProtocolHelper()
        protocolHelper.bind(this)
        setContentView(R.layout.activity_unbind_weixin)
        top_bar.setTitle("微信解绑")
        // A missing nickname extra leaves only the label, followed by an empty orange span.
        tv_wx_name.text = SpannableStringBuilder().append("您已绑定微信：\n")
            .append(SpannableUtil.color(color(R.color.orange_ff7f02), intent?.getStringExtra("extra_name") ?: ""))

        bt_unBind_wx.setChangeAlphaWhenPress(true)

        initListener()
        startCountDown()
    }

    private fun initListener() {
        top_bar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        bt_unBind_wx.setOnClickListener {
            // 先校验魔法钱包是否可以解绑微信
            protocolHelper.checkUnbindEnable {
                // Going by the alert text, "502" means the wallet still holds a balance and must
                // be withdrawn first.
                if (it == "502") {
                    showWithDrawTip(true)
                } else if (it == "200") {
                    showWithDrawTip(false)
                }
                // 暂不处理其他状态码
            }
        }
    }

    internal fun showWithDrawTip(isShow: Boolean) {
        if (isShow) {//先提现
            showAlert(
                "温馨提示",
                "钱包余额必须为0才可解绑，请先完成提现或待余额自动入账微信。",
                "取消",
                null,
                "马上提现",
                {
                    // The positive button checks online-pay status. A signed user goes straight to
                    // GetCashActivity with the returned nickname, and anyone else goes to the
                    // protocol screen.
                    protocolHelper.checkHasOpenOnlinePay { hasSign, nickname -> //是否已经绑定
                        if (hasSign) {
                            // 可以直接提现
                            startActivity(Intent(this, GetCashActivity::class.java).putExtra("weixinName", nickname))
                        } else {//未开通魔法钱包
                            startActivity(CollectionProtocolActivity.newIntent(this, true))
                        }
                    }
                })
        } else {//跳转到输入码页面
            // The result comes back in onActivityResult under REQUEST_UNBIND_VERIFY.
            startActivityForResult(
                Intent(this, ValidCodeAndUnDoPage::class.java).putExtra("isUnBindWX", true), REQUEST_UNBIND_VERIFY
            )
        }

    }


    private fun startCountDown() {
        countDownTimer?.cancel()
        // Runs for 6000 ms with 500 ms ticks. Integer division shows whole seconds, so a tick at
        // 5800 ms reads "5s" and one at 400 ms reads "0s".
        countDownTimer = object : CountDownTimer(6000L, 500) {
            override fun onTick(millisUntilFinished: Long) {
                bt_unBind_wx.setText("解绑微信 ( ${(millisUntilFinished / 1000).toInt()}s )")
                // The button is disabled again on every tick and re-enabled only in onFinish, so
                // it cannot be tapped during the countdown.
                bt_unBind_wx.setEnabled(false)
                // If the background is not a QMUIRoundButtonDrawable, the cast fails and the
                // exception is only printed; the text and enabled state are still applied.
                try {
                    (bt_unBind_wx.background as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(
                            color(
                                R.color.grey_9e9e9e
                            )
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                bt_unBind_wx.setText("解绑微信")
                bt_unBind_wx.setEnabled(true)
                try {
                    (bt_unBind_wx.background as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(
                            color(
                                R.color.orange_ff7f02
                            )
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 验证解绑验证码并解绑
        if (requestCode == REQUEST_UNBIND_VERIFY && resultCode == Activity.RESULT_OK) {
            // Any other result code, or a request other than the verification page, leaves this
            // screen open.
            if (intent != null && intent?.getBooleanExtra("extra_data2", false)!!) {
                toMine()
            } else {
                onBackPressed()
            }
        }
    }

    // 解绑完成后返回“我的”页面
    private fun toMine() {
        // HomeActivity receives "action" = "toAccount" so it can open the account tab.
        val intent =
            Intent(this, HomeActivity::class.java).putExtra("action", "toAccount")
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending ticks from touching views after the activity is destroyed.
        stopCountDown()
    }
}
