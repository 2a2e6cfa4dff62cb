/*
 * Shows the courier's international distribution profile and routes them to the web pages for
 * promotion and withdrawal. On create it asks the view model for the open status. An open status
 * fills in the avatar and name; a closed one shows a registration dialog. The two buttons ask for
 * the status again, tagged with an event string. The view model echoes that tag back, so promotion
 * leads to a mail id lookup and then its page, while withdrawal opens its page at once. Both page
 * URLs carry the login token.
 */
package com.eltara.courier.pdo.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity

import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.databinding.ActivityInternationalDistributionBinding
import com.eltara.courier.pdo.apply.viewmodel.InternationalViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.ConfirmDialog

/**
 * 国际件分销
 */
class InternationalDistributionActivity : BaseAppCompatActivity() {

    private lateinit var mViewBind: ActivityInternationalDistributionBinding
    private lateinit var viewModel: InternationalViewModel

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, InternationalDistributionActivity::class.java)
        }
    }

    /**
     * Kept as a field so the register-success observer can dismiss the dialog. It stays null until
     * showRegisterDialog runs.
     */
    private var tipDialog: ConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(InternationalViewModel::class.java)
        mViewBind = ActivityInternationalDistributionBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)
        initView()
        // The status request comes after the observers are attached, so its result reaches the
        // observer that chooses between showing the profile and showing the dialog.
        registerObservers()

        viewModel.getInternationalOpenStatus()
    }

    private fun showRegisterDialog() {
        // The dialog cannot be cancelled. Confirm starts registration but leaves the dialog open
        // until eventRegisterSuccess dismisses it. Decline opens the intro web page, dismisses the
        // dialog and leaves this screen.
        tipDialog = this.showAlert2("授权注册提醒", "将使用您在示例速递收件端的用户信息注册示例速递寄件联盟推广员身份", "确认注册",
            { _ ->
                viewModel.registerInternational()
            }, "暂不注册", { _ ->
                WebHelper.openWeb(this, "https://m.parcelhub.example/h5activities/globalDistribution/")
                this.tipDialog?.dismissAllowingStateLoss()
                onBackPressedDispatcher.onBackPressed()
            })
            ?.setLineSpacing(null, 2f)
            ?.setTextSize(18f, 14f)
            ?.setGravity(null, Gravity.START)
            ?.setDialogCancelable(false, false)
    }

    private fun initView() {
        mViewBind.topBar.setTitle("国际件分销")
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        mViewBind.llPromotion.setOnClickListener {
            // The tag is returned through eventGotInternationalStatus and must match the strings
            // compared in registerObservers.
            viewModel.getInternationalOpenStatus("EVENT_INTERNATIONAL_PROMOTION")
        }

        mViewBind.llWithdrawal.setOnClickListener {
            viewModel.getInternationalOpenStatus("EVENT_INTERNATIONAL_WITHDRAWAL")
        }
    }

    /**
     * 加载推广员信息
     */
    private fun dealDataShow() {
        // A null image path is passed as an empty string, with ico_photo given for both drawable
        // arguments.
        mViewBind.ivLogo.loadCircle(LoginData.getInstance().loginData.img ?: "", R.drawable.ico_photo, R.drawable.ico_photo)
        mViewBind.tvName.text = LoginData.getInstance().loginData.name
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        // Runs for every status result, including the one from the two buttons. So a closed status
        // found by a button press shows the registration dialog again.
        viewModel.internationalOpenStatus.observe(this) { open ->
            if (open) {//已开通
                dealDataShow()
            } else {//未开通  显示注册弹窗
                showRegisterDialog()
            }
        }
        viewModel.eventRegisterSuccess.observe(this, EventObserver {
            tipDialog?.dismissAllowingStateLoss()
            dealDataShow()
        })
        // Only the echoed tag picks the branch; the open flag in the pair is not read here.
        viewModel.eventGotInternationalStatus.observe(this, EventObserver { (eventMsg, open) ->
            when {
                TextUtils.equals(eventMsg, "EVENT_INTERNATIONAL_PROMOTION") -> {//获取国际件推广员的MailIds
                    // The tag is passed along so eventGotInternationalId can route the returned
                    // mail id.
                    viewModel.getInternationalMailIds(eventMsg)
                }
                TextUtils.equals(eventMsg, "EVENT_INTERNATIONAL_WITHDRAWAL") -> {//收益提现
                    // H5界面url, 需要拼上授权Token
                    val withdrawInternationalUrl = "https://m.parcelhub.example/h5activities/unionspread/withdrawal?ssotoken=${LoginData.getInstance().loginData.token}&type=H5"
                    WebHelper.openWeb(this, withdrawInternationalUrl)
                }
            }
        })
        // Only the promotion tag leads to a page here; the withdrawal branch does nothing.
        viewModel.eventGotInternationalId.observe(this, EventObserver { (eventMsg, mailId) ->
            when {
                TextUtils.equals(eventMsg, "EVENT_INTERNATIONAL_PROMOTION") -> {//打开默认mailId的推广页面
                    // H5界面url, 需要拼上授权Token
                    val defMailIdUrl = "https://m.parcelhub.example/h5activities/unionspread/defmail?mailId=${mailId}&ssotoken=${LoginData.getInstance().loginData.token}&type=H5"
                    WebHelper.openWeb(this, defMailIdUrl)
                }
                TextUtils.equals(eventMsg, "EVENT_INTERNATIONAL_WITHDRAWAL") -> {//收益提现
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

}
