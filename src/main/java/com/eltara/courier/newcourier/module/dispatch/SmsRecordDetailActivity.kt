/*
 * Shows one dispatch SMS record on a detail screen. The record arrives in the launching Intent,
 * and onCreate fills the phone, status, time and content views, the channel icons and the tag from
 * it. For a failed record, a resend button asks for confirmation in a dialog. It then sends the
 * record's id through DispatchRepository on an IO thread and reports the result on the main
 * thread. The subscription is kept so that onDestroy can cancel it.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchSmsRecordDetailActivityBinding
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecord
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.widget.dialog.MineYesOrNotDialog

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 *description: 派件短信详情页面
 */
class SmsRecordDetailActivity : BaseViewBindingActivity<DispatchSmsRecordDetailActivityBinding>() {
    companion object {
        /**
         * Stores the record under "extra_data". onCreate reads it back with getSerializableExtra
         * under that same key, so the two must change together.
         */
        fun newIntent(context: Context, smsRecord: SmsRecord?): Intent {
            return Intent(context, SmsRecordDetailActivity::class.java).putExtra("extra_data", smsRecord)
        }
    }

    override fun createViewBinding(): DispatchSmsRecordDetailActivityBinding {
        return DispatchSmsRecordDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Created lazily, so no ProgressHelper exists until showLoading or hideLoading first runs.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
    }

    fun showLoading(message: String) {
        progressHelper.show(message)
    }

    fun hideLoading() {
        progressHelper.hide()
    }

    private var record: SmsRecord? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        // The cast is nullable, so a missing extra leaves record null and the text views fall back
        // to empty strings through orEmpty.
        record = intent.getSerializableExtra("extra_data") as SmsRecord?

        viewBind.tvPhone.text = record?.mobile.orEmpty()
        viewBind.tvStatus.text = record?.statusDesc.orEmpty()
        viewBind.tvStatus.setTextColor(getStatusColor(record?.status.orEmpty()))
        viewBind.tvTime.text = record?.time.orEmpty()
        viewBind.tvSmsContent.text = record?.content.orEmpty()
        // The tag shows only when the title equals the pickup title tested by isPostSms. The
        // branch below sets it again either way.
        viewBind.tvFlagPost.setVisibility(if (isPostSms(record?.title)) View.VISIBLE else View.GONE)

        // The resend button is offered only when isStatusFail is exactly true. A null record
        // counts as not failed.
        viewBind.btnResend.visibility = if (record?.isStatusFail == true) View.VISIBLE else View.GONE
        viewBind.btnResend.setOnClickListener {
            showConfirmDialog {
                // Sends a one-item list. A missing id becomes -1 instead of leaving the list
                // empty.
                batchSendSms(arrayListOf(record?.id ?: -1L))
            }
        }
        // Both branches hide the change and end-number views. Only the third-party title also
        // forces the tag hidden, whatever isPostSms would give.
        if (isOtherSms(record!!.title)) {
            viewBind.tvPhone.text = record?.mobile.orEmpty()
            gone(viewBind.smsRecordDetailTvChange)
            gone(viewBind.smsRecordDetailBtEndNumber)
            viewBind.tvFlagPost.visibility = View.GONE
        } else {
            viewBind.tvPhone.setText(record?.mobile.orEmpty())
            gone(viewBind.smsRecordDetailTvChange)
            gone(viewBind.smsRecordDetailBtEndNumber)
            viewBind.tvFlagPost.visibility =
                if (isPostSms(record?.title)) View.VISIBLE else View.GONE

        }
        // Each channel icon's visibility depends only on whether its status string is empty or
        // null. The image chosen below does not affect it.
        viewBind.ivTypeSms.setGone(!TextUtils.isEmpty(record?.smsStatus))
        viewBind.ivTypeYunhu.setGone(!TextUtils.isEmpty(record?.voiceStatus))
        // "SUCCESS" picks the dark icon and "POSTED" the light one. Any other value, including
        // null, falls through to the fail icon.
        if (record?.smsStatus == "SUCCESS"){
            viewBind.ivTypeSms.setImageResource(R.drawable.notification_type_sms_dark)
        }else if (record?.smsStatus == "POSTED"){
            viewBind.ivTypeSms.setImageResource(R.drawable.notification_type_sms_light)
        }else{
            viewBind.ivTypeSms.setImageResource(R.drawable.notification_type_sms_fail)
        }
        if (record?.voiceStatus == "SUCCESS"){
            viewBind.ivTypeYunhu.setImageResource(R.drawable.notification_type_yunhu_dark)
        }else if (record?.voiceStatus== "POSTED"){
            viewBind.ivTypeYunhu.setImageResource(R.drawable.notification_type_yunhu_light)
        }else{
            viewBind.ivTypeYunhu.setImageResource(R.drawable.notification_type_yunhu_fail)
        }

    }


    /**
     * Same three-way split as the icons: "SUCCESS" gives a fixed hex color, "POSTED" orange, and
     * anything else, including "", red.
     */
    private fun getStatusColor(status: String): Int {
        return when {
            status == "SUCCESS" -> {
                Color.parseColor("#09BB07")
            }
            status == "POSTED" -> {
                color(R.color.font_color_orange)
            }
            else -> {
                color(R.color.font_color_red)
            }
        }
    }

    private fun showConfirmDialog(okAction: () -> Unit) {
        val dialog = MineYesOrNotDialog(this@SmsRecordDetailActivity)
        dialog.setDialogTitle("发送提示")
        dialog.setContent("确定将短信重新发送给客户?")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("确定")
        // Only the right button runs okAction. The left button adds no action of its own.
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                okAction()
            }

            override fun leftButtonClick() {

            }
        })
        dialog.show()
    }

    /**
     * A null title never matches, so it returns false.
     */
    private fun isPostSms(title: String?) = "取件通知" == title

    private fun isOtherSms(title: String?) = TextUtils.equals(title, "第三方派件短信")


    /**
     * 订阅
     */
    private var batchSendSmsTask: Subscription? = null

    /**
     * 批量发送短信任务
     */
    private fun batchSendSms(selectedIds: List<Long>) {
        // Work runs on Schedulers.io() and callbacks arrive on the main thread, where views can be
        // touched. A new call replaces the stored subscription without cancelling the earlier one.
        batchSendSmsTask = DispatchRepository.resendSmsTaskList(selectedIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<Any?>() {
                // Loading shows when the subscription starts. Both onSuccess and onError hide it,
                // so either outcome clears the dialog.
                override fun onStart() {
                    super.onStart()
                    showLoading("正在发送...")
                }

                override fun onSuccess(t: Any?) {
                    hideLoading()
                    "已提交重发".toastCenter()
                }

                override fun onError(msg: String) {
                    hideLoading()
                    msg.toast()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending resend so its callbacks do not touch the destroyed activity.
        batchSendSmsTask?.unsubscribe()
    }

}
