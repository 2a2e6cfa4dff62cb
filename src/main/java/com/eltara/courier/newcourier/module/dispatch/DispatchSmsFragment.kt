/*
 * Batch SMS sending screen for a courier: the user enters recipient phones by typing, voice or
 * scanning, picks a message template, and sends in bulk. A RecyclerView holds two header views
 * (template editor with send controls, then the voice and scan input bar) above the phone rows.
 * All data lives in DispatchSmsViewModel; LiveData observers set up in initView push phone lists,
 * counts, templates and one-shot events back into the views. Recharge, protocol, auth, scan and
 * template pages are opened as separate activities, and onActivityResult feeds their results back
 * into the view model. Voice input is created lazily and released again in onPause.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.constants.WebHelper
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.extractMobile
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLongCenter
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.databinding.FragmentSmsSendBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.setting.UserAuthHelper
import com.eltara.courier.newcourier.module.dispatch.api.TemplateConfig
import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig
import com.eltara.courier.newcourier.module.dispatch.entity.NotificationTemplateData
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.template.SmsCodeDialog
import com.eltara.courier.newcourier.module.dispatch.template.TemplateEditTextProxy
import com.eltara.courier.newcourier.module.dispatch.template.TemplateSmsActivity
import com.eltara.courier.newcourier.module.dispatch.template.UserSmsTemplate
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.courier.sms.PhoneItem
import com.eltara.courier.stamp.bean.ActivityTipData
import com.eltara.courier.voice_re.ChineseNumber
import com.eltara.util.AppInfo
import com.eltara.util.ContextUtils
import com.eltara.util.SpannableUtil
import com.eltara.util.StringUtils
import com.eltara.widget.VolumeWaveView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.vellarex.baidu.asr.BaiDuVoiceRecognizer
import com.vellarex.baidu.asr.listener.IReCogListener
import kotlin.math.min
import com.eltara.courier.newcourier.module.dispatch.template.FLAG_TEMPLATE_ACTION_SELECT

/**
 * Depends on onCreate creating the view model and auth helper before initView registers its
 * observers; all observers use the fragment as lifecycle owner.
 */
class DispatchSmsFragment : EasyVBFragment<FragmentSmsSendBinding>() {

    companion object {

        /**
         * Request codes 100, 103 and 12 are distinct, so onActivityResult can route each result by
         * code alone.
         */
        private const val REQUEST_CODE_AUTH = 100

        private const val REQUEST_CODE_MESSAGE_PROTOCOL = 103

        /**
         * Attaches an empty argument bundle; the fragment reads no arguments itself.
         */
        fun newInstance(): DispatchSmsFragment {
            return DispatchSmsFragment().apply {
                arguments = Bundle()
            }
        }

        private const val REQUEST_CODE_MESSAGE_SHORT = 12
    }

    /**
     * Assigned in onCreate, before any view is built.
     */
    private lateinit var viewModel: DispatchSmsViewModel
    private lateinit var authHelper: UserAuthHelper

    /**
     * Set in onActivityCreated and used as the Context for the protocol and recharge intents.
     */
    private lateinit var mParent: FragmentActivity

    // 手机号列表
    private val phoneAdapter: DispatchSmsPhoneAdapter by lazy { DispatchSmsPhoneAdapter(requireContext()) }
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var mEtMessage: TemplateEditTextProxy
    private lateinit var mLayoutTemplate: View
    private lateinit var mTvMessageNum: TextView
    private lateinit var mTvMessageTips: TextView
    /**
     * Send button in the template header; its text is rebuilt in updateSMSCount and it is clicked
     * in code after the protocol page returns OK.
     */
    private lateinit var mBtnSend: TextView

    private lateinit var mLayoutRecognize: RelativeLayout
    private lateinit var mLineWaveVoice: VolumeWaveView
    private lateinit var mIvStopRecognize: ImageView
    private lateinit var mLayoutScanPhone: ViewGroup
    private lateinit var mBtnSmsCharge: TextView
    private lateinit var mLlDiscountContent: QMUIRoundLinearLayout
    private lateinit var mTvDiscountContent: TextView
    /**
     * Second editor inside the template header with its own send button, template slot and balance
     * line. showConfirmDialog reads its text and per-message count, not mEtMessage's.
     */
    private lateinit var notificationEditView: NotificationEditView
    private lateinit var mTvSelectTemplate: TextView


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSmsSendBinding {

        return FragmentSmsSendBinding.inflate(inflater, container, false)
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Each header view is added before the adapter is attached, so phone rows always follow
        // the template header and the input bar. alertPhoneError relies on this offset.
        myViewBinding.recyclerPhones.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        phoneAdapter.addHeaderView(createTemplateHeaderView(layoutInflater))
        phoneAdapter.addHeaderView(createMediaInputHeaderView(layoutInflater))
        myViewBinding.recyclerPhones.adapter = phoneAdapter

        // Global loading events: RUNNING shows a progress dialog, with a null message shown as
        // empty text; any other status hides it.
        viewModel.globalLoading.observe(this, EventObserver {
            if (it.status == Status.RUNNING) {
                showProgress(it.msg ?: "")
            } else {
                hideProgress()
            }
        })
        viewModel.phoneItems.observe(this, Observer {
            phoneAdapter.submitList(it ?: emptyList())
        })
        // A change in valid phone count and a change in SMS balance both lead to the same
        // recalculation of the send button text and balance line.
        viewModel.validPhoneCount.observe(this, Observer {
            updateSMSCount()
        })
        viewModel.smsLeftCount.observe(this, Observer {
            updateSMSCount()
        })

        viewModel.actData.observe(this, Observer {
            processActData(it)
        })

        viewModel.smsCodeEnable.observe(this, Observer {
            phoneAdapter.enableSmsCode(it ?: false)
        })

        // The view model asks for protocol consent by event; the result returns through
        // REQUEST_CODE_MESSAGE_PROTOCOL and resends automatically.
        viewModel.eventAgreeProtocol.observe(this, EventObserver {
            startActivityForResult(
                Intent(mParent, ActivityMessageProtocol::class.java),
                REQUEST_CODE_MESSAGE_PROTOCOL
            )
        })
        viewModel.eventShowAuthTip.observe(this, EventObserver {
            ManagerAuthHelper.showAuthTip(this, 1, REQUEST_CODE_AUTH)
        })

        viewModel.eventConfirmSend.observe(this, EventObserver {
            showConfirmDialog(it)
        })
        viewModel.eventAlertPhoneError.observe(this, EventObserver {
            alertPhoneError(it)
        })
        viewModel.errorPhones.observe(this, Observer {
            phoneAdapter.notifyPhoneErrors(it ?: emptyList())
        })
        //phoneListener
        phoneAdapter.setOnPhoneChangedListener { id, content ->
            viewModel.onPhoneChanged(id, content)
        }
        //codeListener
        phoneAdapter.setOnCodeClickListener {
            showSmsCodeDialog(it)
        }
        //deleteListener
        phoneAdapter.setOnDeleteClickListener {
            viewModel.deletePhoneItem(it)
        }

        // Sign and short-link lengths go to the editor whenever the template config changes. The
        // sign is measured with its brackets, so a three-character sign counts as five.
        TemplateConfig.observe(this, Observer {
            val workerShortLink = TemplateConfig.workerShortLink
            val smsSign = TemplateConfig.smsSign
            mEtMessage.setSmsSignLength("【$smsSign】".length, false)
            mEtMessage.setSmsLinkLength(workerShortLink.length, true)
        })

        // Non-null SMS templates are wrapped with a title and a callback that opens the template
        // picker, then the send counts are recalculated because the message page count may change.
        viewModel.smsTmp.observe(this, NoNullObserver {
            dealTemplateData(NotificationTemplateData("短信模板", it) {
                gotoSelectTemplatePage()
            })
            updateSMSCount()
        })
        viewModel.notificationType.observe(this, NoNullObserver {
            dealNotificationTypeShow(it)
        })

        viewModel.showSmsNoEnoughTipEvent.observe(this, EventObserver {
            showSmsNoEnoughDialog()
        })
        viewModel.showFaceAuthTipEvent.observe(this, EventObserver {
            showFaceAuthDialog(it)
        })

        // The banner text ends with a coloured call to action. Its visibility is set separately by
        // checkHasFaceAuth.
        myViewBinding.tvAuthTip.text = SpannableStringBuilder().append("9 月 1 日开始，需完成实人认证后才可以使用短信功能请尽快完成认证，")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "点此完成认证>>"))
        myViewBinding.tvAuthTip.setOnClickListener {
            // Managers first have ID auth checked. If it passes they get a toast and the face-auth
            // banner is re-evaluated; otherwise they are sent to ID card auth. Non-managers only
            // see the staff tip.
            if (LoginData.isManager()) {
                authHelper.checkHasIDAuth(true) {
                    if (it) {
                        showToast("恭喜，您现在可以继续使用短信通知功能了～")
                        checkHasFaceAuth()
                    } else {
                        AppRouter.navToIdCardAuthToNext(this, 0)
                    }
                }

            } else {
                ManagerAuthHelper.showAuthTipToStaff(requireActivity())
            }

        }
    }

    /**
     * The one error code compared here sends any role to the staff tip. For other codes, managers
     * get a two-button alert whose confirm action receives the code and this fragment, and
     * everyone else gets the staff tip.
     */
    private fun showFaceAuthDialog(errorCode: String) {
        if (TextUtils.equals(errorCode, "40113")) {
            ManagerAuthHelper.showAuthTipToStaff(requireActivity())
        } else {
            if (LoginData.isManager()) {
                requireActivity().showAlert2(
                    "温馨提示",
                    "9 月 1 日开始，需完成实人认证后才可以使用短信功能。请先完成认证。",
                    "去认证",
                    FaceAuthDialogConfirmAction(errorCode, this),
                    "跳过，暂不使用",
                    FaceAuthDialogSkipAction
                )?.setTextSize(null, 16f, 15f, 15f)?.setGravity(
                    null, Gravity.START
                )
            } else {
                ManagerAuthHelper.showAuthTipToStaff(requireActivity())
            }

        }

    }

    /**
     * index is a position in the phone list, and -1 means no row to scroll to. It is shifted by
     * the header count because both header views come first, so with two headers, index 0 scrolls
     * to adapter position 2. The tip dialog appears either way.
     */
    private fun alertPhoneError(index: Int) {
        if (index != -1) {
            myViewBinding.recyclerPhones.scrollToPosition(phoneAdapter.headerLayoutCount + index)
        }
        context?.apply {
            showTip(
                "提示",
                "您输入的部分客户号码有误,请修改后再发送（红色标注的号码为有误号码）",
                "去修改"
            )
        }
    }

    /**
     * Returns without any dialog when no user template is loaded.
     */
    private fun showConfirmDialog(items: List<PhoneItem>) {

        val smsTemplate = UserSmsTemplate.value ?: return

        // Estimated cost is recipients times per-message SMS count, doubled for double-spend
        // notification types. For example, 4 recipients at 2 SMS each with double spend gives 16;
        // when no type is set yet it falls back to 8.
        val codeNumber = viewModel.notificationType.value?.let {
            if (it.isDoubleSpend())
                items.size * notificationEditView.getSingleSmsNumber() * 2
            else
                items.size * notificationEditView.getSingleSmsNumber()
        } ?: items.size * notificationEditView.getSingleSmsNumber()
        context?.apply {
            val content = SpannableStringBuilder()
                .append("共发送").append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02),
                        items.size.toString()
                    )
                )
                .append("条通知给客户\n")
                .append(SpannableUtil.color(color(R.color.grey_c3c3c3), "(成功后预计扣"))
                .append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02),
                        codeNumber.toString()
                    )
                )
                .append(SpannableUtil.color(color(R.color.grey_c3c3c3), "条费用)"))
            showAlert("温馨提示", content, getString(R.string.op_cancel), null, "确定发送", {
                // A template with null text is compared as an empty string.
                val sms = smsTemplate.sms ?: ""
                // 内容未改动时才带上模板 id
                val templateId = if (sms == notificationEditView.getEtMessageProxy().getText())
                    smsTemplate.id.toString() else null
                // The text is read again at confirm time, so edits made while the dialog is open
                // are what gets sent.
                viewModel.sendSmsBatch(templateId, notificationEditView.getEtMessageProxy().getText())
            })
        }
    }

    /**
     * Shows both SMS and cloud-call balances from the view model, with a button that opens the
     * recharge container.
     */
    private fun showSmsNoEnoughDialog() {
        context?.apply {
            val content = SpannableStringBuilder().append("余额不足请先充值\n短信：")
                .append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02),
                        viewModel.smsLeftCountFirst.toString()
                    )
                )
                .append("条\n云呼：")
                .append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02),
                        viewModel.yunHuLeftCount.toString()
                    )
                )
                .append("条")
            showAlert("温馨提示", content, getString(R.string.op_cancel), null, "立即充值", {
                startActivity(ActivityMessageContainer.newIntent(requireContext()))
            })
        }
    }

    /**
     * Only an explicit show value of 0 hides the promotion banner. A null payload takes the
     * visible branch, and its click opens an empty URL.
     */
    private fun processActData(actData: ActivityTipData?) {
        val b = actData?.show == 0
        if (b) {
            mLlDiscountContent.visibility = View.GONE
        } else {
            mLlDiscountContent.visibility = View.VISIBLE
            // The tip is HTML, so markup in it renders as styled text.
            mTvDiscountContent.text = Html.fromHtml(actData?.tip)
            mLlDiscountContent.setOnClickListener {
                JAnalyticsUtil.countEvent("message_sent_materials_promotions")
                WebHelper.openWeb(context, actData?.url ?: "")
            }
        }

    }

    /**
     * Creates the recognizer only once; after releaseBaiDuRecognizer sets it to null, the next
     * voice start builds a fresh one.
     */
    private fun initBaiDuRecognizer() {
        if (baiDuVoiceRecognizer == null) {
            baiDuVoiceRecognizer =
                BaiDuVoiceRecognizer(object : IReCogListener {
                    override fun onResult(result: String): Boolean {
                        // Every result is reported to recognizerCount with the device model and a
                        // scene label, before it is checked for a number.
                        BaiDuVoiceRecognizer.recognizerCount(
                            AppInfo.getDeviceModel(),
                            result,
                            "短信派件"
                        )
                        if (!TextUtils.isEmpty(result)) {
                            // Spoken Chinese digits are turned into digits first, and then a
                            // mobile number is extracted from that text.
                            val chineseNumber = ChineseNumber.getChineseNumber(result)
                            val extractNum = chineseNumber.extractMobile()
                            if (!TextUtils.isEmpty(extractNum)) {
                                // On a hit the number is shown grouped, e.g. 13812345678 as
                                // 138-1234-5678, then added through the view model. Only this path
                                // returns true.
                                toastCustom(formatPhoneNumStyle(extractNum))
                                viewModel.addPhone(extractNum)
                                return true
                            } else {
                                if (StringUtils.isNumber(extractNum)) {
                                    toastCustom("识别错误\n${extractNum}")
                                } else {
                                    toast("识别错误,请说出手机号码")
                                }
                            }
                        }
                        return false
                    }
                    override fun onPartialResult(result: String, isLast: Boolean) {}
                    override fun onVolumeChanged(percent: Int, volume: Int) {
                        // Scales percent by two thirds and caps it at 100 before normalising to
                        // 0..1. For example, percent 60 gives 0.4, and percent 150 caps to 1.0.
                        mLineWaveVoice.setVolume(
                            min(100f, percent.toFloat() * 2 / 3) / 100
                        )
                    }

                    override fun onBeginOfSpeech() {
                        mLineWaveVoice.setText("请说出手机号")
                        mLineWaveVoice.resetList()
                    }

                    override fun onEndOfSpeech() {
                        mLineWaveVoice.setText("正在识别手机")
                    }

                    // Only codes 2 and 4 get handling here: a network toast, or an
                    // unsupported-version dialog. Both also stop recognition, and any other code
                    // is ignored.
                    override fun onRecognizerError(errorCode: Int, subErrorCode: Int) {
                        when (errorCode) {
                            2 -> {
                                toast("网络连接失败,请检查网络连接")
                                stopVoiceRecognize()
                            }
                            4 -> {
                                AlertDialog.Builder(context!!)
                                    .setTitle("温馨提示")
                                    .setMessage("当前版本不支持语音识别输入,\n请下载最新版本客户端")
                                    .setPositiveButton("我知道了") { di, _ ->
                                        di.dismiss()
                                    }.show()
                                stopVoiceRecognize()
                            }

                        }
                    }
                }, true)
        }

    }

    /**
     * Safe to call twice: onPause and onDestroy both call it, and the null check turns the second
     * call into a no-op.
     */
    private fun releaseBaiDuRecognizer() {
        baiDuVoiceRecognizer?.let {
            it.release()
            baiDuVoiceRecognizer = null
        }
    }

    /**
     * Null until first voice input, and again after release.
     */
    private var baiDuVoiceRecognizer: BaiDuVoiceRecognizer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(DispatchSmsViewModel::class.java)
        authHelper = UserAuthHelper().also { it.bind(requireActivity()) }
        // User template changes are observed from onCreate, so each update swaps between the
        // template editor and the select prompt.
        UserSmsTemplate.observe(this, Observer {
            dealWithTemplate(it)
        })

    }

    /**
     * Opens the dialog prefilled with the current code rule and the row's code. On confirm, the
     * rule, code, row id and the dialog's third flag go back to the view model.
     */
    private fun showSmsCodeDialog(item: PhoneItem) {
        val codeRule = viewModel.codeRule
        SmsCodeDialog().rule(codeRule).code(item.code).confirmListener { rule, code, only ->
            viewModel.setCodeRule(rule, code, item.id, only)
        }.show(childFragmentManager, null)
    }

    /**
     * Binds every template-header field; they are lateinit, so this must run before
     * updateSMSCount, setMessageCount or dealWithTemplate touch them.
     */
    private fun createTemplateHeaderView(inflater: LayoutInflater): View {
        val headerView =
            inflater.inflate(
                R.layout.layout_message_model,
                myViewBinding.recyclerPhones,
                false
            )

        mBtnSend = headerView.findViewById(R.id.tv_send_sms)
        mBtnSmsCharge = headerView.findViewById(R.id.btn_sms_charge)
        mTvMessageNum = headerView.findViewById(R.id.tv_num)
        mTvSelectTemplate = headerView.findViewById(R.id.tv_select_template)
        mLayoutTemplate = headerView.findViewById(R.id.layout_template)
        mTvMessageTips = headerView.findViewById(R.id.tv_message_tips)
        mLlDiscountContent = headerView.findViewById(R.id.discount_ll_content)
        mTvDiscountContent = headerView.findViewById(R.id.discount_tv_content)
        mEtMessage = TemplateEditTextProxy(headerView.findViewById<EditText>(R.id.et_message))
        // The header send button sends mEtMessage's text trimmed, while the notificationEditView
        // send path below sends its own text untrimmed.
        mBtnSend.setOnClickListener { checkAndBatchSendSms() }
        mBtnSmsCharge.setOnClickListener {
            startActivity(ActivityMessageContainer.newIntent(mParent))
        }
        mTvSelectTemplate.setOnClickListener { gotoSelectTemplatePage() }
        val contentLayout = headerView.findViewById<LinearLayout>(R.id.layout_message)
        // Letting the container take focus lets focus move off the EditText inside the list.
        contentLayout.isFocusable = true
        contentLayout.isFocusableInTouchMode = true

        // The editor's count callback drives the character counter and, through setMessageCount,
        // the send totals.
        mEtMessage.setOnCountChangeListener { count: Int ->
            setMessageCount(count)
        }
        // Each edit re-checks whether the text contains the SMS code marker.
        mEtMessage.addTextChangedListener(IsShowCodeWatcher())
        headerView.findViewById<TextView>(R.id.btn_change_message)
            .setOnClickListener { gotoSelectTemplatePage() }
        notificationEditView = headerView.findViewById(R.id.notificationEditView)
        notificationEditView.setTemplateEtClickListener { }
        notificationEditView.setNotificationTypeClick {
            startActivity(NotificationSettingActivity.newIntentForCourier(requireContext()))
        }
        notificationEditView.dealSendButtonShow(true) {
            viewModel.checkAndBatchSendSms(notificationEditView.getEtMessageProxy().getText())
        }
        // Starts with an empty notification template slot whose change action opens the template
        // picker.
        dealTemplateData(NotificationTemplateData("通知模板", null) {
            gotoSelectTemplatePage()
        })

        // 按下时阻止父布局拦截触摸事件，抬起时恢复
        notificationEditView.getEtView().setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
        return headerView
    }

    //核查条件，
    private fun checkAndBatchSendSms() {
        activity?.hideKeyboard()
        val msg = mEtMessage.getText().trim()
        viewModel.checkAndBatchSendSms(msg)
    }

    /**
     * Used both for the initial empty slot and for every SMS template from the view model; the
     * change-template action is set again each time.
     */
    private fun dealTemplateData(templateData: NotificationTemplateData) {
        notificationEditView.setSingleTemplate(templateData)
        notificationEditView.dealChangeTemplateShow(true) {
            gotoSelectTemplatePage()
        }
    }

    /**
     * The type description is shown in blue with a trailing arrow. Text input stays enabled only
     * while that description is exactly the SMS label.
     */
    private fun dealNotificationTypeShow(it: PkgInputNotificationConfig) {
        val text = SpannableStringBuilder()
            .append("通知方式：")
            .append(
                SpannableUtil.color(
                    color(R.color.blue_317ee7),
                    it.getCurrentTypeDesc() + " >"
                )
            )
        notificationEditView.setNotificationType(text)
        notificationEditView.dealTimingSignShow(it.timingOpen)
        notificationEditView.setTemplateEtInputEnable(it.getCurrentTypeDesc() == "短信")
    }


    /**
     * Only forwards to the view model; the adapter learns of the change through the smsCodeEnable
     * observer in initView.
     */
    private fun enableSmsCode(smsCodeEnable: Boolean) {
        viewModel.enableSmsCode(smsCodeEnable)
    }

    /**
     * A non-null template shows the editor and loads its text, with null text loaded as empty.
     * Null shows the select prompt and turns code insertion off.
     */
    private fun dealWithTemplate(template: SmsTemplate?) {
        if (null != template) {
            mTvSelectTemplate.visibility = View.GONE
            mLayoutTemplate.visibility = View.VISIBLE
            mEtMessage.setText(template.sms ?: "")
        } else {
            mTvSelectTemplate.visibility = View.VISIBLE
            mLayoutTemplate.visibility = View.GONE
            enableSmsCode(false)
        }
    }

    /**
     * Builds the voice and scan input bar. Tapping the recognition overlay or its stop icon both
     * end voice input.
     */
    private fun createMediaInputHeaderView(inflater: LayoutInflater): View {
        val headContactLabel =
            inflater.inflate(
                R.layout.layout_message_contact_label,
                myViewBinding.recyclerPhones,
                false
            )
        mLineWaveVoice = headContactLabel.findViewById(R.id.line_wave_voice)
        mLayoutRecognize = headContactLabel.findViewById(R.id.rl_recognize)
        mLayoutRecognize.isClickable = true
        mLayoutRecognize.setOnClickListener { stopVoiceRecognize() }
        mIvStopRecognize = headContactLabel.findViewById(R.id.iv_stop_recognize)
        mIvStopRecognize.setOnClickListener { stopVoiceRecognize() }
        headContactLabel.findViewById<LinearLayout>(R.id.ll_voice_input).setOnClickListener {
            JAnalyticsUtil.countEvent("message_sent_speechinput_btn_click-click")
            startVoiceRecognize()
        }
        mLayoutScanPhone = headContactLabel.findViewById(R.id.rl_scan_phone)
        mLayoutScanPhone.setOnClickListener {
            JAnalyticsUtil.countEvent("message_sent_scaninput_btn-click")
            gotoScanPhonePage()
        }
        return headContactLabel

    }

    /**
     * Tiers follow 70 characters per SMS: up to 70 gives no tip, 71–140 two messages, 141–210
     * three, and above 210 an over-limit warning. For example, 150 characters shows the
     * three-message tip and an orange "150/70".
     */
    private fun setMessageCount(count: Int) { // 短信内容统计字符
        when {
            count > 210 -> {
                mTvMessageTips.text = "字数超过最大限制"
            }
            count > 140 -> {
                mTvMessageTips.text = "预计按3条短信计费"
            }
            count > 70 -> {
                mTvMessageTips.text = "预计按2条短信计费"
            }
            else -> {
                mTvMessageTips.text = ""
            }
        }
        val builder = SpannableStringBuilder()
        if (count > 70) {
            builder.append(
                SpannableUtil.color(
                    ContextCompat.getColor(
                        ContextUtils.getContext(),
                        R.color.font_color_orange
                    ),
                    count.toString()
                )
            )
        } else {
            builder.append(
                SpannableUtil.color(
                    ContextCompat.getColor(
                        ContextUtils.getContext(),
                        R.color.font_color_blue
                    ),
                    count.toString()
                )
            )
        }
        // The denominator is always 70, even once the text spans several messages.
        builder.append("/").append("70")
        mTvMessageNum.text = builder
        // Page count may have changed, so the send button and balance line are rebuilt.
        updateSMSCount()
    }

    /**
     * Colours only the first occurrence of colorText and returns the plain text if it is absent.
     * For example, in the text built for 5 remaining messages, the five-character recharge link
     * starts at index 7, so the span covers 7..12.
     */
    private fun getSpannableStringBuilder(
        totalText: String,
        colorText: String,
        colorId: Int
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(totalText)
        val index = totalText.indexOf(colorText)
        if (index == -1) {
            return spannableStringBuilder
        }
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                color(colorId)
            ), index, index + colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    override fun onResume() {
        super.onResume()
        JAnalyticsUtil.countEvent("message_sent_pageview")

        // Both are refreshed on every resume, so returning from the auth or recharge pages updates
        // the banner and balances.
        checkHasFaceAuth()
        refreshSmsLeftCount()
    }

    /**
     * The auth banner's visibility follows the helper's callback.
     */
    private fun checkHasFaceAuth() {
        authHelper.checkIsShowFaceAuthTip(false) {
            if (it) {
                myViewBinding.tvAuthTip.visible()
            } else {
                myViewBinding.tvAuthTip.gone()
            }
        }

    }

    private fun refreshSmsLeftCount() {
        viewModel.refreshSmsLeftCount()
    }

    /**
     * Voice input is stopped and the recognizer released when the page leaves the foreground;
     * pending handler work is cleared as well.
     */
    override fun onPause() {
        super.onPause()
        stopVoiceRecognize()
        handler.removeCallbacksAndMessages(null)
        releaseBaiDuRecognizer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseBaiDuRecognizer()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mParent = requireActivity()
    }

    /**
     * Scanned numbers return as a string array under REQUEST_CODE_MESSAGE_SHORT.
     */
    private fun gotoScanPhonePage() {
        val intent = Intent(activity, ScanPhoneActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_MESSAGE_SHORT)
    }

    internal fun gotoSelectTemplatePage() {
        val intent = TemplateSmsActivity.newIntent(
            requireContext(),
            FLAG_TEMPLATE_ACTION_SELECT
        )
        startActivity(intent)
    }

    /**
     * Everything runs inside the RECORD_AUDIO permission callback: the overlay slides in, the wave
     * view starts, then the recognizer is built if needed and started.
     */
    private fun startVoiceRecognize() {
        PermissionTools.request(this, Manifest.permission.RECORD_AUDIO) {
            mLayoutRecognize.visibility = View.VISIBLE
            mLayoutRecognize.animation = AnimationUtils.loadAnimation(
                ContextUtils.getContext(), R.anim.fragment_slide_right_enter
            )
            mLineWaveVoice.startRecord()
            initBaiDuRecognizer()
            baiDuVoiceRecognizer?.start()
        }
    }

    /**
     * Cancels rather than releases, so the same recognizer can be started again until onPause
     * releases it.
     */
    private fun stopVoiceRecognize() {
        mLayoutRecognize.visibility = View.GONE
        mLineWaveVoice.stopRecord()
        baiDuVoiceRecognizer?.cancel()
    }

    /**
     * Empty text shows no toast.
     */
    private fun toastCustom(text: String) {
        if (!TextUtils.isEmpty(text)) {
            toastLongCenter(text)
        }
    }

    /**
     * 更新手机号后需要更新费用
     */
    private fun updateSMSCount() {
        // The header button counts SMS pages: valid phones times pages per message. For example, 3
        // phones at 2 pages gives 6; with 5 SMS left, 5 < 6 selects the red not-enough text.
        val onceSmsCount = mEtMessage.getMessagePage()
        val needSmsCount = viewModel.validCount * onceSmsCount
        val codeNumber = if (needSmsCount > 0) "发送（" + (needSmsCount) + "条）" else "发送"
        // 短信按钮字体 随手机号变化
        mBtnSend.text = codeNumber
        val smsLeftCount = viewModel.smsLeftCountFirst
        val yunHuLeftCount = viewModel.yunHuLeftCount
        if (smsLeftCount < needSmsCount) {
            smsNotEnough(smsLeftCount)
        } else {
            smsEnough(smsLeftCount)
        }
        // The notificationEditView button counts notifications instead: valid phones, doubled for
        // double-spend types. For example, 3 phones give 6 or 3, and 0 shows plain send text.
        val ll = (viewModel.notificationType.value?.isDoubleSpend())?.let {
            if (it)
                viewModel.validCount * 2
            else
                viewModel.validCount
        } ?: viewModel.validCount
        notificationEditView.setSendButtonContent(if (ll == 0) "发送" else "发送(${ll}条)")
        notificationEditView.setSmsLastContent(
            SpannableStringBuilder()
                .append("短信")
                .append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02), smsLeftCount.toString()
                    )
                )
                .append("条")
                .append("/云呼")
                .append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02), yunHuLeftCount.toString()
                    )
                )
                .append("条，")
                .append(SpannableUtil.color(color(R.color.blue_317ee7), "去充值 >"))
        )
    }

    /**
     * Balance text with a red recharge link.
     */
    private fun smsNotEnough(smsLeftCount: Int) {
        val text = "剩余短信" + smsLeftCount + "条，余额不足请充值>>"
        val spannableStringBuilder =
            getSpannableStringBuilder(text, "余额不足请充值>>", R.color.red_ff0000)
        mBtnSmsCharge.text = spannableStringBuilder
    }

    /**
     * Balance text with a blue recharge link.
     */
    private fun smsEnough(smsLeftCount: Int) {
        val text = "剩余短信" + smsLeftCount + "条，去充值>>"
        val spannableStringBuilder =
            getSpannableStringBuilder(text, "去充值>>", R.color.blue_kuaidi100)
        mBtnSmsCharge.text = spannableStringBuilder
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // After the protocol page returns OK, the protocol is marked as read and the header
            // send button is clicked in code, so the send check runs again without another tap.
            REQUEST_CODE_MESSAGE_PROTOCOL -> if (resultCode == Activity.RESULT_OK) {
                viewModel.hadReadSendSmsProtocol()
                mBtnSend.performClick()
            }
            REQUEST_CODE_MESSAGE_SHORT -> {
                // A missing intent or extra becomes an empty list, and an empty list adds nothing.
                val result =
                    data?.getStringArrayExtra("extra_result_data")
                        ?.toList()
                        ?: emptyList()
                if (result.isNotEmpty()) {
                    viewModel.addPhones(result)
                }
            }
            REQUEST_CODE_AUTH -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result marks manager auth as passed; other results leave the
                    // status unchanged.
                    ManagerAuthStatus.value = true
                }
            }
        }
    }

    /**
     * Groups the number 3-4-rest; the input needs at least 7 characters or substring throws. For
     * example, 13812345678 becomes 138-1234-5678.
     */
    private fun formatPhoneNumStyle(number: String): String {
        val first = number.substring(0, 3)
        val second = number.substring(3, 7)
        val last = number.substring(7, number.length)
        return "$first-$second-$last"
    }



    /**
     * Runs after every edit, so the code button state tracks whether the message currently
     * contains the code marker.
     */
    private inner class IsShowCodeWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            val smsEnable = mEtMessage.isContainsSmsCode()
            enableSmsCode(smsEnable)
        }
    }

}
