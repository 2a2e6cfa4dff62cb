/*
 * Edits one SMS template and returns the saved result to the caller. The title, template type and
 * existing template detail arrive as intent extras. onCreate reads them before initView and
 * registerObservers run, because both depend on them. The editor sits behind a
 * TemplateEditTextProxy, whose count callback drives the length and billing hint. Placeholder
 * tags, chosen by type, insert text at the cursor. Saving goes through SendSmsViewModel, and its
 * observer sets RESULT_OK and finishes. Back navigation compares the original content with the
 * current text and asks before discarding changes.
 */
package com.eltara.courier.sms.sendSms.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivitySendSmsTemplateBinding
import com.eltara.courier.newcourier.module.dispatch.template.TemplateEditTextProxy
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateDetail
import com.eltara.courier.sms.sendSms.viewModel.SendSmsViewModel
import com.eltara.courier.ui.ActivityMessageTemplateDesc
import com.eltara.util.SpannableUtil
import com.eltara.util.StringUtils
import com.eltara.widget.dialog.MineYesOrNotDialog

class SendSmsTemplateActivity : BaseViewBindingActivity<ActivitySendSmsTemplateBinding>() {

    companion object {
        /**
         * 模板类型：SEND、SENT、CHECK，其他值使用默认标签
         */
        private const val EXTRA_TYPE = "extra_type"

        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_DATA2 = "extra_data2"

        /**
         * The detail is put as an extra and read back in onCreate with getSerializableExtra plus a
         * cast, so it travels as a Serializable. A null detail arrives as null.
         */
        fun newIntent(context: Context?, templateType: String, templateTitle: String, templateData: SendSmsTemplateDetail?) = Intent(context, SendSmsTemplateActivity::class.java)
            .putExtra(EXTRA_DATA, templateTitle)
            .putExtra(EXTRA_DATA2, templateData)
            .putExtra(EXTRA_TYPE, templateType)
    }

    /**
     * The helper is built on first use and made non-cancelable, so the user cannot dismiss it
     * while a save is running.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    private lateinit var viewModel: SendSmsViewModel
    /**
     * Picks which placeholder tags initTag offers.
     */
    private var skipTemplateType: String? = null
    /**
     * The original template. Its content is the baseline for the unsaved-change check in
     * onBackPressed, and the object itself is passed to saveSendSmsTemplate.
     */
    private var skipTemplateData: SendSmsTemplateDetail? = null
    private lateinit var etMessageProxy: TemplateEditTextProxy
    override fun createViewBinding(): ActivitySendSmsTemplateBinding {
        return ActivitySendSmsTemplateBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before registerObservers and before any save click, because both use
        // it.
        viewModel = getViewModel(SendSmsViewModel::class.java)
        viewBind.smsTemplateTvType.text = intent.getStringExtra(EXTRA_DATA)
        skipTemplateType = intent.getStringExtra(EXTRA_TYPE)
        // When the extra is absent this is null, so the editor starts empty and the dialog gets a
        // null template type.
        skipTemplateData = intent.getSerializableExtra(EXTRA_DATA2) as SendSmsTemplateDetail?
        initView()
        registerObservers()
    }

    private fun initView() {
        viewBind.topBar.setTitle("短信模板设置")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        // Must be initialised here, before setText below and before onBackPressed or a tag click
        // reads the selection or text.
        etMessageProxy = TemplateEditTextProxy(viewBind.smsTemplateEtContent).apply {
            setOnCountChangeListener { count ->
                showSmsCount(count)
            }
        }
        //短信签名长度固定按7计算
        etMessageProxy.setSmsSignLength(7, false)
        // Stops the parent view from intercepting the touch, so the editor can scroll its own
        // text. Returning false still lets the editor handle the event normally.
        viewBind.smsTemplateEtContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        initTag()
        viewBind.smsTemplateTvChange.setOnClickListener {
            showChangeTemplateDialog()
        }
        viewBind.smsTemplateBtSave.setChangeAlphaWhenPress(true)
        viewBind.smsTemplateBtSave.setOnClickListener {
            dealTemplateSave()
        }
        viewBind.smsTemplateLlTip.setOnClickListener {
            startActivity(Intent(this, ActivityMessageTemplateDesc::class.java))
        }
        // With no detail the editor starts from an empty string.
        etMessageProxy.setText(skipTemplateData?.content ?: "")
    }

    private fun showChangeTemplateDialog() {
        // The dialog gets the current type and text. Confirming replaces the whole editor content
        // with the chosen template.
        ChooseSystemTemplateDialog().setCurrentTemplateType(skipTemplateData?.tempType)
            .setCurrentTemplate(etMessageProxy.getText()).setOnConfirmClickedListener {
                etMessageProxy.setText(it)
            }.show(supportFragmentManager, null)
    }

    private fun dealTemplateSave() {
        val sms = etMessageProxy.getText()
        // Empty content only shows a toast and never reaches the view model.
        if (StringUtils.isEmpty(sms)) {
            toast("请输入短信模板内容")
            return
        }
        //保存
        viewModel.saveSendSmsTemplate(skipTemplateData, sms)
    }

    private fun initTag() {
        // The else branch also covers a null or unknown type and offers all six tags. SENT offers
        // the fewest, four.
        val list = when (skipTemplateType) {
            "SEND" -> arrayListOf("寄件人姓名", "收件人姓名", "快递公司", "快递单号", "派件城市")
            "SENT" -> arrayListOf("寄件人姓名", "收件人姓名", "快递公司", "快递单号")
            "CHECK" -> arrayListOf("寄件人姓名", "收件人姓名", "快递公司", "快递单号", "签收时间")
            else -> arrayListOf("寄件人姓名", "收件人姓名", "快递公司", "快递单号", "签收时间", "派件城市")
        }
        list.forEach { tag ->
            val tv = TextView(this)
            // Each tag is 23dp tall, with 6dp right and 8dp bottom margins to space the chips in
            // the flexbox.
            val lp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(23f))
            lp.setMargins(0, 0, dip2px(6f), dip2px(8f))
            tv.layoutParams = lp
            tv.text = tag
            tv.setTextColor(ContextCompat.getColor(this, R.color.blue_317ee7))
            tv.textSize = 12f
            tv.setBackgroundResource(R.drawable.rect_blue_round)
            tv.gravity = Gravity.CENTER
            tv.setPadding(dip2px(7f), 0, dip2px(7f), 0)
            tv.setOnClickListener {
                hideKeyboard()
                // The tag text goes in at the proxy's selection start and is wrapped by
                // TemplateEditTextProxy.getTag, not inserted as the raw label.
                viewBind.smsTemplateEtContent.editableText.insert(
                    etMessageProxy.getSelectionStart(),
                    TemplateEditTextProxy.getTag(tag)
                )
            }
            viewBind.smsTemplateFlTag.addView(tv)
        }
    }

    /**
     * The `when` block takes the first match, so limits are tested from highest to lowest. For 150
     * it appends 预计按3条计费 and then an orange "150/67". For 70 it appends only a blue "70/70". Over
     * 201 it appends the over-limit warning, and the count still follows it.
     */
    private fun showSmsCount(wordCount: Int) {
        val ssb = SpannableStringBuilder()
        when {
            wordCount > 201 -> {
                ssb.append(
                    SpannableUtil.color(
                        Color.parseColor("#FF9632"),
                        "字数超过最大限制"
                    )
                ).append("  ")

            }
            wordCount > 134 -> {
                ssb.append(
                    SpannableUtil.color(
                        Color.parseColor("#FF9632"),
                        "预计按3条计费"
                    )
                ).append("  ")
            }
            wordCount > 70 -> {
                ssb.append(
                    SpannableUtil.color(
                        Color.parseColor("#FF9632"),
                        "预计按2条计费"
                    )
                ).append("  ")
            }
        }
        // Once the count passes 70, the denominator shown switches from 70 to 67.
        if (wordCount > 70) {
            ssb.append(
                SpannableUtil.color(
                    Color.parseColor("#FF9632"),
                    "$wordCount"
                )
            )
            ssb.append("/67")
        } else {
            ssb.append(
                SpannableUtil.color(
                    Color.parseColor("#317EE7"),
                    "$wordCount"
                )
            )
            ssb.append("/70")
        }
        viewBind.smsTemplateTvLengthTip.text = ssb
    }

    private fun registerObservers() {
        // A RUNNING status shows the dialog with its message, or an empty string. SUCCESS and
        // FAILED both hide it.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                else -> {}
            }
        })
        // Only a true first value acts: the second value goes back under "extra_result_data" and
        // the screen closes. A false value leaves the screen open with nothing shown here.
        viewModel.saveSendSmsTemplate.observe(this, EventObserver {
            if (it.first) {
                setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_data", it.second))
                toast("模板修改成功")
                finish()
            }
        })
    }

    override fun onBackPressed() {
        // Identical text exits at once. Any difference from the original content opens the save
        // prompt instead.
        if (TextUtils.equals(skipTemplateData?.content, etMessageProxy.getText())) {
            super.onBackPressed()
        } else {
            showChangeTipDialog()
        }
    }

    private fun showChangeTipDialog() {
        MineYesOrNotDialog(this).apply {
            this.setDialogTitle("温馨提示")
            this.setDialogTitleSize(18)
            this.setContent("模板内容已修改，是否要保存？")
            this.setContentSize(16)
            this.setContentGravity(Gravity.CENTER_HORIZONTAL)
            this.setLeftButtonText("取消")
            this.setRightButtonText("保存")
            this.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                // The left button (取消) discards the edits and closes the screen without saving.
                override fun leftButtonClick() {
                    finish()
                    dismiss()
                }

                // The right button (保存) runs the normal save. If the text is empty it stops at the
                // toast and the screen stays open. A successful save closes it through the
                // observer.
                override fun rightButtonClick() {
                    dealTemplateSave()
                    dismiss()
                }
            })
            this.show()
        }
    }
}
