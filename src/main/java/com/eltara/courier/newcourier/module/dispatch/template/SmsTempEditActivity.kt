/*
 * Provides a screen for creating or editing an SMS or station message template, chosen by the type
 * extra, and returns the saved template to the caller. onCreate reads the extras, builds the
 * insertable tag buttons and a TemplateEditTextProxy around the message field, then shows a
 * default signature until fetchConfigInfo replaces the signature and short link with server
 * values. The proxy reports a count that drives the "/70" counter and the billing tip. Saving
 * always passes through a confirmation dialog, then calls the add or update endpoint for the type.
 * The overridden finish compares the trimmed text with the text loaded at startup and asks before
 * discarding changes.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.dornemex.mylibrary.util.ContextUtils
import com.dornemex.mylibrary.util.StringUtils
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.db.entity.SmsTemplate
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.orDefault
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.ui.ActivityMessageTemplateDesc
import com.eltara.martin.register.view.RegisterMainViewImpl
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@SuppressLint("SetTextI18n")
class SmsTempEditActivity : BaseAppCompatActivity() {

    /**
     * Holds the pending config request so that a repeat fetch, or onDestroy, can unsubscribe it.
     */
    private var fetchConfigTask: Subscription? = null

    /**
     * Holds the pending add or update request; each new save unsubscribes the previous one first.
     */
    private var saveTemplateTask: Subscription? = null

    /**
     * The template passed in by the caller; null means the screen creates a new template,
     * otherwise it updates the template with this id.
     */
    private var smsTemplate: SmsTemplate? = null

    private var smsSign: String? = null

    /**
     * Short link used to fill the send-link tag in the preview; the server key it comes from
     * depends on templateType.
     */
    private var sendShortLink: String? = null

    /**
     * Trimmed message text captured once in onCreate, after any passed template is loaded, and
     * used as the baseline for unsaved-change detection.
     */
    private var initSmsTemplate: String? = null

    private lateinit var etMessageProxy: TemplateEditTextProxy

    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * TYPE_SMS or TYPE_POST from the intent; it must be read before initTagClickEvent and before
     * any request, since both branch on it.
     */
    private var templateType: Int = 0


    /**
     * Inserts the tapped view's tag at the proxy's selection start; a tag that is not a String
     * inserts an empty string. The tags are assigned in initTagClickEvent.
     */
    private val onTagClickListener = View.OnClickListener {

        hideKeyboard(this)

        val etMessage = findViewById<EditText>(R.id.et_message)
        etMessage.editableText.insert(etMessageProxy.selectionStart, it.tag as? String ?: "")

    }


    // one SMS holds 70 characters, longer texts are billed as several messages
    private fun showSmsCountTip(totalCount: Int) {

        // Thresholds follow the 70-character unit: 150 characters falls in the 141 to 210 band and
        // shows the three-message tip, 71 to 140 shows two, and anything above 210 shows the
        // over-limit text.
        if (totalCount > 210) {
            findViewById<TextView>(R.id.tv_message_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_message_tips).text = "字数超过最大限制"
        } else if (totalCount > 140) {
            findViewById<TextView>(R.id.tv_message_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_message_tips).text = "预计3条短信计费"
        } else if (totalCount > 70) {
            findViewById<TextView>(R.id.tv_message_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_message_tips).text = "预计2条短信计费"
        } else {
            // INVISIBLE rather than GONE keeps the tip's space in the layout, so the screen does
            // not shift as the count crosses 70.
            findViewById<TextView>(R.id.tv_message_tips).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_message_tips).text = ""
        }

    }

    /**
     * Builds a "count/70" label whose count is orange above 70 and blue otherwise; for example 85
     * gives an orange "85" followed by "/70".
     */
    private fun showSmsCount(totalCount: Int) {
        val smsTemplate = SpannableStringBuilder()

        if (totalCount > 70) {
            smsTemplate.append(SpannableUtil.color(ContextCompat.getColor(ContextUtils.getContext(), R.color.font_color_orange), totalCount.toString()))
        } else {
            smsTemplate.append(SpannableUtil.color(ContextCompat.getColor(ContextUtils.getContext(), R.color.font_color_blue), totalCount.toString()))
        }

        smsTemplate.append("/70")

        findViewById<TextView>(R.id.tv_num).text = smsTemplate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dispatch_sms_template_edit_activity)

        // A missing extra falls back to TYPE_SMS.
        templateType = intent.getIntExtra(EXTRA_TYPE, TYPE_SMS)

        initTagClickEvent()

        // The proxy wraps the same EditText that onTagClickListener inserts into, so the count and
        // selection stay in step with tag insertions.
        etMessageProxy = TemplateEditTextProxy(findViewById(R.id.et_message))
        etMessageProxy.setOnCountChangeListener {
            showSmsCount(it)
            showSmsCountTip(it)
        }

        smsTemplate = intent?.getSerializableExtra(EXTRA_DATA) as? SmsTemplate
        smsTemplate?.let {
            findViewById<EditText>(R.id.et_title).setText(it.name ?: "")
            etMessageProxy.text = it.sms ?: ""
        }

        findViewById<Toolbar>(R.id.toolbar).titleView.text = getToolbarTitle()

        // Taken after the text is set, so opening an existing template and leaving without edits
        // does not trigger the exit dialog.
        initSmsTemplate = etMessageProxy.text.toString().trim()

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            saveSmsTemplate()
        }

        findViewById<LinearLayout>(R.id.ll_look_up).setOnClickListener {
            showPreviewDialog()
        }

        // Back from the toolbar goes through onBackPressed to the overridden finish, so it gets
        // the unsaved-change check.
        findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.btn_tips).setOnClickListener {
            startActivity(Intent(this, ActivityMessageTemplateDesc::class.java))
        }

        // The current signature, or an empty string before one is known, is passed to the
        // signature editor; an OK result triggers a refetch in onActivityResult.
        findViewById<LinearLayout>(R.id.layout_template_suffix).setOnClickListener {
            startActivityForResult(SmsSignEditActivity.newIntent(this, smsSign
                    ?: ""), REQUEST_CODE_SMS_SIGN_EDIT)
        }


        // Shows the default signature with an empty link at once, so the counter includes a
        // signature length even if the config fetch fails.
        updateConfigInfo(SMS_SIGN_DEFAULT, "")

        fetchConfigInfo()
    }

    /**
     * Picks one of four titles: no passed template gives a "new" title, a passed template gives an
     * "edit" title, each worded for the SMS type or for any other type.
     */
    private fun getToolbarTitle(): String {

        return if (smsTemplate == null) {
            if (templateType == TYPE_SMS) {
                "新建短信模板"
            } else {
                "新建驿站模板"
            }
        } else {
            if (templateType == TYPE_SMS) {
                "修改短信模板"
            } else {
                "修改驿站模板"
            }
        }

    }


    /**
     * Loads the template config on the io scheduler and applies it on the main thread with a
     * progress indicator.
     */
    private fun fetchConfigInfo() {
        fetchConfigTask?.unsubscribe()
        fetchConfigTask = DispatchRepository.getTemplateConf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<Map<String, String>>() {
                    override fun onStart() {
                        super.onStart()
                        progressHelper.show("数据加载中...")
                    }

                    override fun onSuccess(t: Map<String, String>?) {
                        progressHelper.hide()
                        val smsSign = t?.get("MKTSMSSIGN")
                                ?: ""
                        // An absent or empty signature from the server falls back to the default
                        // constant.
                        val actualSmsSign = if (TextUtils.isEmpty(smsSign)) {
                            SMS_SIGN_DEFAULT
                        } else {
                            smsSign
                        }

                        val sendShortLink = if (templateType == TYPE_SMS) {
                            t?.get("WORKERSHORTLINK") ?: ""
                        } else {
                            t?.get("MKTSHORTLINK") ?: ""
                        }

                        updateConfigInfo(actualSmsSign, sendShortLink)
                    }

                    // On failure only the progress indicator is hidden, so the signature and link
                    // already shown stay in effect.
                    override fun onError(msg: String) {
                        progressHelper.hide()
                    }
                })
    }

    /**
     * Shows the signature in brackets, stores it and the link, and tells the proxy both lengths so
     * its count covers them.
     */
    private fun updateConfigInfo(singature: String?, sendLink: String?) {
        findViewById<TextView>(R.id.tv_sign).text = "【${singature ?: ""}】"

        this.smsSign = singature ?: ""
        this.sendShortLink = sendLink ?: ""

        val sendLinkLen = (sendLink ?: "").length
        // Measured from the TextView after the brackets are added, so a four-character signature
        // counts as six.
        val signLen = findViewById<TextView>(R.id.tv_sign).text.length

        // Only the second call passes true; both lengths are updated before the proxy reports its
        // count.
        etMessageProxy.setSmsSignLength(signLen, false)
        etMessageProxy.setSmsLinkLength(sendLinkLen, true)

        findViewById<TextView>(R.id.tv_sign_length).text = "($signLen个字)"

    }


    /**
     * Rejects empty content with a toast; otherwise waits for the user to confirm the review
     * notice before adding or updating.
     */
    private fun saveSmsTemplate() {
        val templateContent = etMessageProxy.text.toString()
        // The emptiness check uses the untrimmed text, while the title is trimmed.
        if (StringUtils.isEmpty(templateContent)) {
            toast("请输入短信模板内容")
            return
        } else {
            showConfirmDialog {
                val templateTitle = findViewById<EditText>(R.id.et_title).text.toString().trim()
                smsTemplate.let {
                    if (it == null) {
                        addTemplate(templateContent, templateTitle)
                    } else {
                        updateTemplate(it.id, templateContent, templateTitle)
                    }
                }
            }

        }
    }

    /**
     * TYPE_POST uses the post-template endpoint; every other type value uses the courier send
     * endpoint.
     */
    private fun getAddTemplateTask(content: String, title: String): Observable<ApiDataResult<SmsTemplate>> {
        return if (templateType == TYPE_POST) {
            DispatchRepository.addPostTemplate(content, title)
        } else {
            DispatchRepository.addCourierSendTemplate(content, title)
        }
    }

    private fun getUpdateTemplateTask(id: Long, content: String, title: String): Observable<ApiDataResult<SmsTemplate>> {
        return if (templateType == TYPE_POST) {
            DispatchRepository.updatePostTemplate(id, content, title)
        } else {
            DispatchRepository.updateCourierSendTemplate(id, content, title)
        }
    }

    /**
     * Returns the server's template under EXTRA_RESULT_DATA with RESULT_OK; super.finish() skips
     * the unsaved-change check, which would otherwise see the edited text and reopen the exit
     * dialog.
     */
    private fun finishWhenSuccess(newTemplate: SmsTemplate?) {
        val intent = Intent().apply {
            putExtra(EXTRA_RESULT_DATA, newTemplate)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Unsubscribing both requests keeps their callbacks from touching views or the progress helper
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        fetchConfigTask?.unsubscribe()
        saveTemplateTask?.unsubscribe()
    }


    /**
     * Sends a new template, closing the screen with the result on success.
     */
    private fun addTemplate(content: String, title: String) {
        saveTemplateTask?.unsubscribe()
        saveTemplateTask = getAddTemplateTask(content, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<SmsTemplate>() {
                    override fun onStart() {
                        super.onStart()
                        progressHelper.show("正在添加模板...")
                    }

                    override fun onSuccess(t: SmsTemplate?) {
                        progressHelper.hide()
                        toast("添加成功")
                        finishWhenSuccess(t)
                    }

                    override fun onError(msg: String) {
                        progressHelper.hide()
                        // A serverCode of "502" is handled as missing real-name verification and
                        // opens the verification prompt instead of a toast.
                        if (serverCode == "502") {
                            showAuthIdentityDialog()
                        } else {
                            toast(msg.orDefault("添加失败"))
                        }

                    }
                })
    }


    /**
     * Sends the edited content and title for the given id; error handling matches addTemplate.
     */
    private fun updateTemplate(id: Long, content: String, title: String) {
        saveTemplateTask?.unsubscribe()
        saveTemplateTask = getUpdateTemplateTask(id, content, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<SmsTemplate>() {
                    override fun onStart() {
                        super.onStart()
                        progressHelper.show("正在编辑模板...")
                    }

                    override fun onSuccess(t: SmsTemplate?) {
                        progressHelper.hide()
                        toast("编辑成功")
                        finishWhenSuccess(t)
                    }

                    override fun onError(msg: String) {
                        progressHelper.hide()
                        if (serverCode == "502") {
                            showAuthIdentityDialog()
                        } else {
                            toast(msg.orDefault("编辑失败"))
                        }
                    }
                })
    }

    private fun hasTemplateContentChanged(): Boolean {

        // Compares trimmed text, so adding or removing only leading or trailing whitespace does
        // not count as a change.
        return initSmsTemplate != null && initSmsTemplate != etMessageProxy.text.toString().trim()
    }

    /**
     * Intercepts every finish path except the direct super.finish() calls, asking before unsaved
     * edits are lost.
     */
    override fun finish() {
        if (hasTemplateContentChanged()) {
            showExitConfirmDialog()
        } else {
            super.finish()
        }
    }

    /**
     * Runs action only on the positive button; the negative button or dismissal leaves the screen
     * unchanged.
     */
    private fun showConfirmDialog(action: () -> Unit) {
        MaterialDialog.Builder(this)
                .title("提示")
                .content("提交后,您的短信模板将进入人工审核状态。审核时间:工作日08:00 - 18:00")
                .negativeText("稍后")
                .positiveText("确认提交")
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onPositive(dialog: MaterialDialog?) {
                        super.onPositive(dialog)
                        action()
                    }
                }).build().show()
    }

    private fun showExitConfirmDialog() {
        MaterialDialog.Builder(this)
                .title("提示")
                .content("模板内容已修改,是否要保存?")
                .negativeText("取消")
                .positiveText("保存")
                .callback(object : MaterialDialog.ButtonCallback() {

                    // Discards the edits by calling the activity's super.finish(), which skips the
                    // change check.
                    override fun onNegative(dialog: MaterialDialog?) {
                        super.onNegative(dialog)
                        super@SmsTempEditActivity.finish()
                    }

                    // Saving goes through saveSmsTemplate, so the user still sees the review
                    // confirmation, and empty content only shows a toast and keeps the screen
                    // open.
                    override fun onPositive(dialog: MaterialDialog?) {
                        super.onPositive(dialog)
                        saveSmsTemplate()
                    }
                }).build().show()


    }

    /**
     * Wires the tag buttons per type. For SMS the package-code button is hidden and the company
     * and number buttons are dimmed and only show a toast. For other types the SMS-code button is
     * hidden and the other four insert their tags.
     */
    private fun initTagClickEvent() {
        if (templateType == TYPE_SMS) {
            findViewById<LinearLayout>(R.id.layout_package_code).visibility = View.GONE

            findViewById<LinearLayout>(R.id.layout_courier_company).alpha = 0.5f
            findViewById<LinearLayout>(R.id.layout_express_number).alpha = 0.5f

            findViewById<LinearLayout>(R.id.layout_courier_company).setOnClickListener {
                toast("当前模板暂不支持插入快递公司")
            }
            findViewById<LinearLayout>(R.id.layout_express_number).setOnClickListener {
                toast("当前模板暂不支持插入快递单号")
            }

            findViewById<LinearLayout>(R.id.layout_sms_code).setOnClickListener(onTagClickListener)
            findViewById<LinearLayout>(R.id.layout_send_link).setOnClickListener(onTagClickListener)

            // The labels set here must match the keys of contentMap in showPreviewDialog for the
            // preview to substitute them.
            findViewById<LinearLayout>(R.id.layout_sms_code).tag = TemplateEditTextProxy.getTag("短信编号")
            findViewById<LinearLayout>(R.id.layout_send_link).tag = TemplateEditTextProxy.getTag("寄件链接")

        } else {
            findViewById<LinearLayout>(R.id.layout_sms_code).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_courier_company).setOnClickListener(onTagClickListener)
            findViewById<LinearLayout>(R.id.layout_express_number).setOnClickListener(onTagClickListener)
            findViewById<LinearLayout>(R.id.layout_package_code).setOnClickListener(onTagClickListener)
            findViewById<LinearLayout>(R.id.layout_send_link).setOnClickListener(onTagClickListener)

            findViewById<LinearLayout>(R.id.layout_courier_company).tag = TemplateEditTextProxy.getTag("快递公司")
            findViewById<LinearLayout>(R.id.layout_express_number).tag = TemplateEditTextProxy.getTag("快递单号")
            findViewById<LinearLayout>(R.id.layout_package_code).tag = TemplateEditTextProxy.getTag("包裹编码")
            findViewById<LinearLayout>(R.id.layout_send_link).tag = TemplateEditTextProxy.getTag("寄件链接")

        }
    }

    @SuppressLint("PrivateResource")
    private fun showPreviewDialog() {
        // The dialog is shown before setContentView and the window settings are applied after it,
        // so the window exists when its layout, animation and gravity are set.
        val alertDialog = Dialog(this, R.style.CustomDialogStyle)
        alertDialog.setCancelable(true)
        alertDialog.show()

        alertDialog.setContentView(R.layout.dialog_lookup)

        val window = alertDialog.window!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(androidx.appcompat.R.style.AlertDialog_AppCompat)
        window.setGravity(Gravity.CENTER)

        val tvTip = window.findViewById<TextView>(R.id.tv_tip)
        val tvExpressCompany = window.findViewById<TextView>(R.id.tv_express_company)
        val layoutExpressCompany = window.findViewById<ViewGroup>(R.id.layout_express_company)
        val tvExpressNumber = window.findViewById<TextView>(R.id.tv_express_number)
        val layoutExpressNumber = window.findViewById<ViewGroup>(R.id.layout_express_number)
        val tvPackageCode = window.findViewById<TextView>(R.id.tv_package_code)
        val layoutPackageCode = window.findViewById<ViewGroup>(R.id.layout_package_code)
        val tvSmsCode = window.findViewById<TextView>(R.id.tv_sms_code)
        val layoutSmsCode = window.findViewById<ViewGroup>(R.id.layout_sms_code)
        val tvSendLink = window.findViewById<TextView>(R.id.tv_send_link)


        // Hides the preview rows for tags that the current type cannot insert, matching the
        // buttons hidden or disabled in initTagClickEvent.
        if (templateType == TYPE_SMS) {
            layoutExpressCompany.visibility = View.GONE
            layoutExpressNumber.visibility = View.GONE
            layoutPackageCode.visibility = View.GONE
        } else {
            layoutSmsCode.visibility = View.GONE
        }

        // Sample values come from the texts already in the dialog layout, while the send link uses
        // the fetched short link.
        val expressCompanyPreviewValue = tvExpressCompany.text.toString()
        val expressNumberPreviewValue = tvExpressNumber.text.toString()
        val packageCodePreviewValue = tvPackageCode.text.toString()
        val smsCodePreviewValue = tvSmsCode.text.toString()

        val contentMap: Map<String, String> = mapOf(
                Pair("快递公司", expressCompanyPreviewValue),
                Pair("快递单号", expressNumberPreviewValue),
                Pair("包裹编码", packageCodePreviewValue),
                Pair("寄件链接", sendShortLink ?: ""),
                Pair("短信编号", smsCodePreviewValue)
        )

        // The proxy replaces tags in the message with values from contentMap keyed by the same
        // labels used in initTagClickEvent.
        tvTip.text = etMessageProxy.getRealText(contentMap)
        tvSendLink.text = sendShortLink ?: ""

        window.findViewById<View>(R.id.close).setOnClickListener {
            alertDialog.dismiss()
        }

        // Submit only dismisses the preview, like close; saving happens only through the confirm
        // button.
        window.findViewById<View>(R.id.submit).setOnClickListener {
            alertDialog.dismiss()
        }
    }


    /**
     * Offers to open registration with "hasAccount" set to true; the template is not saved, and
     * the user must submit again afterwards.
     */
    private fun showAuthIdentityDialog() {

        MaterialDialog.Builder(this)
                .title("提示")
                .content("请先完成实名认证，才可以保存短信模板")
                .negativeText("稍后")
                .positiveText("现在去认证")
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onPositive(dialog: MaterialDialog?) {
                        super.onPositive(dialog)
                        val intent = Intent(this@SmsTempEditActivity, RegisterMainViewImpl::class.java)
                        intent.putExtra("hasAccount", true)
                        this@SmsTempEditActivity.startActivity(intent)
                    }
                })
                .build()
                .show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the signature editor triggers a refetch, so the new signature and
        // its length reach the counter.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SMS_SIGN_EDIT) {
            fetchConfigInfo()
        }
    }

    companion object {
        private const val REQUEST_CODE_SMS_SIGN_EDIT = 100
        private const val SMS_SIGN_DEFAULT = "快递100"

        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_RESULT_DATA = "extra_result_data"

        const val TYPE_SMS = 0
        const val TYPE_POST = 1

        /**
         * A null template opens the screen in create mode; a non-null one opens it in edit mode
         * for that template's id.
         */
        fun newIntent(context: Context, type: Int, smsTemplate: SmsTemplate? = null): Intent {
            return Intent(context, SmsTempEditActivity::class.java).putExtra(EXTRA_DATA, smsTemplate).putExtra(EXTRA_TYPE, type)
        }
    }

}
