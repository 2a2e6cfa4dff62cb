/*
 * Shows and edits the courier's warning settings; all state and every request belong to
 * PreWarningSettingViewModel. The switches only forward taps to the view model. The view model
 * answers through LiveData: warningSetting redraws every switch and description, and one-shot
 * events open the threshold dialogs, the mobile dialog and the WeChat dialogs. Each dialog's
 * confirm handler is bound to this activity. On finish the activity reports RESULT_OK when the
 * view model says something was modified.
 */
package com.eltara.courier.market.warning

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PreWarningSettingActivityBinding
import com.eltara.courier.market.warning.model.WarningSetting
import com.eltara.courier.market.warning.viewmodel.PreWarningSettingViewModel

/**
 * The warning settings: each abnormal-order warning switched on (with its threshold, asked in a
 * dialog) or off, the channels warnings go out on (app, SMS, WeChat), the mobile number SMS
 * warnings go to and the SMS left. The caller gets RESULT_OK when a setting was changed.
 */
class PreWarningSettingActivity : BaseViewBindingActivity<PreWarningSettingActivityBinding>() {

    companion object {
        /**
         * Callers start the screen with this intent; the activity reads no extras from it.
         */
        fun newIntent(context: Context): Intent = Intent(context, PreWarningSettingActivity::class.java)
    }

    /**
     * Set once in onCreate before any view or observer is wired, because the listeners and
     * observers all reach the view model through it.
     */
    lateinit var viewModel: PreWarningSettingViewModel
        private set

    /**
     * Created lazily, on the first loading event.
     */
    private val progressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding() = PreWarningSettingActivityBinding.inflate(layoutInflater)

    /**
     * Order matters: the view model must exist before initView, initClickListener and
     * initObservers use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(PreWarningSettingViewModel::class.java)
        initView()
        initClickListener()
        initObservers()
    }

    private fun initView() {
        viewBind.topBar.setTitle("预警设置")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.tvMobile.setOnClickListener {
            // Tapping the number asks the view model for the plaintext mobile; the edit dialog
            // opens when eventShowMobileDialog fires, prefilled with the number it carries.
            viewModel.requestPlaintextMobile()
        }
    }

    private fun initClickListener() {
        // No toggle changes its switch here; the switches are redrawn from warningSetting by
        // showSetting, and any threshold dialog comes from the matching event observer below.
        viewBind.itemAlertNotPrint.setToggleClickListener { viewModel.toggleNotPrint() }
        viewBind.itemAlertNotGot.setToggleClickListener { viewModel.toggleNotGot() }
        viewBind.itemAlertNotTrans.setToggleClickListener { viewModel.toggleNotTrans() }
        viewBind.itemAlertRet.setToggleClickListener { viewModel.toggleRet() }
        viewBind.itemAlertCheckTimeout.setToggleClickListener { viewModel.toggleCheckTimeOut() }
        viewBind.itemAlertNotSign.setToggleClickListener { viewModel.toggleNotSign() }
        viewBind.itemAlertUnpaid.setToggleClickListener { viewModel.toggleUnPaid() }
        viewBind.itemAlertPush.setToggleClickListener { viewModel.toggleAppPush() }
        viewBind.itemAlertPushWx.setToggleClickListener { viewModel.toggleWXPush() }
        viewBind.itemAlertSms.setToggleClickListener { viewModel.toggleSms() }
    }

    private fun initObservers() {
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                // Only RUNNING shows the progress dialog, with the event's message or an empty
                // text; every other status hides it.
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                else -> progressHelper.hide()
            }
        })
        // Every new setting redraws all switches, descriptions and the mobile number in one pass.
        viewModel.warningSetting.observe(this, NoNullObserver { showSetting(it) })
        // One SmsCountHandler is created and reused for every remaining-count update.
        val smsCountHandler = SmsCountHandler(this)
        viewModel.smsRemainCount.observe(this) { smsCountHandler(it) }

        viewModel.eventForgotPrintSetting.observe(this, EventObserver {
            // Each threshold dialog gets the event's data through setData, and its confirm handler
            // is bound to this activity; the return and not-signed dialogs take no data.
            SettingDialogForgotPrint().setData(it)
                .onConfirm(OpenForgotPrintHandler(this))
                .show(supportFragmentManager, null)
        })
        viewModel.eventNotGotSetting.observe(this, EventObserver {
            SettingDialogNotGot().setData(it)
                .onConfirm(OpenNotGotHandler(this))
                .show(supportFragmentManager, null)
        })
        viewModel.eventNotTransSetting.observe(this, EventObserver {
            SettingDialogNotTrans().setData(it)
                .onConfirm(OpenNotTransHandler(this))
                .show(supportFragmentManager, null)
        })
        viewModel.eventRetSetting.observe(this, EventObserver {
            SettingDialogRet()
                .onConfirm(OpenRetHandler(this))
                .show(supportFragmentManager, null)
        })
        viewModel.eventCheckTimeoutSetting.observe(this, EventObserver {
            SettingDialogCheckTimeout().setData(it)
                .onConfirm(OpenCheckTimeoutHandler(this))
                .show(supportFragmentManager, null)
        })
        viewModel.eventNotSignSetting.observe(this, EventObserver {
            SettingDialogNotSign()
                .onConfirm(OpenNotSignHandler(this))
                .show(supportFragmentManager, null)
        })
        viewModel.eventUnPaidSetting.observe(this, EventObserver {
            SettingDialogUnPaid().setData(it)
                .onConfirm(OpenUnPaidHandler(this))
                .show(supportFragmentManager, null)
        })
        // The mobile dialog accepts only input that is 11 characters long after trimming: "
        // 13800000000 " is sent to modifyMobile and closes the dialog, while 10 characters keep
        // the dialog open and nothing is sent.
        viewModel.eventShowMobileDialog.observe(this, EventObserver { mobile ->
            EditInputDialog()
                .title("接收预警短信的手机号")
                .hint("请输入手机号")
                .preFill(mobile)
                .preSetEditText(ModifyMobileInputSetup)
                .positiveListener { _, dialog ->
                    val input = dialog.getInputText().trim()
                    if (input.length == 11) {
                        dialog.dismiss()
                        viewModel.modifyMobile(input)
                    }
                }
                .show(supportFragmentManager, null)
        })
        // Turning WeChat push off needs confirming. Cancel only closes the dialog; Close passes
        // the dialog, or null if it is not a Dialog, to CloseWXPushHandler.
        viewModel.eventCloseWXPush.observe(this, EventObserver {
            val close = CloseWXPushHandler(this)
            AlertDialog.Builder(this)
                .setMessage("关闭后将不再通过微信接收异常件预警，确定关闭吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("关闭") { dialog, _ -> close(dialog as? Dialog) }
                .show()
        })
        // The guide only informs: its single button closes it and nothing in the settings changes.
        viewModel.eventOpenWXPushGuide.observe(this, EventObserver {
            AlertDialog.Builder(this)
                .setMessage("请先关注公众号并绑定账号，再开启微信预警推送")
                .setPositiveButton("知道了", null)
                .show()
        })
    }

    /**
     * A switched-off warning gets an empty description. Print and unpaid thresholds are shown as
     * an hour of the day. The not-collected threshold is shown in hours. The others are stored in
     * hours and shown in days by integer division by 24.
     */
    private fun showSetting(setting: WarningSetting) {
        viewBind.itemAlertNotPrint.setChecked(setting.isForgetPrint)
        viewBind.itemAlertNotPrint.setDescText(
            if (setting.isForgetPrint) "每天${setting.forgetPrintTime}点检测到未打印订单，则为异常" else ""
        )
        viewBind.itemAlertNotGot.setChecked(setting.isNotGot)
        viewBind.itemAlertNotGot.setDescText(
            if (setting.isNotGot) "订单超过${setting.notGotTime}小时未揽收，则为异常" else ""
        )
        viewBind.itemAlertNotTrans.setChecked(setting.isTransNotUpdate)
        // transNotUpdateTime 72 shows 3 days; 36 shows 1 day, because the division drops the
        // remainder.
        viewBind.itemAlertNotTrans.setDescText(
            if (setting.isTransNotUpdate) "订单超过${setting.transNotUpdateTime / 24}天未更新物流信息，则为异常" else ""
        )
        viewBind.itemAlertRet.setChecked(setting.isRet)
        viewBind.itemAlertCheckTimeout.setChecked(setting.isCheckTimeout)
        viewBind.itemAlertCheckTimeout.setDescText(
            if (setting.isCheckTimeout) "超过${setting.checkTimeoutTime / 24}天未完成签收，则为异常" else ""
        )
        viewBind.itemAlertNotSign.setChecked(setting.isNotSign)
        // notSignTime under 24 is shown in hours, so 12 shows 12 hours; 48 shows 2 days and 30
        // shows 1 day.
        viewBind.itemAlertNotSign.setDescText(
            if (!setting.isNotSign) "" else if (setting.notSignTime / 24 == 0) {
                "派件后超过${setting.notSignTime}小时未签收，则为异常"
            } else {
                "派件后超过${setting.notSignTime / 24}天未签收，则为异常"
            }
        )
        viewBind.itemAlertUnpaid.setChecked(setting.isUnpaid)
        viewBind.itemAlertUnpaid.setDescText(
            if (setting.isUnpaid) "每天${setting.unpaidTime}点检测到未支付订单，则为异常" else ""
        )
        viewBind.itemAlertPush.setChecked(setting.isAppPush)
        viewBind.itemAlertPushWx.setChecked(setting.isWXPush)
        viewBind.itemAlertSms.setChecked(setting.isSmsPush)
        // A null phone number shows as an empty text.
        viewBind.tvMobile.text = setting.phoneNumber.orEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: back from buying SMS (SmsCountHandler), the count is read again.
        if (requestCode == 100) {
            // Any result code triggers the reload, so the count is refreshed even when the
            // purchase was cancelled.
            viewModel.querySmsRemainCount()
        }
    }

    override fun finish() {
        if (viewModel.hadModified()) {
            // The result must be set before super.finish to reach the caller; back navigation
            // through onBackPressed also ends here.
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }
}
