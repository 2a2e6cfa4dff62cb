/*
 * Shows the SMS notification templates, lets the user switch each one on or off or edit it, and
 * displays the remaining SMS balance. onCreate gets the SendSmsViewModel, sets up the views and
 * listeners, starts the template request, and then subscribes to the view model's LiveData.
 * onResume re-reads the balance each time the screen returns. A toggle or edit saves the adapter
 * position in currentSwitchPosition or currentModifyPosition. When the result arrives later, that
 * position goes to updateSendSmsTemplate with a copy of the adapter rows, and the field is reset
 * to -1. A face-auth event chooses a dialog or a route based on the return code and the manager
 * role.
 */
package com.eltara.courier.sms.sendSms.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivitySendSmsManagerBinding
import com.eltara.courier.mine.view.setting.UnBindIdPage
import com.eltara.courier.newcourier.module.dispatch.ManagerAuthHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateDetail
import com.eltara.courier.sms.sendSms.viewModel.SendSmsViewModel
import com.eltara.util.ContextUtils
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.util.QMUIViewHelper

class SendSmsManagerActivity : BaseViewBindingActivity<ActivitySendSmsManagerBinding>() {

    /**
     * Assigned in initView. Every listener and observer that reads mAdapter.data depends on that
     * assignment having run.
     */
    private lateinit var mAdapter: SendSmsTemplateAdapter

    private lateinit var viewModel: SendSmsViewModel

    companion object {

        fun newIntent(context: Context?) =
            Intent(context, SendSmsManagerActivity::class.java)

        /**
         * Matches the result from SendSmsTemplateActivity in onActivityResult.
         */
        private const val SKIP_TO_MODIFY_REQUEST_CODE = 10001

    }

    /**
     * Built on first use. It cannot be cancelled by back press or an outside touch, so it stays up
     * until a SUCCESS or FAILED status hides it.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    override fun createViewBinding() =
        ActivitySendSmsManagerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before initView, because initView's listeners and its final
        // getSendSmsTemplate call use the view model.
        viewModel = getViewModel(SendSmsViewModel::class.java)
        initView()
        registerObservers()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is re-read after returning from the recharge
        // screens opened by the tip and remaining-count views.
        viewModel.fetchSmsLastCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Only a RESULT_OK answer to the edit request counts. The edited detail comes back as a
        // nullable serializable extra.
        if (requestCode == SKIP_TO_MODIFY_REQUEST_CODE && resultCode == RESULT_OK) {
            val detail =
                data.getSerializableExtra("extra_result_data") as SendSmsTemplateDetail?
            if (detail != null && currentModifyPosition != -1) {
                // An ArrayList copy of the adapter rows is passed, so the view model works on its
                // own list rather than the adapter's.
                viewModel.updateSendSmsTemplate(ArrayList(mAdapter.data), currentModifyPosition, detail)
            }
            // Cleared so a later result with no pending edit fails the position check above.
            currentModifyPosition = -1
        }
    }

    private fun initView() {
        viewBind.topBar.setTitle("寄件后通知客户")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.addRightTextButton("发送记录", QMUIViewHelper.generateViewId()).setOnClickListener {
            startActivity(SendSmsRecordActivity.newIntent(this))
        }
        viewBind.sendSmsStatusView.setOnRetryClickListener {
            viewModel.getSendSmsTemplate()
        }
        viewBind.sendSmsRvStatus.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = SendSmsTemplateAdapter()
        viewBind.sendSmsRvStatus.adapter = mAdapter
        mAdapter.setOnTipClickedListener {
            // Tip text arrives as HTML and is converted to styled text before it is shown in a
            // one-button tip dialog.
            val human = Html.fromHtml(it)
            showTip(null, human, "知道了")
        }
        mAdapter.setOnSwitchChangedListener { data, isOn, position ->
            currentSwitchPosition = position
            // The saved position is read back in the saveTemplateSwitch observer once the save
            // reports its outcome.
            viewModel.saveTemplateSwitch(data, isOn)
        }
        mAdapter.setOnModifyClickedListener { detail, templateType, templateTitle, position ->
            currentModifyPosition = position
            startActivityForResult(
                SendSmsTemplateActivity.newIntent(this, templateType, templateTitle, detail),
                SKIP_TO_MODIFY_REQUEST_CODE
            )
        }
        viewBind.sendSmsLlTip.setOnClickListener {
            startActivity(ActivityMessageContainer.newIntent(this))
        }
        viewBind.sendSmsTvRemaining.setOnClickListener {
            startActivity(ActivityMessageContainer.newIntent(this))
        }
        viewBind.sendSmsTvSuggest.setOnClickListener {
            WebHelper.openWeb(this, "https://www.wjx.cn/jq/87924445.aspx")
        }
        // First load of the templates; the status view's retry button at the top of initView
        // repeats this call.
        viewModel.getSendSmsTemplate()
    }

    private fun registerObservers() {
        viewModel.globalLoading.observe(this,
            EventObserver<NetworkState> {
                // RUNNING shows the blocking progress with the message, or empty text when the
                // message is null. SUCCESS and FAILED both hide it.
                when (it.status) {
                    Status.SUCCESS -> {
                        progressHelper.hide()
                    }
                    Status.FAILED -> {
                        progressHelper.hide()
                    }
                    Status.RUNNING -> progressHelper.show(it.msg ?: "")
                    else -> {
                    }
                }
            }
        )
        viewModel.smsLastCount.observe(this,
            EventObserver {
                // Below 1000 a warning banner shows with the count in red; for example, 999 shows
                // it and 1000 hides it. The remaining-count line is updated in both cases.
                if (it < 1000) {
                    viewBind.sendSmsLlTip.visibility = View.VISIBLE
                    viewBind.sendSmsTvTip.text = SpannableStringBuilder()
                        .append("短信仅剩")
                        .append(SpannableUtil.color(Color.RED, it.toString()))
                        .append("条，请及时充值避免影响通知客户。")
                } else {
                    viewBind.sendSmsLlTip.visibility = View.GONE
                }
                viewBind.sendSmsTvRemaining.text = SpannableStringBuilder()
                    .append("剩余短信")
                    .append(SpannableUtil.color(ContextCompat.getColor(ContextUtils.getContext(), R.color.blue_317ee7), it.toString()))
                    .append("条，")
                    .append(SpannableUtil.color(ContextCompat.getColor(ContextUtils.getContext(), R.color.blue_317ee7), "充值>"))
            }
        )

        viewModel.getSmsTemplateStatus.observe(this,
            EventObserver {
                // Switches the status view between loading, error and content. The error view's
                // retry starts the request again.
                when (it) {
                    Status.FAILED -> {
                        viewBind.sendSmsStatusView.showError()
                    }
                    Status.RUNNING -> {
                        viewBind.sendSmsStatusView.showLoading()
                    }
                    Status.SUCCESS -> {
                        viewBind.sendSmsStatusView.showContent()
                    }
                    else -> {
                    }
                }
            }
        )

        viewModel.smsTemplateList.observe(this,
            NoNullObserver {
                // A null list clears the adapter instead of leaving old rows.
                mAdapter.replaceData(it ?: emptyList())
            }
        )

        viewModel.saveTemplateSwitch.observe(this,
            com.eltara.courier.base.arch.result.EventObserver {
                // The event is a pair of the switch state and the detail. Only switching on with a
                // non-null detail rewrites the row; every other case just clears the pending
                // position.
                val (isOn, detail) = it
                if (isOn && detail != null && currentSwitchPosition != -1) {
                    viewModel.updateSendSmsTemplate(ArrayList(mAdapter.data), currentSwitchPosition, detail)
                }
                currentSwitchPosition = -1
            }
        )

        viewModel.showFaceAuthTipEvent.observe(this,
            EventObserver {
                showFaceAuthDialog(it)
            }
        )

    }

    /**
     * -1 means no toggle or edit is waiting for its result.
     */
    private var currentSwitchPosition: Int = -1
    private var currentModifyPosition: Int = -1

    /**
     * Code 40113 always leads to the staff tip. Any other code shows the confirm dialog to
     * managers and the staff tip to everyone else. Inside the dialog, 40111 routes to ID-card
     * auth, 40112 opens UnBindIdPage, and other codes only close the dialog.
     */
    private fun showFaceAuthDialog(retCode: String) {
        if (TextUtils.equals(retCode, "40113")) {
            ManagerAuthHelper.showAuthTipToStaff(this)
        } else {
            if (LoginData.isManager()) {
                showAlert2(
                    "温馨提示",
                    "9 月 1 日开始，需完成实人认证后才可以使用短信功能。请先完成认证。",
                    "去认证",
                    { dialog ->
                        if (TextUtils.equals(retCode, "40111")) {
                            AppRouter.navToIdCardAuthToNext(this, 0)
                        } else if (TextUtils.equals(retCode, "40112")) {
                            startActivity(Intent(this, UnBindIdPage::class.java))
                        }
                        dialog?.dismiss()
                    },
                    "跳过，暂不使用",
                    { it?.dismiss() })
                    ?.setTextSize(contentSize = 16f, rightTextSize = 15f, leftTextSize = 15f)
                    ?.setGravity(contentGravity = Gravity.START)
            } else {
                ManagerAuthHelper.showAuthTipToStaff(this)
            }
        }
    }
}
