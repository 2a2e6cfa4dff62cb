/*
 * Shows the terms for online collection and withdrawal, and turns the service on. Confirm first
 * requires the agreement checkbox. The helper then checks the WeChat binding through a callback.
 * On success it asks for online pay to be turned on, and its completion callback swaps in the
 * success panel. skipToBalance comes from the intent extra, and openSuccess is set by dealHasAuth.
 * On back, these two flags decide whether GetCashActivity opens and whether RESULT_OK is returned.
 */
package com.eltara.martin.mine.view.getcash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.martin.mine.view.BindWeixinGuide
import kotlinx.android.synthetic.main.activity_collection_protocol.*

/**
 *    desc  : 开通线上收款与提现协议
 */
class CollectionProtocolActivity : BaseAppCompatActivity() {


    companion object {
        /**
         * The extra defaults to false, and onCreate reads it back under the same "extra_data" key.
         */
        fun newIntent(context: Context,skipToBalance:Boolean = false): Intent {
            return Intent(context, CollectionProtocolActivity::class.java).putExtra("extra_data",skipToBalance)
        }
    }

    internal lateinit var protocolHelper: CollectionProtocolHelper
    private var skipToBalance = false  //是否跳转到余额
    private var openSuccess = false  //是否开通成功
    internal var currentNickname = ""
    private var weixinName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is created and bound to this activity before the layout is set.
        protocolHelper = CollectionProtocolHelper().also {
            it.bind(this)
        }
        setContentView(R.layout.activity_collection_protocol)
        // A missing extra or a null intent gives false, so back never opens the balance screen.
        skipToBalance = intent?.getBooleanExtra("extra_data",false) ?: false
        initView()
        initListener()
    }

    private fun initView() {
        top_bar.setTitle("开通“线上收款与提现”")
        // The tip text uses two spans coloured through SpannableUtil.color to highlight the fee
        // figures.
        protocol_tv_tip.text = SpannableStringBuilder()
            .append("提示：为满足平台运营需要，线上收款提现至微信或银行卡时，平台将收取")
            .append(SpannableUtil.color(color(R.color.orange_ff7f02),"0.6%"))
            .append("的手续，微信提现最低手续费")
            .append(SpannableUtil.color(color(R.color.orange_ff7f02),"0.02"))
            .append("元")
        protocol_bt_confirm.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        top_bar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        //开通
        protocol_bt_confirm.setChangeAlphaWhenPress(true)
        protocol_bt_confirm.setOnClickListener {
            if (!protocol_cb_read.isChecked) {
                toast("请先阅读并同意协议")
                return@setOnClickListener
            }
            // The callback gives a success flag and a nickname that may be null. A null nickname
            // becomes an empty string.
            protocolHelper.checkAuthAndBindWX { success, nickName ->
                if (success) {
                    currentNickname = nickName ?: ""
                    // The success panel appears only when the helper calls this callback.
                    protocolHelper.requestOpenOnlinePay {
                        dealHasAuth(currentNickname)
                    }
                } else {
                    // On failure the user goes to the binding guide, and this screen stays on the
                    // terms view.
                    toast("请您先绑定微信")
                    startActivity(Intent(this, BindWeixinGuide::class.java))
                }
            }
        }

        //打开收款服务说明网页
        protocol_tv_skip.setOnClickListener {
            WebHelper.openWeb(this, "http://c.courier-service.example/collection_service.html")
        }

        //开通成功后的提示的返回
        protocol_open_bt_back.setChangeAlphaWhenPress(true)
        // This goes through onBackPressed, so the same navigation and result rules apply.
        protocol_open_bt_back.setOnClickListener {
            onBackPressed()
        }
    }

    //开通成功，展示已绑定的微信号
    internal fun dealHasAuth(nickName:String) {
        //提示未开通的控件
        protocol_sl_content.gone()
        protocol_ll_confirm.gone()
        //提示开通成功的提示页
        protocol_ll_open_success.visible()
        // The nickname is shown in colour and kept in weixinName, which is passed on to
        // GetCashActivity.
        protocol_open_tv_wxName.text = SpannableStringBuilder()
            .append("您已绑定微信号：")
            .append(SpannableUtil.color(color(R.color.orange_ff7f02),nickName))
        this.weixinName = nickName
        // onBackPressed reads this flag. It stays false unless dealHasAuth has run.
        openSuccess = true
    }

    // For example, after opening with skipToBalance true, back starts GetCashActivity, sets
    // RESULT_OK, then finishes. With skipToBalance false it only sets RESULT_OK. If the service
    // was not opened, no result is set.
    override fun onBackPressed() {
        if (openSuccess && skipToBalance) {
            startActivity(Intent(this, GetCashActivity::class.java)
                .putExtra("weixinName", weixinName))
        }
        if (openSuccess) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }
}
