/*
 * Lets the user unbind their WeChat account. On creation it shows the bound nickname and locks the
 * unbind button behind a six-second countdown. After that, a tap asks CollectionProtocolHelper
 * whether unbinding is allowed. A "502" result offers to withdraw the wallet balance, and a "200"
 * result opens ValidCodeAndUnDoPage for verification. When that page returns RESULT_OK, the screen
 * either opens HomeActivity on the account action or goes back, depending on the skipToMine extra.
 */
package com.eltara.courier.mine.view.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.databinding.ActivityUnbindWeixinBinding
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.mine.view.getcash.CollectionProtocolHelper
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * 微信解绑
 */
class UnBindWeiXinActivity : BaseViewBindingActivity<ActivityUnbindWeixinBinding>() {

    companion object {

        /**
         * Ties the verification page's result to the check in onActivityResult.
         */
        private const val REQUEST_UNBIND_VERIFY = 10001

        /**
         * The nickname is shown in the header text. skipToMine is stored as "extra_data2" and read
         * back after verification to choose where to go.
         */
        fun newIntent(context: Context, nickname: String?,skipToMine:Boolean? = false): Intent {
            return Intent(context, UnBindWeiXinActivity::class.java)
                .putExtra("extra_name", nickname)
                .putExtra("extra_data2",skipToMine)
        }
    }

    /**
     * Kept so a new countdown cancels the previous one and onDestroy can stop it.
     */
    private var countDownTimer:CountDownTimer? = null

    override fun createViewBinding(): ActivityUnbindWeixinBinding {
        return ActivityUnbindWeixinBinding.inflate(layoutInflater)
    }

    private lateinit var protocolHelper: CollectionProtocolHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper is bound here because the click listener calls checkUnbindEnable on it.
        protocolHelper = CollectionProtocolHelper()
        protocolHelper.bind(this)

        viewBind.topBar.setTitle("微信解绑")
        // The nickname is appended in orange after a line break; a missing extra shows an empty
        // name.
        viewBind.tvWxName.text = SpannableStringBuilder()
            .append("您已绑定微信：\n")
            .append(
                SpannableUtil.color(
                    color(R.color.orange_ff7f02),
                    intent?.getStringExtra("extra_name") ?: ""
                )
            )

        viewBind.btUnBindWx.setChangeAlphaWhenPress(true)

        initListener()
        startCountDown()
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        viewBind.btUnBindWx.setOnClickListener {
            // Only "502" and "200" are handled; any other result code leaves the screen unchanged.
            protocolHelper.checkUnbindEnable {
                if (it == "502") {
                    this.showWithDrawTip(true)
                } else if (it == "200") {
                    this.showWithDrawTip(false)
                }
            }
        }
    }

    /**
     *
     * [isShow] 是否显示提现提示
     *
     */
    fun showWithDrawTip(isShow: Boolean) {
        if (isShow) {
            showAlert(
                this,
                "温馨提示",
                "钱包余额必须为0才可解绑，请先完成提现或待余额自动入账微信。",
                "取消",
                onNegative = null,
                positiveText = "马上提现",
                onPositive = {
                    startActivity(WalletBalanceActivity.newIntent(this))
                }
            )
        } else {
            startActivityForResult(
                Intent(this, ValidCodeAndUnDoPage::class.java)
                    .putExtra("isUnBindWX", true),
                REQUEST_UNBIND_VERIFY
            )
        }
    }

    private fun startCountDown() {
        countDownTimer?.cancel()
        // Runs for 6000 ms and ticks every 500 ms. The label shows whole seconds by integer
        // division, so 2600 ms remaining shows "2s". Every tick keeps the button disabled and
        // grey.
        countDownTimer = object : CountDownTimer(6000, 500) {
            override fun onTick(millisUntilFinished: Long) {
                "解绑微信 ( ${(millisUntilFinished / 1000).toInt()}s )".also { viewBind.btUnBindWx.text = it }
                viewBind.btUnBindWx.isEnabled = false
                // The cast throws if the background is not a QMUIRoundButtonDrawable. The
                // exception is caught, so the text and enabled state set above still apply.
                try {
                    (viewBind.btUnBindWx.background as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(color(R.color.grey_9e9e9e))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                "解绑微信".also { viewBind.btUnBindWx.text = it }
                // Once the countdown ends, the button becomes usable and turns orange.
                viewBind.btUnBindWx.isEnabled = true
                try {
                    (viewBind.btUnBindWx.background as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(color(R.color.orange_ff7f02))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.apply { start() }
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 验证成功
        if (requestCode == REQUEST_UNBIND_VERIFY && resultCode == Activity.RESULT_OK) {
            // A true skipToMine goes to the account page through HomeActivity; otherwise the
            // screen closes as if Back were pressed.
            intent?.getBooleanExtra("extra_data2",false)?.let {
                if (it){
                    toMine()
                }else{
                    onBackPressed()
                }
            } ?: onBackPressed()
        }
    }

    private fun toMine(){
        startActivity(Intent(this,HomeActivity::class.java).putExtra("action","toAccount"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops later ticks from touching this activity's views.
        stopCountDown()
    }
}
