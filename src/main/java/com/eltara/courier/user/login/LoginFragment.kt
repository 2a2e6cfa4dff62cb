/*
 * Runs the courier login screen by connecting its views to a LoginViewModel fetched through the
 * hosting activity. Clicks, the Enter key, the login-way list and the history list all call into
 * the view model. Its LiveData and one-shot events then update the views, show the captcha web
 * dialog, navigate, or open the register and password-reset screens. One-key login runs through
 * JVerificationInterface, and WeChat login runs through JLoginUtil; both report back to the view
 * model. onCreate must run before onViewCreated, because that is where the view model and both
 * result launchers are set up.
 */
package com.eltara.courier.user.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.VerifyListener
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.eltara.constants.WebHelper
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.jiguang.EPlatform
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.jiguang.JLoginUtil
import com.eltara.courier.jiguang.LoginAuthCallback
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.user.R
import com.eltara.courier.user.databinding.UserLoginFragmentBinding
import com.eltara.courier.user.login.vm.LoginViewModel
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.user.register.OneKeyRegister
import com.eltara.courier.user.register.RegisterActivity
import com.eltara.courier.user.widget.ImageCaptchaDialog
import com.eltara.courier.web.jsBridge.VerifyForCaptchaBridgeData
import com.eltara.module_login_api.model.LoginType
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference

class LoginFragment : Fragment() {


    /**
     * The image captcha dialog now on screen, or null. dealImageCaptchaDialog sets it and its
     * dismiss listener clears it, so refreshImageCaptchaEvent reloads a picture only while a
     * dialog is open.
     */
    private var currentShowedImageCaptcha: ImageCaptchaDialog? = null
    /**
     * Assigned in onCreate. The bindings, listeners and observers set up later in onViewCreated
     * all read it, so it must be set first.
     */
    private lateinit var viewModel: LoginViewModel
    /**
     * Set in onViewCreated. Any code that reads it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: UserLoginFragmentBinding
    /**
     * True when the latest one-key login was started by a tap, and false when eventOneKeyLogin
     * started it. onTokenFailed shows a toast only when this is true.
     */
    private var isWakeupManual = false
    private lateinit var webSettings: WebSettings
    /**
     * Created and bound to this fragment on first use, which happens only after the SMS permission
     * is granted in requestReceiveSms.
     */
    private val validCodeObserver by lazy {
        ValidCodeObserver().bind(this)
    }

    /**
     * Both launchers are registered in onCreate because the Activity Result API rejects
     * registration once the fragment has reached STARTED.
     */
    private lateinit var toRegisterActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var toForgetPwdLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = requireActivity().getViewModel(LoginViewModel::class.java)
        val enableLogin = JVerificationInterface.checkVerifyEnable(context)
        // The one-key availability check is passed to the view model at start-up, so it knows
        // whether the JIGUANG way can be offered.
        viewModel.start(enableLogin)

        //注册页面返回的登录结果
        toRegisterActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            val bean = if (result != null && result.data != null) {
                // A cancelled or empty result gives a null bean, and then onLoginSuccess is
                // skipped.
                result.data?.getSerializableExtraSafe(
                    "extra_result_data",
                    LoginBean::class.java
                )
            } else null
            bean?.let { viewModel.onLoginSuccess(it) }
        }

        //显示忘记密码界面
        toForgetPwdLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result == null || result.resultCode != 1) return@registerForActivityResult
            val bean = result.data
            // The reset screen may hand back a different number under "mobile". If it does not,
            // the number typed here is used for registration instead.
            val newAccount = bean?.getStringExtra("mobile") ?: run {
                viewModel.mobileTrim
            }
            toRegister(newAccount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_login_fragment, container, false)
    }

    /**
     * Handles calls from the captcha web page. For "verifyForGetCaptcha", the JSON params are
     * parsed, and the SMS code is fetched only when both ticket and randstr are non-empty. The
     * dialog is dismissed after every call, including unknown function names and failed checks.
     */
    private fun initWBDialogView() {
        webViewDialog.setH5TriggerListener { funName, params, dialogFragment ->
            when (funName) {
                "verifyForGetCaptcha" -> {
                    val verifyForCaptchaBridgeData =
                        Gson().fromJson(params, VerifyForCaptchaBridgeData::class.java)
                    val verifyForCaptchaData = verifyForCaptchaBridgeData?.data
                    if (!TextUtils.isEmpty(verifyForCaptchaData?.ticket) && !TextUtils.isEmpty(
                            verifyForCaptchaData?.randstr
                        )
                    ) {
                        viewModel.updateVerifyForCaptchaData(verifyForCaptchaData)
                        viewModel.fetchValidCode()
                    }
                }
            }
            dialogFragment.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UserLoginFragmentBinding.bind(view)
        // Using the view's lifecycle owner means the layout's LiveData bindings stop when the view
        // is destroyed, even though the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel

        binding.tvRegister.setOnClickListener {
            JAnalyticsUtil.countEvent("login_register")
            toRegister(viewModel.mobileTrim)
        }

        initLoginWays()
        initLoginUsersView()
        binding.tvProtocol.text = protocolHelper.makeProtocolText()
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        //光标一直不想移除
        binding.edtMobile.clearFocus()
        binding.edtMobile.isCursorVisible = false

        binding.edtMobile.setOnClickListener {
            binding.edtMobile.isCursorVisible = true
        }

        // Only ACTION_DOWN of Enter submits, so one key press starts one login. Returning true
        // consumes the event so the field does not also handle it.
        binding.edtPassword.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                binding.edtPassword.hideKeyboard()
                viewModel.startLogin()
                return@setOnKeyListener true
            }
            false
        }
        binding.edtCode.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                binding.edtCode.hideKeyboard()
                viewModel.startLogin()
                return@setOnKeyListener true
            }
            false
        }
        binding.tvFetchCode.setOnClickListener {
            // The permission request runs asynchronously, so the code is fetched whether or not
            // SMS reading is later granted.
            requestReceiveSms()
            viewModel.fetchValidCode()
        }
        binding.tvForgot.setOnClickListener {
            // LogisticsCenter.completion resolves the route to its target class. This lets the
            // fragment build an explicit Intent and launch it for a result through
            // toForgetPwdLauncher instead of letting ARouter navigate.
            val postcard = ARouter.getInstance().build("/login/pwd_reset")
                .withString("extra_mobile", viewModel.mobileTrim).withBoolean("extra_mode", true)
            LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination)
            intent.putExtras(postcard.extras)
            toForgetPwdLauncher.launch(intent)
        }
        binding.btnLogin.setOnClickListener {
            activity?.hideKeyboard()
            viewModel.startLogin()
        }
        registerObservers()

        //键盘弹出时上移登录区域，避免遮挡登录按钮
        QMUIKeyboardHelper.setVisibilityEventListener(
            activity
        ) { isOpen, heightDiff ->
            if (this@LoginFragment.view == null) {
                return@setVisibilityEventListener false
            }
            if (isOpen) {
                val trueTotal = view.height
                // This is the free space below the login button. For example, with height 1800,
                // layout y 600 and button bottom 900, the free space is 300. A keyboard of 700
                // then gives scrollY -400, and the area moves up by 400. A keyboard of 200 gives
                // scrollY 100, and nothing moves.
                val switchIp2Bottom = trueTotal - (binding.layoutMainArea.y + binding.btnLogin.bottom)
                val scrollY = switchIp2Bottom - heightDiff
                if (scrollY < 0) {
                    binding.layoutMainArea.translationY = scrollY.toFloat()
                }
            } else {
                binding.layoutMainArea.translationY = 0f
            }
            Timber.d("isOpen:$isOpen,heightDiff:$heightDiff")
            return@setVisibilityEventListener false
        }
        // The web dialog's listener is attached here, after the view model exists, because the
        // listener calls into it.
        initWBDialogView()
    }

    private val loginTypeAdapter by lazy {
        LoginTypeAdapter()
    }
    private val loginLogAdapter by lazy {
        LoginLogAdapter()
    }

    /**
     * 微信登录上次点击时间，用于防止重复点击
     */
    private var wxClickTime = -1L

    /**
     * Lazy because it needs the activity, which is only guaranteed once the view is being built.
     */
    private val protocolHelper by lazy { ProtocolHelper(requireActivity()) }

    /**
     * Built once and reused each time showImageCaptchaEvent shows it.
     */
    private val webViewDialog by lazy {
        WebViewDialog()
            .setUrl(WebViewDialog.URL_VERIFY_CODE)
    }

    private fun initLoginWays() {
        binding.rvLoginWays.run {
            // A flexbox layout spreads the login-way icons evenly across the row.
            layoutManager = FlexboxLayoutManager(this@LoginFragment.context).apply {
                //主轴上的对齐方式
                justifyContent = JustifyContent.SPACE_EVENLY
            }
            adapter = loginTypeAdapter
        }

        loginTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val loginDisplayType = loginTypeAdapter.getItem(position) ?: return@setOnItemClickListener

            when (loginDisplayType) {
                LoginType.JIGUANG -> {
                    wakeupOnKeyLogin()
                }
                LoginType.WEIXIN -> {
                    // Clicks are throttled to one every 3000 ms, measured from the last accepted
                    // click. Clicks at 10000 and 12000 start only one login, because 2000 ≤ 3000.
                    // The initial -1 lets the very first click through.
                    if (System.currentTimeMillis() - wxClickTime > 3000L) {
                        wakeupWeChatLogin()
                        wxClickTime = System.currentTimeMillis()
                    }
                }
                LoginType.VALICODE -> {
                    viewModel.setDisplayType(LoginType.VALICODE)
                }
                LoginType.PWD -> {
                    viewModel.setDisplayType(LoginType.PWD)
                }
                else -> {
                }
            }
        }

    }

    /**
     *  登录账号记录
     */
    private fun initLoginUsersView() {
        // Lists previously used mobiles. Tapping one fills the mobile field and puts the cursor at
        // the end, and a null item clears the field.
        binding.rvLoginUsers.run {
            layoutManager = LinearLayoutManager(this@LoginFragment.context)
            adapter = loginLogAdapter
        }

        loginLogAdapter.setOnItemClickListener { adapter, view, position ->
            val mobile = loginLogAdapter.getItem(position)
            binding.edtMobile.setText(mobile ?: "")
            binding.edtMobile.setSelection(binding.edtMobile.text?.length ?: 0)
        }
    }

    /**
     * 申请接收短信权限，授权后监听短信验证码
     */
    private fun requestReceiveSms() {
        // When the permission is granted, a listener is installed that writes each received code
        // into the code field. When it is denied, nothing happens.
        PermissionTools.request(this, arrayOf("android.permission.RECEIVE_SMS"), {
            validCodeObserver.setOnValidCodeListener(object : ValidCodeObserver.ValidCodeListener {
                override fun onReceiveCode(code: String) {
                    binding.edtCode.setText(code)
                }
            })
        }, {})
    }

    /**
     * 点击微信登录按钮回调
     */
    private fun wakeupWeChatLogin() {
        // WeChat login starts only after the protocol checkbox is ticked. Otherwise a toast asks
        // the user to agree first.
        if (!binding.cbProtocol.isChecked) {
            toast("请先阅读并同意协议")
            return
        }
        JLoginUtil.LoginByThirdPlatform(
            activity, EPlatform.WeChat, weChatAuthListener
        )
    }

    /**
     * Null data on success counts as a failed authorization. onError switches to the UI thread
     * through the activity, so an error that arrives while the fragment is detached is dropped.
     * onSuccess and onCancel call the view model directly.
     */
    private val weChatAuthListener = object : LoginAuthCallback() {
        override fun onSuccess(platform: String?, action: Int, data: Map<String, String>?) {
            if (data == null) {
                viewModel.onWeChatError("微信授权失败")
            } else {
                viewModel.onWeChatLogin(data)
            }
        }

        override fun onError(platform: String?, action: Int, error: Throwable?) {
            activity?.runOnUiThread {
                viewModel.onWeChatError("获取授权出错")
            }
        }

        override fun onCancel(platform: String?, action: Int) {
            viewModel.onWeChatError("您已取消了授权")
        }
    }

    private fun registerObservers() {
        // Every observer is tied to viewLifecycleOwner and detaches when the view is destroyed.
        // EventObserver makes each one-shot event run only once.
        viewModel.loginTypes.observe(viewLifecycleOwner) { //刷新方式设置
            loginTypeAdapter.replaceData(it ?: listOf())
        }
        viewModel.eventOneKeyLogin.observe(viewLifecycleOwner, EventObserver {
            // An automatic one-key login is skipped while the register page is showing. When it
            // does run, it passes manually=false, so its failures stay silent.
            if (LoginViewModel.isInRegisterPage()) {
                return@EventObserver
            }
            wakeupOnKeyLogin(false)
        })
        viewModel.eventNotBind.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireView()).navigate(R.id.bind_mobile)
        })
        // At 0 the button is re-enabled. Any other value disables it and shows the seconds
        // zero-padded to two digits, so 5 becomes "05秒".
        viewModel.countDownSeconds.observe(viewLifecycleOwner) {
            if (it == 0) {
                binding.tvFetchCode.isEnabled = true
                binding.tvFetchCode.text = "获取验证码"
            } else {
                binding.tvFetchCode.isEnabled = false
                binding.tvFetchCode.text = "%02d秒".format(it)
            }
        }
        viewModel.usersForSelect.observe(viewLifecycleOwner) {
            // A null or empty list hides the history list. Otherwise only each entry's mobile is
            // shown.
            if (it.isNullOrEmpty()) {
                binding.rvLoginUsers.gone()
            } else {
                binding.rvLoginUsers.visible()
                loginLogAdapter.replaceData(it!!.map { it.mobile })
            }
        }

        // Without a URL the default courier avatar is shown. Otherwise the image is loaded as a
        // circle, with the same drawable as placeholder.
        viewModel.avatarUrl.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.ivAvatar.setImageResource(R.drawable.avatar_courier)
            } else {
                loadCircle(binding.ivAvatar, it!!, R.drawable.avatar_courier)
            }
        }
        viewModel.eventAlertToRegister.observe(viewLifecycleOwner, EventObserver {
            showAlertToRegister(it.first, it.second)
        })
        viewModel.showImageCaptchaEvent.observe(viewLifecycleOwner, EventObserver {
            webViewDialog.showDialog(childFragmentManager, null)
        })
        viewModel.refreshImageCaptchaEvent.observe(viewLifecycleOwner, EventObserver {
            currentShowedImageCaptcha?.loadPicCode()
        })
        // Opens the risk-control web page with MobileInfos.getTra and the phone number added to
        // the query. The second element of the pair is not used here.
        viewModel.eventSkipVerify.observe(viewLifecycleOwner, EventObserver {
            val phoneNum = it.first
            WebHelper.openWeb(
                requireContext(),
                "https://m.courier-service.example/h5activities/risk_control/index.html#/?" +
                        "tra=${MobileInfos.getTra(requireContext())}" +
                        "&phoneNumber=$phoneNum"
            )
        })

        // Works like the forgot-password click, but also passes the session id under "extra_data".
        // Its result goes through the same toForgetPwdLauncher handler.
        viewModel.eventModifyPwd.observe(viewLifecycleOwner, EventObserver {
            val (mobile, sessionId) = it
            val postcard = ARouter.getInstance().build("/login/pwd_reset")
                .apply {
                    withString("extra_mobile", mobile)
                    withString("extra_data", sessionId)
                    withBoolean("extra_mode", true)
                }
            LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination)
            intent.putExtras(postcard.extras)
            toForgetPwdLauncher.launch(intent)
        })
    }

    /**
     * Asking to show while a dialog is already open does nothing. Confirming keeps the dialog and
     * fetches the SMS code with the captcha's session id. Asking to hide dismisses the dialog and
     * clears the reference.
     */
    private fun dealImageCaptchaDialog(show: Boolean, mobile: String, codeType: String) {
        if (show && currentShowedImageCaptcha == null) {
            currentShowedImageCaptcha =
                ImageCaptchaDialog().setCurrentMobile(mobile).setCurrentCodeType(codeType)
                    .setOnConfirmClickedListener { sessionId, dialog ->
                        currentShowedImageCaptcha = dialog
                        viewModel.fetchValidCode(sessionId)
                    }.setOnDialogDismissListener {
                        currentShowedImageCaptcha = null
                    }
            currentShowedImageCaptcha?.show(childFragmentManager, null)

        } else if (!show) {
            currentShowedImageCaptcha?.apply {
                dismiss()
                currentShowedImageCaptcha = null
            }
        }
    }


    /**
     * Choosing the positive button starts registration for this mobile, carrying the session id
     * along.
     */
    private fun showAlertToRegister(mobile: String, sessionId: String?) {
        context?.showAlert(
            "提示",
            "该手机号码尚未注册",
            "取消",
            positiveText = "去注册",
            onPositive = {
                toRegister(mobile, sessionId)
            })
    }

    /**
     * One-key registration is tried first. The form-based RegisterActivity is used only when
     * registerAuth reports that one-key verification is unavailable.
     */
    private fun toRegister(mobile: String, sessionId: String? = null) {
        if (registerAuth()) return
        registerByOther(mobile, sessionId)
    }

    private fun registerByOther(mobile: String, sessionId: String?) {
        val intent = Intent(context, RegisterActivity::class.java).apply {
            putExtra("mobile", mobile)
            // A null or empty session id is not sent, so the empty string from the one-key page's
            // "other way" button leaves the extra out.
            if (!sessionId.isNullOrEmpty()) {
                putExtra("session_id", sessionId)
            }
        }
        toRegisterActivityResultLauncher.launch(intent)
    }

    /**
     * Returns true as soon as the one-key flow has started, without waiting for its outcome. The
     * "other way" button on that page falls back to the form, using the mobile typed here.
     */
    private fun registerAuth(): Boolean {
        val enableLogin = JVerificationInterface.checkVerifyEnable(context)
        if (!enableLogin) {
            toast("当前网络环境不支持认证")
            return false
        }

        val quickRegister = OneKeyRegister()
        quickRegister.setUIConfig(context)
        quickRegister.setOtherViewClick {
            registerByOther(viewModel.mobileTrim, "")
        }
        quickRegister.registerAuth(context, viewModel)
        return true
    }


    /**
     * 启动一键登录
     * 失败时的状态码：
     * 1.正在登录中请稍后再试【6004】
     * 2.认证页面关闭按钮触发【6002】
     * 3.点击其他方式按钮触发【6003】
     */
    private fun wakeupOnKeyLogin(manually: Boolean = true) {
        // The flag must be set before loginAuth, because the token callback reads it later to
        // decide whether to show a toast.
        isWakeupManual = manually
        loginAuth()
    }

    /**
     * Holds the fragment only weakly, so a pending SDK callback does not keep a destroyed fragment
     * alive; if the fragment has been collected, the result is dropped. Code 6000 delivers the
     * token, and any other code goes to onTokenFailed.
     */
    private class OneKeyTokenListener(
        private val ref: WeakReference<LoginFragment>
    ) : VerifyListener {
        override fun onResult(code: Int, content: String?, operator: String?, operatorReturn: JSONObject?) {
            when (code) {
                6000 -> {
                    ref.get()?.onTokenSuccess(content)
                }
                else -> {
                    ref.get()?.onTokenFailed(code)
                }
            }
        }
    }

    /*
    仅在手动唤起一键登录时提示失败原因
     */
    private fun onTokenFailed(code: Int) {
        // Codes 6003 and 6004 get specific messages and unknown codes get a generic one. Nothing
        // is shown when the fragment has no activity.
        if (!isWakeupManual) return
        activity?.runOnUiThread {
            val message = when (code) {
                6002 -> ""
                6003 -> "请使用其它方式登录"
                6004 -> "正在登录中，稍后再试"
                else -> "登录失败,稍后再试"
            }
            toast(message)
        }
    }

    /*
    拉取一键登录成功回调
     */
    private fun onTokenSuccess(content: String?) {
        // The token content is handed to the view model on the UI thread and is dropped if the
        // fragment is detached.
        activity?.runOnUiThread {
            viewModel.loginByOneKey(content)
        }
    }

    private fun loginAuth() {
        // Availability is checked again on every attempt, because network conditions may have
        // changed since onCreate.
        val enableLogin = JVerificationInterface.checkVerifyEnable(context)
        if (!enableLogin) {
            toast("当前网络环境不支持认证")
            return
        }
        /*
        统一配置方法
         */
        OneKeyLogin.setUIConfig(context)

        JVerificationInterface.loginAuth(
            context,
            true,
            OneKeyTokenListener(WeakReference(this)),
            object : AuthPageEventListener() {
                // Events from the auth page are received but ignored.
                override fun onEvent(cmd: Int, msg: String?) {
                }
            }
        )
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Shows each history mobile as plain text in the platform's simple one-line list item.
     */
    class LoginLogAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }

}
