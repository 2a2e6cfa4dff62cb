/*
 * Screen where a courier agrees to online payment collection and withdrawal, shows the fee notice
 * and, once a bound Weixin account and a successful opening request come back from
 * CollectionProtocolHelper, switches to a success panel. The confirm button runs the auth check
 * first and then the open request; only the callback of that request reaches dealHasAuth.
 * dealHasAuth sets openSuccess and weixinName, and onBackPressed reads them to decide the result
 * code and whether to go on to GetCashActivity.
 */
package com.eltara.courier.mine.view.getcash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityCollectionProtocolBinding
import com.eltara.courier.mine.view.guide.BindWeixinGuide
import com.eltara.util.SpannableUtil

class CollectionProtocolActivity : BaseViewBindingActivity<ActivityCollectionProtocolBinding>() {

    companion object {
        /**
         * The flag travels under the key "extra_data", the same key onCreate reads; leaving it out
         * gives false.
         */
        fun newIntent(
            context: Context,
            skipToBalance: Boolean = false
        ): Intent {
            return Intent(context, CollectionProtocolActivity::class.java)
                .putExtra("extra_data", skipToBalance)
        }
    }

    /**
     * Created and bound in onCreate before any listener is set, so click handlers can use it;
     * reading it earlier throws.
     */
    internal lateinit var protocolHelper: CollectionProtocolHelper

    override fun createViewBinding(): ActivityCollectionProtocolBinding {
        return ActivityCollectionProtocolBinding.inflate(layoutInflater)
    }

    //是否跳转到余额提现界面标记
    private var skipToBalance = false

    /**
     * Holds the nickname from the auth callback, with a null nickname stored as an empty string.
     */
    internal var currentNickname = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        protocolHelper = CollectionProtocolHelper()
        protocolHelper.bind(this)
        // A missing intent or missing extra both give false, so no onward jump happens after
        // success.
        skipToBalance = intent?.getBooleanExtra("extra_data", false) ?: false
        initView()
        initListener()
    }

    private fun initView() = with(viewBind) {
        topBar.setTitle("开通“线上收款与提现”")
        // Only the two fee figures get the orange color span; the rest of the sentence keeps the
        // view's default color.
        protocolTvTip.text = SpannableStringBuilder()
            .append("提示：为满足平台运营需要，线上收款提现至微信或银行卡时，平台将收取")
            .append(
                SpannableUtil.color(
                    color(R.color.orange_ff7f02),
                    "0.6%"
                )
            )
            .append("的手续，微信提现最低手续费")
            .append(
                SpannableUtil.color(
                    color(R.color.orange_ff7f02),
                    "0.02"
                )
            )
            .append("元")
        protocolBtConfirm.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackClick(
                this,
                it
            )
        }
        viewBind.protocolBtConfirm.setChangeAlphaWhenPress(true)
        viewBind.protocolBtConfirm.setOnClickListener {
            onConfirmClick(
                this,
                it
            )
        }
        viewBind.protocolTvSkip.setOnClickListener {
            onSkipClick(
                this,
                it
            )
        }
        viewBind.protocolOpenBtBack.setChangeAlphaWhenPress(true)
        viewBind.protocolOpenBtBack.setOnClickListener {
            onOpenBackClick(
                this,
                it
            )
        }
    }

    fun onBackClick(activity: CollectionProtocolActivity, view: View?) {
        onBackPressed()
    }

    fun onConfirmClick(activity: CollectionProtocolActivity, view: View?) {
        // The agreement checkbox gates the whole flow: when it is unchecked, only a toast shows
        // and no helper call is made.
        if (!viewBind.protocolCbRead.isChecked) {
            toast("请先阅读并同意协议")
            return
        }
        protocolHelper.checkAuthAndBindWX { hasAuth, nickname ->
            if (hasAuth) {
                currentNickname = nickname ?: ""
                protocolHelper.requestOpenOnlinePay {
                    dealHasAuth(currentNickname)
                }
            } else {
                // Without a bound Weixin account the user is sent to the binding guide, and this
                // screen stays in its unopened state.
                toast("请您先绑定微信")
                startActivity(Intent(this, BindWeixinGuide::class.java))
            }
        }
    }

    fun onSkipClick(activity: CollectionProtocolActivity, view: View?) {//打开收款服务协议
        WebHelper.openWeb(this, "http://c.courier-app.example/collection_service.html")
    }

    /**
     * Hides the agreement content and confirm bar, shows the success panel with the colored
     * nickname, and stores the state that onBackPressed needs.
     */
    internal fun dealHasAuth(nickName: String) {
        with(viewBind) {
            protocolSlContent.gone()
            protocolLlConfirm.gone()
            protocolLlOpenSuccess.visible()
            protocolOpenTvWxName.text = SpannableStringBuilder().append("您已绑定微信号：")
                .append(SpannableUtil.color(color(R.color.orange_ff7f02), nickName))
            weixinName = nickName
        }
        openSuccess = true
    }

    private var openSuccess = false

    private var weixinName = ""

    fun onOpenBackClick(activity: CollectionProtocolActivity, view: View?) {
        onBackPressed()
    }

    /**
     * Both back buttons end here. With openSuccess and skipToBalance, GetCashActivity starts with
     * the nickname and RESULT_OK is set; with only openSuccess, just RESULT_OK is set; otherwise
     * the screen closes with no result set here.
     */
    override fun onBackPressed() {
        if (openSuccess && skipToBalance) {
            //跳转到余额提现界面
            startActivity(
                Intent(this, GetCashActivity::class.java)
                    .putExtra("weixinName", weixinName)
            )
        }
        if (openSuccess) {
            //返回开通成功结果
            setResult(Activity.RESULT_OK)
        }
        // Called last so the result code is already set when the activity finishes.
        super.onBackPressed()
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }
}
