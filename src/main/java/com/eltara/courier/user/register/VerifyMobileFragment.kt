/*
 * Handles the registration step where the user enters a mobile number and an SMS code. Both fields
 * are copied into a RegisterViewModel obtained with the host activity as owner. Taps and the Enter
 * key call fetch and validate methods on that model. Its LiveData streams (error text, countdown,
 * captcha events, validation success) update the views and record analytics events. A web-view
 * captcha dialog opens when the model asks for it; its callback stores ticket and randstr in the
 * model and fetches the code again.
 */
package com.eltara.courier.user.register

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.user.databinding.UserRegisterVerifyMobileBinding
import com.eltara.courier.user.login.ValidCodeObserver
import com.eltara.courier.user.login.WebViewDialog
import com.eltara.courier.user.login.vm.LoginViewModel
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.user.register.vm.RegisterViewModel
import com.eltara.courier.user.widget.ImageCaptchaDialog
import com.eltara.courier.web.jsBridge.VerifyForCaptchaBridgeData

/**
 * 注册流程-验证手机和验证码
 */

class VerifyMobileFragment : Fragment() {

    /**
     * Created lazily and bound to this fragment on first use; the fetch-code click replaces its
     * listener on every tap.
     */
    private val validCodeObserver: ValidCodeObserver by lazy { ValidCodeObserver().bind(this) }

    /**
     * Lazy, so requireActivity runs at first use in onViewCreated, when the fragment is attached.
     */
    private val protocolHelper by lazy { ProtocolHelper(requireActivity()) }

    private lateinit var viewModel: RegisterViewModel

    /**
     * Tracks the image captcha dialog on screen, or null if none; it prevents a second dialog and
     * is the target of the refresh event.
     */
    private var currentShowedImageCaptcha: ImageCaptchaDialog? = null

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var viewBinding: UserRegisterVerifyMobileBinding

    //验证码dialog
    private val webViewDialog: WebViewDialog by lazy { WebViewDialog() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(requireActivity(), RegisterViewModel::class.java)
        // Set here and cleared in onDestroyView, marking that the register page is active.
        LoginViewModel.setBoolInRegisterPage(true)
    }

    override fun onDestroyView() {
        LoginViewModel.setBoolInRegisterPage(false)

        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        viewBinding = UserRegisterVerifyMobileBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewBinding.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewBinding.edtMobile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                viewModel.mobile = s.toString()
            }
        })

        // Runs after the watcher is attached, so restoring the model's mobile passes the same
        // value back through the watcher; the cursor then moves to the end.
        viewBinding.edtMobile.setText(viewModel.mobile)
        viewBinding.edtMobile.setSelection(viewBinding.edtMobile.text.length)

        viewBinding.edtCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Null text is stored as an empty string.
                viewModel.validCode = s?.toString() ?: ""
            }
        })

        viewBinding.tvFetchCode.setOnClickListener {
            JAnalyticsUtil.countEvent("register_get_valid_code_button_click")
            // Registered before the fetch so that an automatically received code is written into
            // edtCode with the cursor at its end.
            validCodeObserver.setOnValidCodeListener(object : ValidCodeObserver.ValidCodeListener {
                override fun onReceiveCode(code: String) {
                    viewBinding.edtCode.setText(code)
                    viewBinding.edtCode.setSelection(viewBinding.edtCode.text.length)
                }
            })
            viewModel.fetchValidCode()
        }

        // Only ENTER on key-down is consumed: the keyboard is hidden and validation runs only if
        // the protocol box is ticked. Other keys return false so typing works normally.
        viewBinding.edtCode.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                viewBinding.edtCode.hideKeyboard()
                if (viewBinding.cbProtocol.isChecked) startValidateCode() else toast("请先阅读并同意协议")
                return@setOnKeyListener true
            }
            false
        }

        viewBinding.tvProtocol.text = protocolHelper.makeProtocolText()
        viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        // Applies the same protocol-checkbox gate as the Enter key, and also logs a click event
        // before validating.
        viewBinding.tvCheckCode.setOnClickListener {
            if (viewBinding.cbProtocol.isChecked) {
                JAnalyticsUtil.countEvent("register_register_code_button_click")
                startValidateCode()
            } else {
                toast("请先阅读并同意协议")
            }
        }

        // Null or empty text hides the failure label; any other text shows it.
        viewModel.fetchCodeError.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty())
                viewBinding.tvFailReason.gone()
            else {
                viewBinding.tvFailReason.visible()
                viewBinding.tvFailReason.text = it
            }
        }

        // Three analytics counters per success event; the second one carries the mobile number.
        viewModel.eventValidSuccess.observe(viewLifecycleOwner, EventObserver {
            JAnalyticsUtil.countEvent("sjd_register_valid_code_pass_count")
            JAnalyticsUtil.countEvent("sjd_register_valid_code_pass_count_user", viewModel.mobile)
            JAnalyticsUtil.countEvent("register_register_button_suceed_click")
        })

        // Zero re-enables the fetch button. Any other value disables it and shows the remaining
        // time, e.g. 7 gives " 07 秒".
        viewModel.countDownSeconds.observe(viewLifecycleOwner) {
            if (it == 0) {
                viewBinding.tvFetchCode.isEnabled = true
                viewBinding.tvFetchCode.text = "获取验证码"
            } else {
                viewBinding.tvFetchCode.isEnabled = false
                viewBinding.tvFetchCode.text = java.lang.String.format(" %02d 秒", it)
            }
        }

        viewModel.showImageCaptchaEvent.observe(viewLifecycleOwner, EventObserver {
            //对话框展示
            webViewDialog.showDialog(childFragmentManager, null)
        })

        // A no-op unless an image captcha dialog is currently tracked.
        viewModel.refreshImageCaptchaEvent.observe(viewLifecycleOwner, EventObserver {
            currentShowedImageCaptcha?.loadPicCode()
        })

        // Only the "verifyForGetCaptcha" call is acted on, and only when both ticket and randstr
        // are non-empty. In that case the data is stored in the model before the code is fetched
        // again. The dialog is dismissed for every call.
        webViewDialog.setH5TriggerListener { funName, paramStr, dialog ->
            if (TextUtils.equals("verifyForGetCaptcha", funName)) {
                val bridgeData = Gson().fromJson(paramStr, VerifyForCaptchaBridgeData::class.java)
                if (!TextUtils.isEmpty(bridgeData?.data?.ticket) && !TextUtils.isEmpty(bridgeData?.data?.randstr)) {
                    viewModel.updateVerifyForCaptchaData(bridgeData.data)
                    viewModel.fetchValidCode()
                }
            }

            dialog.dismiss()
        }

    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * If show is true and no dialog is tracked, a new one is created and shown; if one is already
     * tracked, nothing happens. Confirm stores the dialog and fetches the code with the entered
     * picture code. Dismiss clears the reference. If show is false, any tracked dialog is
     * dismissed and cleared.
     */
    private fun dealImageCaptchaDialog(show: Boolean, mobile: String, codeType: String) {
        if (show && currentShowedImageCaptcha == null) {
            currentShowedImageCaptcha = ImageCaptchaDialog().setCurrentMobile(mobile).setCurrentCodeType(codeType)
                    .setOnConfirmClickedListener { picCode, dialog ->
                        currentShowedImageCaptcha = dialog
                        viewModel.fetchValidCode(picCode)
                    }
                    .setOnDialogDismissListener {
                        currentShowedImageCaptcha = null
                    }
            currentShowedImageCaptcha?.show(childFragmentManager, null)

        } else if (!show) {
            if (currentShowedImageCaptcha != null) {
                currentShowedImageCaptcha?.dismiss()
                currentShowedImageCaptcha = null
            }
        }
    }

    /**
     * Shared entry point for the Enter key and the check button; both callers apply the protocol
     * gate first.
     */
    private fun startValidateCode() {
        viewModel.validateCode()
    }

}
