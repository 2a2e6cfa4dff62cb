/*
 * Lets the user send batch SMS notifications for a list of inbound packages that arrives as JSON
 * in the launching intent. onCreate decodes that list and hands it to NotificationViewModel.
 * initView wires the list adapter and the edit view, and registerObservers redraws the screen from
 * the view model's LiveData and one-shot events. Two flags, isPrivacyMobile and isSingleTemplate,
 * are recomputed on every package update. They decide whether one template or both are shown and
 * whether the notification type is forced to 1. Sending checks the templates first, then asks for
 * confirmation, then calls requestBatchSendSms; the view model answers with auth, recharge,
 * face-auth or finish events.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivitySendNotificationBinding
import com.eltara.courier.newcourier.module.dispatch.adapter.InboundPackageAdapter
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig
import com.eltara.courier.newcourier.module.dispatch.config.StationConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.entity.InboundPackage
import com.eltara.courier.newcourier.module.dispatch.entity.NotificationTemplateData
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostInnerActivity
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostOuterActivity
import com.eltara.courier.newcourier.module.dispatch.viewmodel.NotificationViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.AppRouter
import com.eltara.courier.mine.view.setting.UnBindIdPage
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.ConfirmDialog
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.eltara.courier.newcourier.module.dispatch.template.FLAG_TEMPLATE_ACTION_SELECT

class SendNotificationActivity : BaseViewBindingActivity<ActivitySendNotificationBinding>() {

    companion object {
        /**
         * Passed to ManagerAuthHelper.showAuthTip and matched in onActivityResult, so both places
         * must use this same value.
         */
        private const val REQUEST_CODE_SKIP_TO_AUTH = 10001

        /**
         * The list is serialized under "extra_data", the same key onCreate reads back with Gson,
         * so the two keys must stay in step.
         */
        fun newIntent(context: Context?, data: List<InboundPackage>) =
            Intent(context, SendNotificationActivity::class.java)
                .putExtra("extra_data", data.toJson())
    }

    /**
     * A progress dialog that back and outside touches cannot dismiss; only the globalLoading
     * observer hides it.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    private val mPackageAdapter by lazy { InboundPackageAdapter(false) }

    /**
     * Assigned at the start of onCreate, before any observer or click handler can use it.
     */
    lateinit var viewModel: NotificationViewModel

    /**
     * Starts true and is recomputed from the view model's checks on every packageData emission,
     * before any template layout is drawn.
     */
    private var isSingleTemplate = true
    /**
     * Filled from viewModel.checkHasOuterSmsTmp(); when true, single-template mode shows the outer
     * template and the notification type is forced to 1.
     */
    private var isPrivacyMobile = false//是否含有隐私号
    /**
     * A placeholder with no template data whose click opens the inner template picker in select
     * mode; it is replaced each time innerSmsTmp emits.
     */
    private var currentInnerTmpData = NotificationTemplateData(
        "短信模板"
    ) {
        startActivity(TemplatePostInnerActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT))
    }
    /**
     * The outer counterpart of the placeholder above, replaced each time outerSmsTmp emits.
     */
    private var currentOuterTmpData = NotificationTemplateData(
        "官方模板"
    ) {
        startActivity(TemplatePostOuterActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT))
    }

    override fun createViewBinding() = ActivitySendNotificationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(NotificationViewModel::class.java)
        // A missing extra makes Gson return null, and the elvis operator turns that into an empty
        // list, so the view model never gets null.
        viewModel.updatePackageList(
            Gson().fromJson<List<InboundPackage>>(
                intent.getStringExtra("extra_data"),
                object : TypeToken<List<InboundPackage>>() {}.type
            ) ?: emptyList()
        )
        // Views and the adapter are set up before the observers are registered, so every observer
        // callback finds them ready.
        initView()
        registerObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again after returning from another
        // screen, such as the recharge page.
        viewModel.getSmsLastAmount(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns early when no result intent came back, so the auth flag is set only when an
        // intent exists, the request code matches and the result is RESULT_OK.
        data ?: return
        if (requestCode == REQUEST_CODE_SKIP_TO_AUTH && resultCode == Activity.RESULT_OK) {
            ManagerAuthStatus.setValue(true)
        }
    }

    private fun initView() {
        viewBind.topBar.setTitle("发送通知")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.packageRvList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBind.packageRvList.adapter = mPackageAdapter
        // The adapter's current items are copied to a mutable list for the view model; the updated
        // packageData it emits then redraws the list through the observer.
        mPackageAdapter.setOnDeleteClickedListener { _, position ->
            val packageList = mPackageAdapter.data.toMutableList()
            viewModel.deletePackageByIndex(packageList, position)
        }
        viewBind.notificationEditView.setNotificationTypeClick {
            startActivity(NotificationSettingActivity.newIntentForStation(this, false))
        }
        viewBind.notificationEditView.dealSendButtonShow(true) {
            dealSendNotification()
        }
    }

    private fun registerObservers() {
        // The progress dialog is hidden on both SUCCESS and FAILED, so a failed request never
        // leaves it on screen.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                else -> {
                }
            }
        })
        // SUCCESS changes nothing here, because the smsLeftRes observer fills in the amount.
        // FAILED shows red text whose click runs the balance request again.
        viewModel.getSmsLastStatusChange.observe(this, EventObserver {
            when (it) {
                Status.RUNNING -> {
                    viewBind.notificationEditView.setSmsLastContent("正在获取短信余额...", null)
                }
                Status.SUCCESS -> {
                }
                Status.FAILED -> {
                    viewBind.notificationEditView.setSmsLastContent(
                        SpannableStringBuilder().append(
                            SpannableUtil.color(
                                color(R.color.red_f03e08), "获取短信余额失败"
                            )
                        )
                    ) {
                        viewModel.getSmsLastAmount(false)
                    }
                }
                else -> {
                }
            }
        })
        viewModel.smsLeftRes.observe(this, NoNullObserver {
            // The shown balance is the sum of three counters; for example, 10 + 5 + 2 gives 17.
            viewBind.notificationEditView.setSmsLastAmount(it.monthfreeleft + it.normalleft + it.dispatchfreeleft)
        })
        viewModel.packageData.observe(this, NoNullObserver {
            isPrivacyMobile = viewModel.checkHasOuterSmsTmp()
            // Both-template mode is chosen only when inner templates are needed and a privacy
            // number is present. For example, inner true with privacy true shows a list of two;
            // inner false with privacy true shows the outer template alone.
            isSingleTemplate = !(viewModel.checkHasInnerSmsTmp() && isPrivacyMobile)
            dealTemplateData()
            mPackageAdapter.replaceData(it)
            mPackageAdapter.notifyDataSetChanged()
            // The count is read from the adapter after replaceData, so it always matches the rows
            // on screen.
            viewBind.packageTvNum.text = "共${mPackageAdapter.data.size}条"
            // The expected SMS cost is recomputed whenever the package list changes.
            viewModel.updateTmpSpendSmsAmount(this)
        })
        viewModel.notificationType.observe(this, NoNullObserver {
            dealNotificationTypeShow(it)
            // The timing mark and its click into the station settings are redrawn on every config
            // emission, using the timingOpen flag.
            viewBind.notificationEditView.dealTimingSignShow(it.timingOpen) {
                startActivity(NotificationSettingActivity.newIntentForStation(this, false))
            }
        })
        viewModel.innerSmsTmp.observe(this, NoNullObserver {
            // The template is rebuilt with the new data, keeping the same title and picker; the
            // layout is then redrawn and the cost recomputed.
            currentInnerTmpData = NotificationTemplateData("短信模板", it) {
                startActivity(TemplatePostInnerActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT))
            }
            dealTemplateData()
            viewModel.updateTmpSpendSmsAmount(this)
        })
        viewModel.outerSmsTmp.observe(this, NoNullObserver {
            currentOuterTmpData = NotificationTemplateData("官方模板", it) {
                startActivity(TemplatePostOuterActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT))
            }
            dealTemplateData()
            viewModel.updateTmpSpendSmsAmount(this)
        })
        viewModel.spendSmsAmount.observe(this, NoNullObserver {
            // A cost of 0 shows the plain label; a cost of 3 shows the label followed by "(3条)".
            viewBind.notificationEditView.setSendButtonContent(if (it != 0) "发送(${it}条)" else "发送")
        })
        viewModel.eventShowAuthTip.observe(this, EventObserver {
            // The result of this auth flow comes back through onActivityResult under
            // REQUEST_CODE_SKIP_TO_AUTH.
            ManagerAuthHelper.showAuthTip(this, 1, REQUEST_CODE_SKIP_TO_AUTH)
        })
        viewModel.showRechargeTipEvent.observe(this, EventObserver {
            showSmsRechargeDialog()
        })
        viewModel.finishActEvent.observe(this, EventObserver {
            onBackPressed()
        })
        viewModel.showFaceAuthTipEvent.observe(this, EventObserver {
            showFaceAuthDialog(it)
        })
    }

    private fun showFaceAuthDialog(errorCode: String) {
        // Code "40113" and any user who is not a manager both get the staff tip and stop here;
        // only managers reach the alert.
        if (TextUtils.equals(errorCode, "40113")) {
            ManagerAuthHelper.showAuthTipToStaff(this)
            return
        }
        if (!LoginData.isManager()) {
            ManagerAuthHelper.showAuthTipToStaff(this)
            return
        }

        showAlert2(
            "温馨提示", "9 月 1 日开始，需完成实人认证后才可以使用短信功能。请先完成认证。",
            "去认证", {
                // Confirming routes "40111" to ID-card auth and "40112" to UnBindIdPage. Any other
                // code simply dismisses the alert.
                if (TextUtils.equals(errorCode, "40111")) {
                    AppRouter.navToIdCardAuthToNext(this, 0)
                } else if (TextUtils.equals(errorCode, "40112")) {
                    startActivity(Intent(this, UnBindIdPage::class.java))
                }
                it?.dismiss()
            },
            "跳过，暂不使用", {
                it?.dismiss()
            })?.let {
            it.setTextSize(contentSize = 16f, rightTextSize = 15f, leftTextSize = 15f)
                ?.setGravity(contentGravity = Gravity.START)
        }
    }

    private fun dealTemplateData() {
        if (isSingleTemplate) {
            dealSingleTemplate()
        } else {
            dealTemplateList()
        }
    }

    private fun dealTemplateList() {
        // List mode hides the change-template entry and shows the inner and outer templates
        // together.
        viewBind.notificationEditView.dealChangeTemplateShow(false)
        viewBind.notificationEditView.setTemplateList(
            arrayListOf(
                currentInnerTmpData,
                currentOuterTmpData
            )
        )
    }

    private fun dealSingleTemplate() {
        val hasTemplate: Boolean
        val changeIntent: Intent
        // A privacy number selects the outer template, otherwise the inner one. The change entry
        // shows only when that template has data, and it opens the matching picker.
        if (isPrivacyMobile) {
            viewBind.notificationEditView.setSingleTemplate(currentOuterTmpData)
            hasTemplate = currentOuterTmpData.templateData != null
            changeIntent = TemplatePostOuterActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT)
        } else {
            viewBind.notificationEditView.setSingleTemplate(currentInnerTmpData)
            hasTemplate = currentInnerTmpData.templateData != null
            changeIntent = TemplatePostInnerActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT)
        }
        viewBind.notificationEditView.dealChangeTemplateShow(hasTemplate) {
            startActivity(changeIntent)
        }
    }

    private fun dealNotificationTypeShow(notificationConfig: PkgInputNotificationConfig) {
        // The current type is kept in inner-only single mode, or when type 1 is already chosen. In
        // every other case, for example a privacy number with another type chosen, type 1 is
        // forced and the user is told with a toast.
        if ((isSingleTemplate && !isPrivacyMobile) || notificationConfig.checkCurrentTypeChosen(1)) {//短信
            viewBind.notificationEditView.setNotificationType(
                SpannableStringBuilder().append("通知方式：")
                    .append(
                        SpannableUtil.color(
                            color(R.color.blue_317ee7), "${notificationConfig.getCurrentTypeDesc()} >"
                        )
                    )
            )
        } else {
            StationConfigLiveData.updateNotificationType(1)
            viewBind.notificationEditView.setNotificationType(
                SpannableStringBuilder().append("通知方式：")
                    .append(SpannableUtil.color(color(R.color.blue_317ee7), "短信 >"))
            )
            toast("含有隐私号仅能使用短信通知方式")
        }
    }

    private fun dealSendNotification() {
        // Each mode checks its own template state, so a partly set template list blocks sending
        // just as an unset single template does.
        if (isSingleTemplate) {
            if (!viewBind.notificationEditView.checkSingleTemplateHasSet()) {
                toast("模板设置完毕才能进行")
                return
            }
        } else {
            if (!viewBind.notificationEditView.checkTemplateListHasSet()) {
                toast("模板设置完毕才能进行")
                return
            }
        }
        // Only an exact 0 stops sending here; a cost that has not been emitted yet is null, which
        // is not 0, so the confirm dialog still opens.
        if (viewModel.spendSmsAmount.value == 0) {
            toast("当前不需要发送短信")
        } else {
            showConfirmDialog()
        }
    }

    private fun showSmsRechargeDialog() {
        // The left button does nothing; the right button opens ActivityMessageContainer, where the
        // balance can be topped up.
        var dialog: MineYesOrNotDialog? = MineYesOrNotDialog(this)
        dialog!!.setDialogTitle("温馨提示")
        dialog.setContent("短信余额不足，请先充值")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("去充值")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {}
            override fun rightButtonClick() {
                startActivity(ActivityMessageContainer.newIntent(this@SendNotificationActivity))
            }
        })
        dialog.show()
    }

    private fun showConfirmDialog() {
        // The dialog shows the package count and the expected cost, each falling back to 0 when
        // its LiveData is empty. Only the confirm button starts the batch send.
        showAlert(
            SpannableStringBuilder().append("共发送")
                .append(SpannableUtil.color(color(R.color.orange_ff7f02), "${viewModel.packageData.value?.size ?: 0}"))
                .append("条通知给客户\n")
                .append(SpannableUtil.color(color(R.color.grey_c3c3c3), "(成功后预计扣"))
                .append(SpannableUtil.color(color(R.color.orange_ff7f02), "${viewModel.spendSmsAmount.value ?: 0}"))
                .append(SpannableUtil.color(color(R.color.grey_c3c3c3), "条费用)")),
            getString(R.string.op_cancel), null, "确定发送"
        ) {
            viewModel.requestBatchSendSms()
        }
    }
}
