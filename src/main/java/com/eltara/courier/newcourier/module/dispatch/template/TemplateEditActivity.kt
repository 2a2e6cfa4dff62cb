/*
 * Provides an Android screen for creating or editing an SMS template, with its behaviour supplied
 * by a TemplateEditType strategy chosen from the launch intent. In onCreate the intent is read
 * first, then the text editor proxy and tag list are built, and only then do the config and
 * auth-status observers start, because both call into that proxy and view state. Shop info,
 * signature and link lengths come from TemplateConfig and feed the proxy's character counting.
 * Saving runs an auth check, then a confirmation dialog, then a coroutine that creates or updates
 * the template and returns it as the activity result. finish is overridden so that unsaved edits
 * raise an exit prompt.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchTemplateEditActivityBinding
import com.eltara.courier.newcourier.module.dispatch.ManagerAuthHelper
import com.eltara.courier.newcourier.module.dispatch.ManagerAuthStatus
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.TemplateConfig
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.ui.ActivityMessageTemplateDesc
import com.eltara.util.ContextUtils
import com.eltara.util.SpannableUtil
import com.eltara.util.StringUtils
import java.util.ArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 短信模板编辑页
 */
class TemplateEditActivity : BaseViewBindingActivity<DispatchTemplateEditActivityBinding>() {

    /**
     * Bound to viewBind.templateTagRvList in initData; it is filled with whatever tag list the
     * current edit type returns.
     */
    private lateinit var mAdapter: TemplateTagAdapter
    /**
     * Wraps viewBind.etMessage and is built in initData. It must exist before the TemplateConfig
     * observer runs, because updateConfigInfo pushes lengths into it.
     */
    private lateinit var mEtMessageProxy: TemplateEditTextProxy
    /**
     * Trimmed message text captured right after any existing template is loaded, so later edits
     * can be compared against it. hasTemplateContentChanged treats null as unchanged.
     */
    private var mInitSmsTemplate: String? = null
    /**
     * Shop mobile shown on screen. It can contain "*", and in that case the shop-info click first
     * fetches the plaintext value.
     */
    private var mMobile: String? = null
    private var mPickAddress: String? = null
    private var mSendShortLink: String? = null
    private var mSmsSign: String? = null
    /**
     * Template passed in through "extra_data". Null means create mode; non-null means its id is
     * sent to updateTemplate on save.
     */
    var template: SmsTemplate? = null
    /**
     * Strategy that decides the title, tags, visible sections, preview tags and the create and
     * update calls. It is assigned in dealIntentData before any other use.
     */
    private lateinit var templateEditType: TemplateEditType

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones on this scope. The scope is
     * cancelled in onDestroy so no coroutine outlives the activity.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }
    private val managerAuthHelper: ManagerAuthHelper by lazy {
        ManagerAuthHelper()
    }


    /**
     * Used by the base activity to supply viewBind.
     */
    override fun createViewBinding() = DispatchTemplateEditActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so templateEditType and template are set before initData reads them.
        dealIntentData()

        initData()
        initListener()

        // Each config emission refreshes the sign, link, address and mobile fields. It rewrites
        // the shop TextViews and hands their lengths to updateConfigInfo so the character count
        // includes them. Mobile falls back to an empty string.
        TemplateConfig.observe(this, Observer {
            templateEditType.apply {
                mSmsSign = getSmsSign()
                mSendShortLink = getSendLink()
                mPickAddress = getPickAddress()
                mMobile = getMobile() ?: ""
                viewBind.templateShopTvPhone.setText(mMobile ?: "")
                viewBind.templateShopTvAddress.setText(mPickAddress ?: "")
                updateConfigInfo(mSmsSign, mSendShortLink, mPickAddress, mMobile)
            }
        })
        // Requests fresh config. It is called again when the sign or shop editors return
        // RESULT_OK.
        TemplateConfig.update()


        // True hides the float bar. False shows it as a banner whose button opens ID-card
        // authentication under REQUEST_CODE_AUTH. The visibility change is animated by
        // beginDelayedTransition.
        ManagerAuthStatus.observe(this, NoNullObserver {
            TransitionManager.beginDelayedTransition(viewBind.floatBar.root)
            if (it) {
                viewBind.floatBar.root.gone()
            } else {
                with(viewBind) {
                    floatBar.root.visible()
                    val root = floatBar.root
                    root.findViewById<TextView>(R.id.tv_title).setText("自定义短信模板，需完成实名认证")
                    root.findViewById<Button>(R.id.btn_action).apply {
                        setText("去完成 >")
                        setOnClickListener {
                            //前往实名认证页面
                            ManagerAuthHelper.navToIdCardAuth(
                                this@TemplateEditActivity,
                                REQUEST_CODE_AUTH
                            )
                        }
                    }
                }
            }
        })
        // Kicks off the status fetch that eventually drives the observer above.
        managerAuthHelper.refreshAuthStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending create, update and shop-info coroutines, and the helper's own work, once
        // the screen is gone.
        uiScope.cancel()
        managerAuthHelper.cancel()
    }

    private fun dealIntentData() {
        // A missing "extra_type" defaults to EDIT_TYPE_MODIFY (1), which createType maps to
        // SmsTemplateEdit.
        templateEditType = intent.getIntExtra("extra_type", EDIT_TYPE_MODIFY).run {
            createType(this)
        }
        template = intent?.getSerializableExtra("extra_data") as SmsTemplate?
    }

    /**
     * Only 1, 2 and 4 are accepted. Any other value, including EDIT_TYPE_CREATE (0), throws
     * IllegalArgumentException and aborts onCreate.
     */
    private fun createType(type: Int): TemplateEditType {
        return when (type) {
            1 -> SmsTemplateEdit()
            2 -> PostInnerTemplateEdit()
            4 -> OtherTemplateEdit()
            else -> throw IllegalArgumentException()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens are ignored entirely.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The sign or shop info may have changed, so config is reloaded and the observer
            // recomputes the lengths.
            REQUEST_CODE_SMS_SIGN_EDIT, REQUEST_CODE_SHOP_INFO_EDIT -> TemplateConfig.update()
            // Returning from authentication with RESULT_OK marks the manager as authenticated
            // through ManagerAuthHelper.setAuthStatus(true).
            REQUEST_CODE_AUTH -> ManagerAuthHelper.setAuthStatus(true)
            else -> {}
        }
    }

    /**
     * 初始化数据，页面ui
     */
    private fun initData() {
        // The title depends on whether a template was passed in: null gives EDIT_TYPE_CREATE (0),
        // otherwise EDIT_TYPE_MODIFY (1).
        val templateType = if (template == null) {
            EDIT_TYPE_CREATE
        } else {
            EDIT_TYPE_MODIFY
        }
        viewBind.toolbar.titleView.setText(templateEditType.getToolbarTitle(templateType))

        //初始化短信内容编辑框
        mEtMessageProxy = TemplateEditTextProxy(viewBind.etMessage).apply {
            // Each count change updates both the "n/limit" label and the billing hint.
            setOnCountChangeListener { totalCount ->
                showSmsCount(totalCount)
                showSmsCountTip(totalCount)
            }
        }
        // Only in modify mode is the existing name and body loaded. Null fields become empty
        // strings.
        template?.let {
            viewBind.etTitle.setText(template?.name ?: "")
            mEtMessageProxy.setText(template?.sms ?: "")
        }
        // Taken after setText so the baseline holds the loaded body; in create mode it is the
        // trimmed empty text.
        mInitSmsTemplate = mEtMessageProxy.getText().trim().toString()

        //短信标签
        mAdapter = TemplateTagAdapter(this)
        viewBind.templateTagRvList.run {
            layoutManager = LinearLayoutManager(this@TemplateEditActivity, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
        }
        // The tags receive onTagClickListener, which inserts each tag's text at the cursor. An
        // empty list hides the whole tag section.
        val templateTagList = templateEditType.getTemplateTagList(onTagClickListener)
        if (templateTagList.isNotEmpty()) {
            mAdapter.replaceData(templateTagList)
            viewBind.templateTagLlContent.visible()
        } else {
            viewBind.templateTagLlContent.gone()
        }
        dealViewVisibility()

        viewBind.templateTvTip.setText(templateEditType.getTemplateTip() ?: "")
    }

    /**
     * The sign length counts the brackets added here, so the sign "ABC" becomes "【ABC】" with
     * length 5. The sign length is passed to the proxy with false and the link, address and phone
     * lengths with true.
     */
    private fun updateConfigInfo(smsSign: String?, sendLink: String?, address: String?, mobile: String?) {
        viewBind.tvSign.text = "【${smsSign ?: ""}】"
        val linkLength = (sendLink ?: "").length
        val signLength = viewBind.tvSign.text.length
        val addressLength = (address ?: "").length
        val mobileLength = (mobile ?: "").length
        mEtMessageProxy.setSmsSignLength(signLength, false)
        mEtMessageProxy.setSmsLinkLength(linkLength, true)
        mEtMessageProxy.setAddressLength(addressLength, true)
        mEtMessageProxy.setPhoneLength(mobileLength, true)

        viewBind.tvSignLength.text = "($signLength" + "个字)"
    }

    /**
     * Each section's visibility follows one flag from the edit type. Read-only types also hide the
     * cursor on both inputs.
     */
    private fun dealViewVisibility() {
        templateEditType.run {
            if (isNeedShopInfo()) {
                viewBind.templateShopLlContent.visible()
            } else {
                viewBind.templateShopLlContent.gone()
            }
            if (isNeedSign()) {
                viewBind.layoutTemplateSuffix.visible()
            } else {
                viewBind.layoutTemplateSuffix.gone()
            }
            if (isNeedSaveButton()) {
                viewBind.tvConfirm.visible()
            } else {
                viewBind.tvConfirm.gone()
            }
            if (isEditable()) {
                with(viewBind.etTitle) {
                    isEnabled = true
                }
                with(viewBind.etMessage) {
                    isEnabled = true
                }
            } else {
                with(viewBind.etTitle) {
                    isEnabled = false
                    isCursorVisible = false
                }
                with(viewBind.etMessage) {
                    isEnabled = false
                    isCursorVisible = false
                }
            }
            if (isShowAgreement()) {
                viewBind.btnTips.visible()
            } else {
                viewBind.btnTips.gone()
            }
        }
    }

    /**
     * The toolbar back button goes through onBackPressed, so the overridden finish and its
     * unsaved-changes prompt still apply.
     */
    private fun initListener() {
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }
        viewBind.llLookUp.setOnClickListener {
            showPreviewDialog()
        }
        viewBind.tvConfirm.setOnClickListener {
            saveTemplate()
        }
        viewBind.templateShopLlContent.setOnClickListener {
            // A masked mobile ("*" present) is first replaced with plaintext so the shop-info
            // editor is not opened with the masked number.
            if (mMobile?.contains("*") == true) {
                fetchPlaintextShopInfoThenNavigate()
            } else {
                startActivityForResult(TemplateModifyShopInfoActivity.newIntent(this, mPickAddress, mMobile), REQUEST_CODE_SHOP_INFO_EDIT)
            }
        }

        viewBind.layoutTemplateSuffix.setOnClickListener {
            // A null signature is passed to the editor as an empty string.
            startActivityForResult(SmsSignEditActivity.newIntent(this, mSmsSign ?: ""), REQUEST_CODE_SMS_SIGN_EDIT)
        }
        viewBind.btnTips.setOnClickListener {
            startActivity(Intent(this, ActivityMessageTemplateDesc::class.java))
        }
    }

    /**
     * Fetches config with the argument true and copies "SENDGOTMOBILE" and "SENDGOTADDR" into the
     * screen. Values that are null or empty leave the current field untouched. If the call throws,
     * the handler hides progress and reports the error, and navigation does not happen.
     */
    private fun fetchPlaintextShopInfoThenNavigate() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("正在获取店铺信息...")

            val cfg = DispatchService.getTemplateConfig(true)
            val mobile = cfg["SENDGOTMOBILE"] as String?
            val addr = cfg["SENDGOTADDR"] as String?
            if (mobile.isNullOrEmpty().not()) {
                mMobile = mobile
                viewBind.templateShopTvPhone.setText(mMobile ?: "")
            }
            if (addr.isNullOrEmpty().not()) {
                mPickAddress = addr
                viewBind.templateShopTvAddress.setText(mPickAddress ?: "")
            }

            progressHelper.hide()
            // Opens the editor with whatever values are current, whether fetched or already held.
            startActivityForResult(TemplateModifyShopInfoActivity.newIntent(this@TemplateEditActivity, mPickAddress, mMobile), REQUEST_CODE_SHOP_INFO_EDIT)
        }
    }

    /**
     * Billing hint from the total count: 70 or less hides it, 71–134 means two messages, 135–201
     * means three, and above 201 means over the limit. For example, 120 shows the two-message
     * hint.
     */
    private fun showSmsCountTip(totalCount: Int) {
        when {
            totalCount <= 70 -> {
                viewBind.tvMessageTips.visibility = View.INVISIBLE
                viewBind.tvMessageTips.text = ""
            }
            totalCount in 71..134 -> {
                viewBind.tvMessageTips.visibility = View.VISIBLE
                viewBind.tvMessageTips.text = "预计按2条短信计费"
            }
            totalCount in 135..201 -> {
                viewBind.tvMessageTips.visibility = View.VISIBLE
                viewBind.tvMessageTips.text = "预计按3条短信计费"
            }
            totalCount > 201 -> {
                viewBind.tvMessageTips.visibility = View.VISIBLE
                viewBind.tvMessageTips.text = "字数超过最大限制"
            }
        }
    }

    /**
     * Counts above 70 show in orange followed by "/67"; otherwise they show in blue followed by
     * "/70". For example, 80 shows an orange "80/67".
     */
    private fun showSmsCount(totalCount: Int) {
        val message = SpannableStringBuilder()
        if (totalCount > 70) {
            val messageNum = SpannableUtil.color(
                ContextCompat.getColor(
                    ContextUtils.getContext(),
                    R.color.font_color_orange
                ), totalCount.toString()
            )
            message.append(messageNum)
            message.append("/67")
        } else {
            val messageNum = SpannableUtil.color(
                ContextCompat.getColor(
                    ContextUtils.getContext(),
                    R.color.font_color_blue
                ), totalCount.toString()
            )
            message.append(messageNum)
            message.append("/70")
        }
        viewBind.tvNum.text = message
    }

    /**
     * 短信模板预览
     */
    private fun showPreviewDialog() {
        // show() runs before setContentView and before dialog.window is read, so the window exists
        // and the non-null assertion holds.
        val dialog = Dialog(this, R.style.CustomDialogStyle)
        dialog.setCancelable(true)
        dialog.show()
        dialog.setContentView(R.layout.dialog_template_lookup)
        val window = dialog.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(R.style.AlertDialog_AppCompat)
        window.setGravity(Gravity.CENTER)
        val tvTip = window.findViewById<TextView>(R.id.tv_tip)
        val tvExpressCompany = window.findViewById<TextView>(R.id.tv_express_company)
        val tvExpressNumber = window.findViewById<TextView>(R.id.tv_express_number)
        val tvPackageCode = window.findViewById<TextView>(R.id.tv_package_code)
        val tvSmsCode = window.findViewById<TextView>(R.id.tv_sms_code)
        val tvSendLink = window.findViewById<TextView>(R.id.tv_send_link)
        val tvPhone = window.findViewById<TextView>(R.id.lookUp_tv_phone)
        val tvAddress = window.findViewById<TextView>(R.id.lookUp_tv_address)

        //展示预览标签对应的内容
        val previewTagList = templateEditType.getPreviewTagList()
        // Only tag rows the edit type lists are made visible; the rest keep their layout
        // visibility.
        if (previewTagList.isNotEmpty()) {
            dealPreviewTagShow(previewTagList, window)
        }

        // The sample values are read from the dialog layout's TextViews. Only the send link comes
        // from current config.
        val companyName = tvExpressCompany.text.toString()
        val expressNumber = tvExpressNumber.text.toString()
        val packageCode = tvPackageCode.text.toString()
        val sendLink = mSendShortLink ?: ""
        val smsCode = tvSmsCode.text.toString()
        val mPhone = tvPhone.text.toString()
        val mAddress = tvAddress.text.toString()

        // Each map key is a tag label, and getRealText swaps it for its sample value to build the
        // preview text.
        val realSmsTemplate = mEtMessageProxy.getRealText(
            mutableMapOf(
                "快递公司" to companyName,
                "快递单号" to expressNumber,
                "包裹编码" to packageCode,
                "寄件链接" to sendLink,
                "短信编号" to smsCode,
                "手机号码" to mPhone,
                "取件地址" to mAddress
            )
        )

        tvTip.text = realSmsTemplate
        tvSendLink.text = mSendShortLink ?: ""
        window.findViewById<View>(R.id.submit).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Each recognised label reveals its row in the preview layout. Any other label throws
     * IllegalArgumentException, so edit types must return only these seven labels.
     */
    private fun dealPreviewTagShow(previewTagList: ArrayList<String>, window: Window) {
        previewTagList.forEach {
            when {
                TextUtils.equals(it, "快递公司") -> {
                    window.findViewById<ViewGroup>(R.id.layout_express_company)?.let {
                        it.visible()
                    }
                }
                TextUtils.equals(it, "快递单号") -> {
                    window.findViewById<ViewGroup>(R.id.layout_express_number)?.let {
                        it.visible()
                    }
                }
                TextUtils.equals(it, "包裹编码") -> {
                    window.findViewById<ViewGroup>(R.id.layout_package_code)?.let {
                        it.visible()
                    }
                }
                TextUtils.equals(it, "短信编号") -> {
                    window.findViewById<ViewGroup>(R.id.layout_sms_code)?.let {
                        it.visible()
                    }
                }
                TextUtils.equals(it, "寄件链接") -> {
                    window.findViewById<ViewGroup>(R.id.layout_send_link)?.let {
                        it.visible()
                    }
                }
                TextUtils.equals(it, "手机号码") -> {
                    window.findViewById<ViewGroup>(R.id.lookUp_ll_phone)?.let {
                        it.visible()
                    }
                }
                TextUtils.equals(it, "取件地址") -> {
                    window.findViewById<ViewGroup>(R.id.lookUp_ll_address)?.let {
                        it.visible()
                    }
                }
                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * 保存短信模板，点击保存后逻辑
     */
    private fun saveTemplate() {
        // Blank content is rejected with a toast before any auth check or network call.
        val templateContent = mEtMessageProxy.getText()
        if (StringUtils.isEmpty(templateContent)) {
            toast("请输入短信模板内容")
        } else {
            checkAuth {
                // Deferred until the user confirms, so the title is read at confirm time. The
                // template's presence picks create or update.
                val confirmDialogAction = {
                    val templateTitle = viewBind.etTitle.text.toString()
                    val editTemplate = template
                    if (editTemplate == null) {
                        createTemplateScope(templateContent, templateTitle)
                    } else {
                        updateTemplateScope(editTemplate.id, templateContent, templateTitle)
                    }
                }
                showConfirmDialog(confirmDialogAction)
            }
        }
    }

    /**
     * The three callbacks are start, result and error, and each path hides the progress indicator.
     * A failed check shows the auth tip with the argument 2 under REQUEST_CODE_AUTH instead of
     * running action.
     */
    private fun checkAuth(action: () -> Unit) {
        managerAuthHelper.startCheck(
            { progressHelper.show("正在检查认证状态...") },
            { isAuthSuccess ->
                progressHelper.hide()
                if (isAuthSuccess) {
                    action()
                } else {
                    ManagerAuthHelper.showAuthTip(this, 2, REQUEST_CODE_AUTH)
                }
            },
            { defaultHandle(it); progressHelper.hide() }
        )
    }

    internal fun createTemplateScope(templateContent: String, templateTitle: String) {
        // Failures go to CreateTemplateScopeExceptionHandler, which is built with the
        // CoroutineExceptionHandler key and this activity.
        uiScope.launch(CreateTemplateScopeExceptionHandler(CoroutineExceptionHandler, this@TemplateEditActivity)) {
            progressHelper.show("正在添加模板...")
            val resultData = templateEditType.createTemplate(templateContent, templateTitle)
            // Sets the result and finishes the activity before progress is hidden and the toast is
            // shown.
            dealResponseData(resultData)
            progressHelper.hide()
            toast("添加成功")
        }
    }

    internal fun updateTemplateScope(id: Long, templateContent: String, templateTitle: String) {
        // Mirrors createTemplateScope, but sends the existing template id to updateTemplate.
        uiScope.launch(UpdateTemplateScopeExceptionHandler(CoroutineExceptionHandler, this@TemplateEditActivity)) {
            progressHelper.show("正在编辑模板...")
            val resultData = templateEditType.updateTemplate(id, templateContent, templateTitle)
            dealResponseData(resultData)
            progressHelper.hide()
            toast("编辑成功")
        }
    }

    /**
     * Returns the server's template under "extra_result_data". It calls super.finish so the
     * overridden finish does not show the unsaved-changes prompt after a save.
     */
    private fun dealResponseData(t: SmsTemplate?) {
        val intent = Intent()
        intent.putExtra("extra_result_data", t)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * 用户暂未认证，弹出dialog提示用户去实名认证
     */
    internal fun showAuthIdentityDialog() {
        // Its positive button opens authentication through AppRouter without a request code, so
        // onActivityResult is not reached from here.
        showAlert(
            "提示",
            "请先完成实名认证，才可以保存短信模板",
            "稍后",
            positiveText = "现在去认证",
            onPositive = { AppRouter.navToIdCardAuth(this) })
    }

    private fun showConfirmDialog(action: () -> Unit) {
        showAlert(
            "提示",
            "提交后,您的短信模板将进入人工审核状态。审核时间:工作日08:00 - 18:00",
            "稍后",
            positiveText = "确认提交",
            onPositive = { action() })
    }


    /**
     * Every exit path, including back, is intercepted here. Changed content asks for confirmation;
     * unchanged content closes at once.
     */
    override fun finish() {
        if (hasTemplateContentChanged()) {
            showExitConfirmDialog()
        } else {
            super.finish()
        }
    }

    /**
     * Compares the baseline with the current trimmed text. A null baseline counts as unchanged.
     */
    private fun hasTemplateContentChanged(): Boolean {
        return if (mInitSmsTemplate != null) {
            return mInitSmsTemplate != mEtMessageProxy.getText().trim()
        } else {
            false
        }
    }

    /**
     * "取消" closes without saving by going straight to super.finish. "保存" runs saveTemplate, which
     * finishes only after a successful save.
     */
    private fun showExitConfirmDialog() {
        showAlert(
            "提示",
            "模板内容已修改,是否要保存?",
            "取消",
            { super.finish() },
            "保存",
            { saveTemplate() })
    }

    /**
     * The keyboard is hidden first. The tag's String tag is inserted at the proxy's selection
     * start, and a null tag inserts nothing.
     */
    private val onTagClickListener = View.OnClickListener {
        hideKeyboard()
        val editableText = viewBind.etMessage.editableText
        val tag = it.tag as String?
        editableText.insert(mEtMessageProxy.getSelectionStart(), tag ?: "")
    }

    companion object {
        /**
         * The three request codes are distinct so onActivityResult can tell which child screen
         * returned.
         */
        private const val REQUEST_CODE_SMS_SIGN_EDIT = 100

        private const val REQUEST_CODE_SHOP_INFO_EDIT = 200

        private const val REQUEST_CODE_AUTH = 300

        /**
         * EDIT_TYPE_MODIFY and EDIT_TYPE_CREATE only pick the toolbar title in initData.
         * "extra_type" is interpreted by createType.
         */
        const val EDIT_TYPE_MODIFY = 1
        const val EDIT_TYPE_CREATE = 0

        /**
         * 启动短信模板编辑页面
         * @param context 上下文
         * @param type 进入模式
         * @param smsTemplate 待编辑的模板数据
         */
        fun newIntent(context: Context, type: Int, smsTemplate: SmsTemplate? = null) =
            Intent(context, TemplateEditActivity::class.java).putExtra("extra_data", smsTemplate).putExtra("extra_type", type)
    }
}
