/*
 * Lets a user attach a mobile number to a WeChat sign-in, or switch to registering or logging in
 * with that number. Text watchers copy the trimmed mobile and code into a fragment-scoped
 * WXBindViewModel. The buttons ask that view model to send a code or to bind using the WeChat
 * parameters held by the activity-shared LoginViewModel. The fragment observes the view model's
 * events to show prompts, captcha dialogs or to finish login. Every success path, including a
 * LoginBean returned from RegisterActivity, ends in loginVM.onLoginSuccess.
 */
package com.eltara.courier.user.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.user.databinding.UserBindMobileFragmentBinding
import com.eltara.courier.user.login.vm.LoginViewModel
import com.eltara.courier.user.login.vm.WXBindViewModel
import com.eltara.courier.user.register.RegisterActivity
import com.eltara.courier.user.widget.ImageCaptchaDialog
import com.eltara.courier.web.jsBridge.VerifyForCaptchaBridgeData
import com.eltara.module_login_api.model.BindType
import timber.log.Timber

class WXBindMobileFragment : Fragment() {

    private lateinit var viewModel: WXBindViewModel // fragment私有vm
    private lateinit var loginVM: LoginViewModel    // activity共享vm

    private lateinit var viewBinding: UserBindMobileFragmentBinding


    /**
     * Registered in onCreate because registerForActivityResult must be called before the fragment
     * is started; toRegister launches it.
     */
    private lateinit var wxBindLauncher: ActivityResultLauncher<Intent>

    /**
     * 自动填充验证码事件监听器观察者
     */
    private val validCodeObserver by lazy { ValidCodeObserver().bind(this) }
    /**
     * One lazily built dialog is reused for every showImageCaptchaEvent; its H5 callback is
     * attached in onViewCreated.
     */
    private val webViewDialog by lazy { WebViewDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginVM = requireActivity().getViewModel(LoginViewModel::class.java)
        viewModel = getViewModel(WXBindViewModel::class.java)

        wxBindLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a result carrying a LoginBean under "extra_result_data" completes login; a
            // cancelled or empty result is ignored.
            val loginBean = it?.data?.getSerializableExtraSafe("extra_result_data", LoginBean::class.java)
            if (loginBean != null) {
                loginVM.onLoginSuccess(loginBean)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = UserBindMobileFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    // 申请短信权限用于自动识别验证码
    private fun requestReceiveSms() = PermissionTools.request(
        this,
        arrayOf(Manifest.permission.RECEIVE_SMS),
        {
            // The auto-fill listener is set only once RECEIVE_SMS is granted. On denial nothing is
            // filled and only a debug line is logged.
            validCodeObserver.setOnValidCodeListener(object : ValidCodeObserver.ValidCodeListener {
                override fun onReceiveCode(code: String) {
                    // The code is trimmed and the cursor moved to the end so the user can keep
                    // editing.
                    viewBinding.edtCode.setText(code.trim())
                    viewBinding.edtCode.setSelection(viewBinding.edtCode.text.length)
                }
            })
        },
        {
            Timber.d("未获取接收短信权限,无法自动回填验证码")
        }
    )

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.edtMobile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text becomes an empty string, so viewModel.mobile is never null.
                viewModel.mobile = s?.toString()?.trim() ?: ""
            }
        })
        // Prefilled after the watcher is attached, so the watcher also copies this value into
        // viewModel.mobile.
        viewBinding.edtMobile.setText(loginVM.mobileTrim)
        viewBinding.edtMobile.setSelection(viewBinding.edtMobile.text.length)

        viewBinding.edtCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validCode = s?.toString()?.trim() ?: ""
            }
        })

        viewBinding.btnFetchCode.setOnClickListener {
            // The permission request does not gate the fetch: the code is requested whether or not
            // RECEIVE_SMS is granted.
            requestReceiveSms()
            viewModel.getVerifyCode()
        }

        viewBinding.btnBind.setOnClickListener {
            viewModel.wxBindMobile(loginVM.getWXParams())
        }

        // A value of 0 means no countdown is running and the button is usable; any other value,
        // for example 45, disables it and shows "45秒".
        viewModel.countDownSeconds.observe(viewLifecycleOwner, Observer {
            if (it == 0) {
                viewBinding.btnFetchCode.isEnabled = true
                viewBinding.btnFetchCode.text = "获取验证码"
            } else {
                viewBinding.btnFetchCode.isEnabled = false
                viewBinding.btnFetchCode.text = "${it}秒"
            }
        })

        // Bind success and direct login success both hand the LoginBean to the shared view model
        // in the same way.
        viewModel.eventBindSuccess.observe(viewLifecycleOwner, EventObserver {
            loginVM.onLoginSuccess(it)
        })

        // 未注册
        viewModel.eventNotAccount.observe(viewLifecycleOwner, EventObserver {
            // Uses the mobile last stored by the text watcher, which is then passed to
            // registration.
            showAlertToRegister(viewModel.mobile)
        })

        viewModel.eventHadBindOtherWX.observe(viewLifecycleOwner, EventObserver {
            showAlertToLogin()
        })

        viewModel.eventLoginSuccess.observe(viewLifecycleOwner, EventObserver {
            loginVM.onLoginSuccess(it)
        })

        viewModel.showImageCaptchaEvent.observe(viewLifecycleOwner, EventObserver {
            webViewDialog.showDialog(childFragmentManager, null)
        })
        // Only reloads the picture when an image captcha dialog is currently held; with none
        // showing, nothing happens.
        viewModel.refreshImageCaptchaEvent.observe(this, EventObserver {
            // 刷新验证码图片
            currentShowedImageCaptcha?.loadPicCode()
        })

        webViewDialog.setH5TriggerListener { funName, params, fragment ->
            if (TextUtils.equals("verifyForGetCaptcha", funName)) {
                val result = Gson().fromJson(params, VerifyForCaptchaBridgeData::class.java)?.data
                if (!TextUtils.isEmpty(result?.ticket) && !TextUtils.isEmpty(result?.randstr)) {
                    viewModel.updateVerifyForCaptchaData(result!!)
                    viewModel.getVerifyCode()
                }
            }
            // The dialog is dismissed after every callback, whether or not the verification data
            // was usable.
            fragment.dismiss()
        }
    }

    /**
     * Holds the image captcha dialog while it is on screen; its dismiss listener resets it to
     * null.
     */
    private var currentShowedImageCaptcha: ImageCaptchaDialog? = null


    //--------图形验证码接口逻辑 开始
    private fun dealImageCaptchaDialog(show: Boolean, mobile: String, codeType: String) {
        // Showing creates a dialog only when none is held, so repeated show requests do not stack
        // dialogs. On confirm, the entered captcha data goes with a new code request.
        if (show && (currentShowedImageCaptcha == null)) {
            currentShowedImageCaptcha = ImageCaptchaDialog()
                .setCurrentMobile(mobile)
                .setCurrentCodeType(codeType)
                .setOnConfirmClickedListener { data, dialog ->
                    currentShowedImageCaptcha = dialog
                    viewModel.getVerifyCode(data)
                }
                .setOnDialogDismissListener { currentShowedImageCaptcha = null }
            currentShowedImageCaptcha?.show(childFragmentManager, null)
        } else if (!show) {
            // Hiding dismisses and clears any held dialog; with none held it does nothing.
            currentShowedImageCaptcha?.run {
                dismiss()
                currentShowedImageCaptcha = null
            }
        }
    }
    //--------图形验证码接口逻辑 结束

    /**
     * 弹出对话框，告知用户此手机号已经绑定了其他微信，是否直接登录手机号码
     */
    private fun showAlertToLogin() {
        // No dialog appears if the fragment has no context. Confirming logs in with the number,
        // passing the shared view model's location.
        context?.showAlert(
            title = "提示",
            content = "该手机已绑定其他微信，点击确定登录该手机号码。",
            negativeText = "取消",
            positiveText = "确定",
            onPositive = {
                viewModel.login(loginVM.location)
            }
        )
    }

    /**
     * 弹出对话框，告知用户该手机号未注册，是否去注册
     */
    private fun showAlertToRegister(mobile: String) {
        context?.showAlert(
            title = "提示",
            content = "该帐号还未注册，是否确认注册帐号。",
            negativeText = "取消",
            positiveText = "去注册",
            onPositive = {
                toRegister(mobile)
            }
        )
    }

    /**
     * 去注册, 注册需要微信参数
     */
    private fun toRegister(mobile: String) {
        // Registration receives the mobile, the view model's session id, the WeChat bind type name
        // and the WeChat parameters as JSON. Its result returns through wxBindLauncher.
        Intent(context, RegisterActivity::class.java).apply {
            putExtra("mobile", mobile)
            putExtra("session_id", viewModel.sessionId)
            putExtra("bind_type", BindType.WEIXIN.name)
            putExtra("bind_params", loginVM.getWXParams().toJson())
        }.let {
            wxBindLauncher.launch(it)
        }
    }

    /**
     * These overrides only call the superclass and add no behaviour.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
